/*
 * Makes a mob retaliate against the entity from m_21188_, with extra exclusions when the mob is an
 * OwnableEntity. The start check fires only for a new m_21213_ value, tracked in timestamp. It
 * rejects the owner, entities of type f_20532_ while game rule f_46127_ is on, and any class in
 * toIgnoreDamage. Starting sets the mob's target and records the timestamp. If setAlertOthers was
 * called, starting also passes the same attacker to qualifying nearby mobs of the same class
 * through alertOthers and alertOther.
 */
package net.belvarel.untapped.entity.ai.goal;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoalVassal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
    /**
     * Passed as the vertical argument to m_82377_ in alertOthers. Both horizontal arguments come
     * from m_7623_.
     */
    private static final int ALERT_RANGE_Y = 10;
    private boolean alertSameType;
    /**
     * The last m_21213_ value acted on. Starting copies it, so the same hurt event cannot start
     * the goal twice.
     */
    private int timestamp;
    /**
     * Matched with isAssignableFrom, so subclasses of a listed class are ignored too.
     * toIgnoreAlert uses exact class equality instead.
     */
    private final Class<?>[] toIgnoreDamage;
    /**
     * Stays null until setAlertOthers runs, and null means no alert exclusions.
     */
    @Nullable
    private Class<?>[] toIgnoreAlert;

    public HurtByTargetGoalVassal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        // Both values are read fresh. A null attacker or an unchanged timestamp ends the check
        // early.
        int lastHurtByTimestamp = this.f_26135_.m_21213_();
        LivingEntity livingentity = this.f_26135_.m_21188_();
        if (lastHurtByTimestamp != this.timestamp && livingentity != null) {
            if (this.f_26135_ instanceof OwnableEntity vassal) {
                // Compares by UUID, so damage from the owner never starts retaliation, even while
                // the owner is offline.
                if (Objects.equals(vassal.m_21805_(), livingentity.m_20148_())) {
                    return false;
                }

                if (livingentity.m_6095_() == EntityType.f_20532_ && this.f_26135_.m_9236_().m_46469_().m_46207_(GameRules.f_46127_)) {
                    return false;
                } else {
                    for(Class<?> ignoredClass : this.toIgnoreDamage) {
                        // For example, listing LivingEntity.class would ignore every attacker.
                        if (ignoredClass.isAssignableFrom(livingentity.getClass())) {
                            return false;
                        }
                    }

                    return this.m_26150_(livingentity, HURT_BY_TARGETING);
                }
            } else {
                // Same checks as the OwnableEntity branch, without the owner comparison.
                if (livingentity.m_6095_() == EntityType.f_20532_ && this.f_26135_.m_9236_().m_46469_().m_46207_(GameRules.f_46127_)) {
                    return false;
                } else {
                    for(Class<?> ignoredClass : this.toIgnoreDamage) {
                        if (ignoredClass.isAssignableFrom(livingentity.getClass())) {
                            return false;
                        }
                    }

                    return this.m_26150_(livingentity, HURT_BY_TARGETING);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Returns this so it can be chained after construction. A call with no arguments still enables
     * alerts, with an empty ignore list.
     */
    public HurtByTargetGoalVassal setAlertOthers(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    public void m_8056_() {
        // Order matters: m_6710_ must run before m_5448_ is read into f_26137_.
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
        this.f_26138_ = 300;
        if (this.alertSameType) {
            this.alertOthers();
        }

        super.m_8056_();
    }

    protected void alertOthers() {
        double followRange = this.m_7623_();
        // The box is built from m_20182_, with followRange for both horizontal arguments and
        // ALERT_RANGE_Y for the vertical one.
        AABB aabb = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(followRange, ALERT_RANGE_Y, followRange);
        List<? extends Mob> list = this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(), aabb, EntitySelector.f_20408_);
        Iterator iterator = list.iterator();

        // The inner loop skips candidates until one qualifies or the list runs out, and the outer
        // loop alerts that one and resumes. A candidate qualifies when it is not this mob and has
        // no m_5448_ target. It must share this mob's m_269323_ value if this mob is a
        // TamableAnimal, must not m_7307_ the attacker, and its class must not be in
        // toIgnoreAlert.
        while(true) {
            Mob mob;
            while(true) {
                if (!iterator.hasNext()) {
                    return;
                }

                mob = (Mob)iterator.next();
                // The cast of mob to TamableAnimal holds because the query used this mob's own
                // class, so a TamableAnimal mob finds only TamableAnimal peers.
                if (this.f_26135_ != mob && mob.m_5448_() == null && (!(this.f_26135_ instanceof TamableAnimal) || ((TamableAnimal)this.f_26135_).m_269323_() == ((TamableAnimal)mob).m_269323_()) && !mob.m_7307_(this.f_26135_.m_21188_())) {
                    if (this.toIgnoreAlert == null) {
                        break;
                    }

                    boolean ignored = false;

                    for (Class<?> ignoredClass : this.toIgnoreAlert) {
                        if (mob.getClass() == ignoredClass) {
                            ignored = true;
                            break;
                        }
                    }

                    if (!ignored) {
                        break;
                    }
                }
            }

            this.alertOther(mob, this.f_26135_.m_21188_());
        }
    }

    protected void alertOther(Mob mob, LivingEntity target) {
        // The override point for subclasses. By default it only sets the attacker as the other
        // mob's target.
        mob.m_6710_(target);
    }
}
