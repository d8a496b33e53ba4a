/*
 * Runs a SplixsonClone's ranged attack with whichever trident, bow or crossbow it holds, building
 * on the fields and start logic of RangedAttackGoal. isHoldingRangedWeapon picks the weapon and
 * stores its label in weaponUsed. Both m_8036_ and m_8045_ call it, so the label is refreshed
 * whenever those checks run. Each tick, m_8037_ runs the branch for the current label:
 * hold-and-release for the trident, approach-or-strafe with timed draws for the bow, and a
 * four-state charge cycle for the crossbow. m_8056_ and m_8041_ set and clear m_21561_ around the
 * goal.
 */
package net.belvarel.untapped.entity.ai.goal;

import java.util.Objects;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;

public class SplixsonWeaponAttackGoal<T extends PathfinderMob & RangedAttackMob & CrossbowAttackMob> extends RangedAttackGoal {
    /**
     * The crossbow branch passes this range to m_214085_ to choose how many ticks to wait between
     * path requests.
     */
    public static final UniformInt PATHFINDING_DELAY_RANGE = TimeUtil.m_145020_(1, 2);
    private final SplixsonClone mob;
    /**
     * isHoldingRangedWeapon writes this as a side effect, and m_8056_, m_8037_ and m_8041_ read it
     * to choose their branch.
     */
    public String weaponUsed;
    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * Stays at -1 while the bow branch moves toward the target, and counts up from 0 while the
     * clone stands within range; on reaching 20, each strafe direction may flip.
     */
    private int strafingTime = -1;
    /**
     * Goes UNCHARGED to CHARGING when use starts, CHARGING to CHARGED once use time reaches the
     * crossbow's charge duration, CHARGED to READY_TO_ATTACK when attackDelay hits zero, and back
     * to UNCHARGED after the shot or if use stops while charging.
     */
    private SplixsonWeaponAttackGoal.CrossbowState crossbowState = SplixsonWeaponAttackGoal.CrossbowState.UNCHARGED;
    /**
     * Counts the ticks left in CHARGED; while this is nonzero, the crossbow branch never
     * approaches.
     */
    private int attackDelay;
    /**
     * Counts down between path requests while approaching; it is zeroed when the clone stands
     * still, so on the next approach tick it drops from 0 to -1 and a path is requested at once.
     */
    private int updatePathDelay;

    public SplixsonWeaponAttackGoal(SplixsonClone entity, double pSpeedModifier, int pAttackInterval, float pAttackRadius) {
        super(entity, pSpeedModifier, pAttackInterval, pAttackRadius);
        this.mob = entity;
    }

    public boolean m_8036_() {
        // Besides the parent's own check, this needs a ranged weapon in hand and isPickUpTarget to
        // be false.
        return super.m_8036_() && this.isHoldingRangedWeapon() && !this.mob.isPickUpTarget();
    }

    // Later matches take precedence: crossbow over bow over trident.
    protected boolean isHoldingRangedWeapon() {
        // weaponUsed is set to "trident" before any check, so with no ranged weapon the method
        // returns false while the label stays "trident"; a clone holding both a bow and a crossbow
        // gets "crossbow".
        boolean holdingRangedWeapon = mob.m_21093_(is -> is.m_41720_() instanceof TridentItem);
        weaponUsed = "trident";

        if (mob.m_21093_(is -> is.m_41720_() instanceof BowItem)) {
            holdingRangedWeapon = true;
            weaponUsed = "bow";
        }
        if (mob.m_21093_(is -> is.m_41720_() instanceof CrossbowItem)) {
            holdingRangedWeapon = true;
            weaponUsed = "crossbow";
        }
        return holdingRangedWeapon;

    }

    public boolean m_8045_() {
        // Keeps running while m_8036_ passes or the navigation's m_26571_ is false; either way it
        // also needs a ranged weapon and a target that is non-null and m_6084_.
        return (this.m_8036_() || !this.mob.m_21573_().m_26571_()) && this.isHoldingRangedWeapon() && isValidTarget();
    }

    private boolean isValidTarget() {
        return mob.m_5448_() != null && mob.m_5448_().m_6084_();
    }

    public void m_8056_() {
        super.m_8056_();
        // The crossbow branch tracks its charging with m_6136_ instead of m_21561_.
        if (Objects.equals(weaponUsed, "trident") || Objects.equals(weaponUsed, "bow")) {
            this.mob.m_21561_(true);
        }
    }

    public void m_8037_() {
        LivingEntity livingentity = this.mob.m_5448_();
        if (livingentity != null) {
            // The mount, if it is a Mob, and the clone both turn toward the target; the trident is
            // used from the main hand every tick and released after 60 ticks of use.
            if (Objects.equals(weaponUsed, "trident")) {
                Entity vehicle = mob.m_275832_();
                if (vehicle instanceof Mob mount) mount.m_21391_(livingentity, 30.0F, 30.0F);
                this.mob.m_21391_(livingentity, 30.0F, 30.0F);
                this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
                mob.m_6672_(InteractionHand.MAIN_HAND);
                int ticksUsing = this.mob.m_21252_();
                if (ticksUsing >= 60) {
                    mob.m_21253_();
                }
            }
            if (Objects.equals(weaponUsed, "bow")) {
                double distanceSqr = this.mob.m_20275_(livingentity.m_20185_(), livingentity.m_20186_(), livingentity.m_20189_());
                boolean canSee = this.mob.m_21574_().m_148306_(livingentity);
                // f_25762_ counts consecutive ticks with sight (positive) or without it
                // (negative); a change in sight resets it to zero before the step, so a count of 5
                // followed by lost sight gives 0, then -1.
                boolean hasSeenRecently = this.f_25762_ > 0;
                if (canSee != hasSeenRecently) {
                    this.f_25762_ = 0;
                }
                if (canSee) {
                    ++this.f_25762_;
                } else {
                    --this.f_25762_;
                }
                // Walks toward the target while farther than f_25766_ or after fewer than 20 ticks
                // of unbroken sight; otherwise it stops and lets strafingTime count up.
                if (distanceSqr > this.f_25766_ || this.f_25762_ < 20) {
                    this.mob.m_21573_().m_5624_(livingentity, this.f_25761_);
                    this.strafingTime = -1;
                } else {
                    this.mob.m_21573_().m_26573_();
                    ++this.strafingTime;
                }
                if (this.strafingTime >= 20) {
                    // After every 20 ticks of standing, each direction flips on its own when
                    // m_188501_ returns less than 0.3.
                    if (this.mob.m_217043_().m_188501_() < 0.3) {
                        this.strafingClockwise = !this.strafingClockwise;
                    }
                    if (this.mob.m_217043_().m_188501_() < 0.3) {
                        this.strafingBackwards = !this.strafingBackwards;
                    }
                    this.strafingTime = 0;
                }
                if (this.strafingTime > -1) {
                    // Keeps the clone within a band: with f_25766_ at 100, a squared distance
                    // above 75 forces forward strafing, one below 25 forces backing off, and
                    // anything in between keeps the current direction.
                    if (distanceSqr > this.f_25766_ * 0.75F) {
                        this.strafingBackwards = false;
                    } else if (distanceSqr < this.f_25766_ * 0.25F) {
                        this.strafingBackwards = true;
                    }
                    this.mob.m_21566_().m_24988_(this.strafingBackwards ? -0.5F : 0.5F, this.strafingClockwise ? 0.5F : -0.5F);
                    Entity vehicle = mob.m_275832_();
                    if (vehicle instanceof Mob mount) mount.m_21391_(livingentity, 30.0F, 30.0F);
                    this.mob.m_21391_(livingentity, 30.0F, 30.0F);
                } else {
                    this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
                }
                if (this.mob.m_6117_()) {
                    // A draw in progress is dropped once sight has been lost for more than 60
                    // ticks; with sight, the arrow is released after 20 ticks of use and f_25760_
                    // is reset to f_25763_ as the cooldown.
                    if (!canSee && this.f_25762_ < -60) {
                        this.mob.m_5810_();
                    } else if (canSee) {
                        int ticksUsing = this.mob.m_21252_();
                        if (ticksUsing >= 20) {
                            this.mob.m_21253_();
                            this.f_25760_ = this.f_25763_;
                        }
                    }
                } else if (--this.f_25760_ <= 0 && this.f_25762_ >= -60 && !mob.m_6298_(mob.m_21120_(ProjectileUtil.getWeaponHoldingHand(mob, item -> item instanceof BowItem))).m_41619_()) {
                    this.mob.m_6672_(ProjectileUtil.getWeaponHoldingHand(this.mob, item -> item instanceof BowItem));
                }
            }
            if (Objects.equals(weaponUsed, "crossbow")) {
                boolean canSee = this.mob.m_21574_().m_148306_(livingentity);
                boolean hasSeenRecently = this.f_25762_ > 0;
                if (canSee != hasSeenRecently) {
                    this.f_25762_ = 0;
                }
                if (canSee) {
                    ++this.f_25762_;
                } else {
                    --this.f_25762_;
                }

                double distanceSqr = this.mob.m_20280_(livingentity);
                // Approach is suppressed while attackDelay is nonzero, so the clone holds its
                // position during the wait after charging, even when far off or out of sight.
                boolean approach = (distanceSqr > this.f_25766_ || this.f_25762_ < 5) && this.attackDelay == 0;
                if (approach) {
                    --this.updatePathDelay;
                    if (this.updatePathDelay <= 0) {
                        // The clone moves at full speed only while UNCHARGED; canRun halves the
                        // speed in any other state.
                        this.mob.m_21573_().m_5624_(livingentity, this.canRun() ? this.f_25761_ : this.f_25761_ * 0.5D);
                        this.updatePathDelay = PATHFINDING_DELAY_RANGE.m_214085_(this.mob.m_217043_());
                    }
                } else {
                    this.updatePathDelay = 0;
                    this.mob.m_21573_().m_26573_();
                }
                this.mob.m_21563_().m_24960_(livingentity, 30.0F, 30.0F);
                if (this.crossbowState == SplixsonWeaponAttackGoal.CrossbowState.UNCHARGED) {
                    // Charging starts only while the clone stands still, and it needs the same
                    // m_6298_ check as the bow branch.
                    if (!approach && !mob.m_6298_(mob.m_21120_(ProjectileUtil.getWeaponHoldingHand(mob, item -> item instanceof CrossbowItem))).m_41619_()) {
                        this.mob.m_6672_(ProjectileUtil.getWeaponHoldingHand(this.mob, item -> item instanceof CrossbowItem));
                        this.crossbowState = SplixsonWeaponAttackGoal.CrossbowState.CHARGING;
                        this.mob.m_6136_(true);
                    }
                } else if (this.crossbowState == SplixsonWeaponAttackGoal.CrossbowState.CHARGING) {
                    // If use stopped elsewhere, the state falls back to UNCHARGED, but the
                    // charge-duration check below still runs in this same tick.
                    if (!this.mob.m_6117_()) {
                        this.crossbowState = SplixsonWeaponAttackGoal.CrossbowState.UNCHARGED;
                    }

                    int ticksUsing = this.mob.m_21252_();
                    ItemStack itemstack = this.mob.m_21211_();
                    if (ticksUsing >= CrossbowItem.m_40939_(itemstack)) {
                        this.mob.m_21253_();
                        this.crossbowState = SplixsonWeaponAttackGoal.CrossbowState.CHARGED;
                        this.attackDelay = 20 + this.mob.m_217043_().m_188503_(20);
                        this.mob.m_6136_(false);
                    }
                } else if (this.crossbowState == SplixsonWeaponAttackGoal.CrossbowState.CHARGED) {
                    --this.attackDelay;
                    if (this.attackDelay == 0) {
                        this.crossbowState = SplixsonWeaponAttackGoal.CrossbowState.READY_TO_ATTACK;
                    }
                } else if (this.crossbowState == SplixsonWeaponAttackGoal.CrossbowState.READY_TO_ATTACK && canSee) {
                    this.mob.m_6504_(livingentity, 1.0F);
                    ItemStack crossbow = this.mob.m_21120_(ProjectileUtil.getWeaponHoldingHand(this.mob, item -> item instanceof CrossbowItem));
                    CrossbowItem.m_40884_(crossbow, false);
                    mob.updateInventoryFromHands();
                    this.crossbowState = SplixsonWeaponAttackGoal.CrossbowState.UNCHARGED;
                }
            }
        }
    }

    public void m_8041_() {
        super.m_8041_();
        // The charging flag is cleared whatever the label: the continue check may have relabelled
        // a lost or swapped crossbow, and losing it already stopped the use.
        this.mob.m_6136_(false);
        if (Objects.equals(weaponUsed, "trident")) {
            this.mob.m_5810_();
            this.mob.m_21561_(false);
        }
        if (Objects.equals(weaponUsed, "bow")) {
            this.mob.m_21561_(false);
            this.mob.m_5810_();
        }
        if (Objects.equals(weaponUsed, "crossbow")) {
            this.mob.m_21561_(false);
            // A crossbow still in use is stopped, its item is passed to m_40884_ with false, and
            // the inventory is synced from the hands.
            if (this.mob.m_6117_()) {
                this.mob.m_5810_();
                CrossbowItem.m_40884_(this.mob.m_21211_(), false);
                this.mob.updateInventoryFromHands();

            }
        }
    }

    private boolean canRun() {
        return this.crossbowState == SplixsonWeaponAttackGoal.CrossbowState.UNCHARGED;
    }

    static enum CrossbowState {
        UNCHARGED,
        CHARGING,
        CHARGED,
        READY_TO_ATTACK;
    }
}
