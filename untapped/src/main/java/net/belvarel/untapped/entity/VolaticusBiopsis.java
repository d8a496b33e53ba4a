/*
 * Defines a hostile flying mob that circles an anchor point and now and then dives at a player,
 * with its size and anchor saved to and loaded from NBT. The inner goals share state through the
 * fields attackPhase, anchorPoint and moveTargetPoint. The strategy goal switches attackPhase from
 * CIRCLE to SWOOP on a countdown and lifts the anchor above the target. The sweep goal then aims
 * moveTargetPoint at the target until contact or a bump returns the phase to CIRCLE, and otherwise
 * the circle goal places moveTargetPoint on an orbit around anchorPoint. The move control's
 * m_8126_ reads moveTargetPoint and turns it into yaw, pitch and velocity, while m_8119_ mirrors
 * the phase into an isAttacking property that drives the dive and idle animations.
 */
package net.belvarel.untapped.entity;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.belvarel.untapped.Untapped;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.eventbus.api.Event;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.PalladiumProperty;

import org.jetbrains.annotations.NotNull;

public class VolaticusBiopsis extends FlyingMob implements Enemy {
    /**
     * Size is kept in synced entity data rather than a plain field; m_7350_ reacts to changes of
     * this key by recomputing dimensions and one attribute.
     */
    private static final EntityDataAccessor<Integer> ID_SIZE = SynchedEntityData.m_135353_(VolaticusBiopsis.class, EntityDataSerializers.f_135028_);

    /**
     * These states are started and stopped only in the m_5776_-true branch of m_8119_, from the
     * isAttacking property rather than from attackPhase directly.
     */
    public final AnimationState idleFlyingAnimationState = new AnimationState();
    public final AnimationState diveAnimationState = new AnimationState();

    /**
     * Point the move control steers toward, written by the circle goal's selectNext and by the
     * sweep goal on each call during a swoop.
     */
    Vec3 moveTargetPoint = Vec3.f_82478_;
    /**
     * Centre of the orbit. The initial BlockPos.f_121853_ is treated by selectNext as unset and
     * replaced with the mob's current block position.
     */
    BlockPos anchorPoint = BlockPos.f_121853_;
    /**
     * Shared phase flag: the strategy goal switches CIRCLE to SWOOP, the sweep goal switches it
     * back, and m_8119_ mirrors it into the isAttacking property.
     */
    VolaticusBiopsis.AttackPhase attackPhase = VolaticusBiopsis.AttackPhase.CIRCLE;

    public VolaticusBiopsis(EntityType<? extends FlyingMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21364_ = 2;
        // Installs the custom move and look controls here; the body rotation control comes from
        // m_7560_ instead.
        this.f_21342_ = new VolaticusBiopsis.VolaticusBiopsisMoveControl(this);
        this.f_21365_ = new VolaticusBiopsis.VolaticusBiopsisLookControl(this);
    }
    public VolaticusBiopsis (Level pLevel) {
        this(ModEntities.VOLATICUS_BIOPSIS.get(), pLevel);
    }

    @NotNull
    public BodyRotationControl m_7560_() {
        return new VolaticusBiopsis.VolaticusBiopsisBodyRotationControl(this);
    }

    /**
     * The strategy, sweep and circle goals get priorities 1 to 3 in one selector, and the
     * player-target goal gets priority 1 in the other.
     */
    public void m_8099_() {this.f_21345_.m_25352_(1, new VolaticusBiopsis.VolaticusBiopsisAttackStrategyGoal());
        this.f_21345_.m_25352_(2, new VolaticusBiopsis.VolaticusBiopsisSweepAttackGoal());
        this.f_21345_.m_25352_(3, new VolaticusBiopsis.VolaticusBiopsisCircleAroundAnchorGoal());
        this.f_21346_.m_25352_(1, new VolaticusBiopsis.VolaticusBiopsisAttackPlayerTargetGoal()); }

    public static AttributeSupplier.Builder createAttributes() {
        // The 3.0 given for Attributes.f_22281_ is only a starting base, because
        // updateVolaticusBiopsisSizeInfo resets it to 6 plus the size whenever ID_SIZE changes.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22281_, 3.0D).m_22268_(Attributes.f_22284_, 1.0D).m_22268_(Attributes.f_22285_, 2.0D).m_22268_(Attributes.f_22277_,60.0);
    }

    @Override
    public void m_8097_() {
        super.m_8097_();
        // Registers the size key with default 0; this has to happen before any get or set of
        // ID_SIZE.
        this.f_19804_.m_135372_(ID_SIZE, 0);
    }

    public void setVolaticusBiopsisSize(int pSize) {
        // The value is passed through Mth.m_14045_ with bounds 0 and 64 before being stored, and
        // m_7350_ below reacts to writes of this key.
        this.f_19804_.m_135381_(ID_SIZE, Mth.m_14045_(pSize, 0, 64));
    }


    private void updateVolaticusBiopsisSizeInfo() {
        // Dimensions are recomputed first, then the f_22281_ base becomes 6 plus the size, e.g. 6
        // at size 0 and 10 at size 4; requireNonNull throws if the mob has no such attribute
        // instance.
        m_6210_();
        Objects.requireNonNull(this.m_21051_(Attributes.f_22281_)).m_22100_(6 + this.getVolaticusBiopsisSize());
    }

    public int getVolaticusBiopsisSize() {
        return this.f_19804_.m_135370_(ID_SIZE);
    }

    public float m_6431_(@NotNull Pose pPose, EntityDimensions pSize) {
        // Eye height is 70% of the f_20378_ of the given dimensions, so it follows the size
        // scaling in m_6972_; e.g. 2.0 gives 1.4.
        return pSize.f_20378_ * 0.7F;
    }

    @Override
    public void m_7350_(@NotNull EntityDataAccessor<?> pKey) {
        // Only a size change triggers the refresh, while super is still called for every key.
        if (ID_SIZE.equals(pKey)) {
            this.updateVolaticusBiopsisSizeInfo();
        }

        super.m_7350_(pKey);
    }

    public boolean m_8028_() {
        return true;
    }

    public void m_6043_() {
        // On peaceful difficulty the mob is always removed, because m_8028_ always returns true.
        if (this.m_9236_().m_46791_() == Difficulty.PEACEFUL && this.m_8028_()) {
            this.m_146870_();
        } else if (!this.m_21532_() && !this.m_8023_()) {


            // Looks up an entity with a -1.0 range argument; when none is found and the event
            // below gives the default result, no removal or counter change happens in this call.
            Entity entity = this.m_9236_().m_45930_(this, -1.0D);
            // The Forge despawn event can override the distance logic: DENY resets f_20891_ and
            // skips the checks, ALLOW removes the mob at once, and the default result falls
            // through to the distance checks.
            Event.Result result = ForgeEventFactory.canEntityDespawn(this, (ServerLevel)this.m_9236_());
            if (result == Event.Result.DENY) {
                this.f_20891_ = 0;
                entity = null;
            } else if (result == Event.Result.ALLOW) {
                this.m_146870_();
                entity = null;
            }

            if (entity != null) {
                double distanceSqr = entity.m_20280_(this);
                int despawnDistance = this.m_6095_().m_20674_().m_21611_();
                // Squared so it can be compared with the squared distance without a root; e.g. a
                // distance of 32 gives 1024.
                int despawnDistanceSqr = despawnDistance * despawnDistance;
                if (distanceSqr > despawnDistanceSqr && this.m_6785_(distanceSqr)) {
                    this.m_146870_();
                }

                int noDespawnDistance = this.m_6095_().m_20674_().m_21612_();
                int noDespawnDistanceSqr = noDespawnDistance * noDespawnDistance;
                // Beyond the no-despawn radius, once f_20891_ exceeds 600 there is a 1 in 800
                // chance per call of removal; inside that radius the counter is reset instead, so
                // a nearby entity keeps it from reaching 600.
                if (this.f_20891_ > 600 && this.f_19796_.m_188503_(800) == 0 && distanceSqr > noDespawnDistanceSqr && this.m_6785_(distanceSqr)) {
                    this.m_146870_();
                } else if (distanceSqr < noDespawnDistanceSqr) {
                    this.f_20891_ = 0;
                }
            }
        } else {
            // Reached when m_21532_ or m_8023_ is true, so the counter is held at zero and the
            // random removal cannot apply in this call.
            this.f_20891_ = 0;
        }

    }


    @Override
    public void m_8119_() {
        // Acts only when a property handler exists for this entity, and looks up the isAttacking
        // property by name on each call.
        EntityPropertyHandler.getHandler(this).ifPresent(entityPropertyHandler -> {
            PalladiumProperty isAttacking = entityPropertyHandler.getPropertyByName("isAttacking");

            if (!this.m_9236_().m_5776_()) {
                // Where m_5776_ is false the phase is copied into the property, and only when the
                // stored value differs, so an unchanged value is not set again on every call.
                if (this.attackPhase == AttackPhase.SWOOP && Objects.equals(entityPropertyHandler.get(isAttacking), false)) {
                    entityPropertyHandler.set(isAttacking, PalladiumProperty.fixValues(isAttacking, true));
                } else if (this.attackPhase == AttackPhase.CIRCLE && Objects.equals(entityPropertyHandler.get(isAttacking), true)) {
                    entityPropertyHandler.set(isAttacking, PalladiumProperty.fixValues(isAttacking, false));
                }

            }else {
                // Here the property picks the animation: dive while isAttacking is true, idle
                // flight while it is false and m_6084_ holds.
                this.diveAnimationState.m_246184_(Objects.equals(entityPropertyHandler.get(isAttacking), true), this.f_19797_);
                this.idleFlyingAnimationState.m_246184_((this.m_6084_() && Objects.equals(entityPropertyHandler.get(isAttacking), false)), this.f_19797_);
            }
        });

            // With the Untapped.RULE_DOTRIXDISRUPTION game rule on, each player inside this mob's
            // box grown by 64 gets the signal_disruption effect for 80 ticks at amplifier 0 with
            // all three flags false; requireNonNull throws if no effect is registered under that
            // id.
            boolean disruption =  this.m_9236_().m_46469_().m_46207_(Untapped.RULE_DOTRIXDISRUPTION);
            if(disruption) {
                List<Player> list = this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(64.0D));
                if (!list.isEmpty()) {
                    list.sort(Comparator.<Entity, Double>comparing(Entity::m_20186_).reversed());

                    for (Player player : list) {
                        player.m_7292_(new MobEffectInstance(Objects.requireNonNull(player.m_9236_().m_9598_().m_175515_(Registries.f_256929_).m_7745_(Untapped.id("signal_disruption"))), 80, 0, false, false, false));
                    }
                }
            }

        // Super is called last, after the property mirroring and the effect step.
        super.m_8119_();
    }


    @Override
    public void m_8107_() {
        super.m_8107_();
    }
    @Override
    public void m_8024_() {
        super.m_8024_();
    }

    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor pLevel, @NotNull DifficultyInstance pDifficulty, @NotNull MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // A fresh spawn circles a point 5 blocks above where it appeared and starts at size 0,
        // before super finishes the spawn setup.
        this.anchorPoint = this.m_20183_().m_6630_(5);
        this.setVolaticusBiopsisSize( 0);
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    @Override
    public void m_7378_(@NotNull CompoundTag pCompoundTag) {
        super.m_7378_(pCompoundTag);
        // The anchor is restored only when AX is stored, and AY and AZ are read alongside it
        // because m_7380_ writes all three together.
        if (pCompoundTag.m_128441_("AX")) {
            this.anchorPoint = new BlockPos(pCompoundTag.m_128451_("AX"), pCompoundTag.m_128451_("AY"), pCompoundTag.m_128451_("AZ"));
        }
        this.setVolaticusBiopsisSize(pCompoundTag.m_128451_( "Size"));
    }

    @Override
    public void m_7380_(@NotNull CompoundTag pCompoundTag) {
        super.m_7380_(pCompoundTag);
        // The anchor is saved as three separate ints. attackPhase and moveTargetPoint are not
        // saved, so a loaded mob starts from their field defaults, CIRCLE and Vec3.f_82478_.
        pCompoundTag.m_128405_ ("AX",this.anchorPoint.m_123341_());
        pCompoundTag.m_128405_( "AY",this.anchorPoint.m_123342_());
        pCompoundTag.m_128405_( "AZ",this.anchorPoint.m_123343_());
        pCompoundTag.m_128405_( "Size", this.getVolaticusBiopsisSize());
    }

    public boolean m_6783_(double pDistanceToClosestPlayer) {
        return true;
    }

    public @NotNull SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    public SoundEvent m_7515_() {
        return SoundEvents.f_11691_;
    }

    public int m_8100_() {return 1;
    }

    public SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return SoundEvents.f_12008_;
    }

    public SoundEvent m_5592_() {
        return SoundEvents.f_11740_;
    }

    public float m_6121_() {
        return 2.0F;
    }

    public boolean m_6549_(@NotNull EntityType<?> pType) {
        return true;
    }

    @Override
    public @NotNull EntityDimensions m_6972_(@NotNull Pose pPose) {
        int size = this.getVolaticusBiopsisSize();
        EntityDimensions entitydimensions = super.m_6972_(pPose);
        // Adds 0.2 per size step to f_20377_ and scales all dimensions by the same ratio: a base
        // of 1.0 at size 5 gives (1.0 + 1.0) / 1.0 = 2.0, and size 0 gives 1.0, which leaves the
        // base unchanged.
        float scale = (entitydimensions.f_20377_ + 0.2F * size) / entitydimensions.f_20377_;
        return entitydimensions.m_20388_(scale);
    }

    @Override
    public double m_6048_() {
        return m_20192_();
    }

    @Override
    public void m_142687_(Entity.RemovalReason pReason) {
        super.m_142687_(pReason);

        this.f_20939_.m_276084_();

            // When killed, a 5% chance to spawn a new one high above
            if(pReason.equals(Entity.RemovalReason.KILLED)) {
                if(Math.random() <= 0.05) {
                    // The new mob is built from the registered type and placed 34 blocks above
                    // this one with zero rotations. Nothing here calls m_6518_ on it, so its
                    // anchorPoint keeps the field default until selectNext replaces it with its
                    // own position.
                    VolaticusBiopsis volaticusBiopsis = new VolaticusBiopsis(ModEntities.VOLATICUS_BIOPSIS.get(), this.m_9236_());
                    volaticusBiopsis.m_19890_(this.m_20182_().f_82479_, this.m_20182_().f_82480_+34, this.m_20182_().f_82481_, 0.0F, 0.0F);
                    this.m_9236_().m_7967_(volaticusBiopsis);

                }
            }
    }
    /**
     * CIRCLE means orbiting anchorPoint and SWOOP means diving at the target.
     */
    enum AttackPhase {
        CIRCLE,
        SWOOP;
    }
    class VolaticusBiopsisAttackPlayerTargetGoal extends Goal {
        /**
         * Players up to 100 away pass this condition, but the search box below reaches only 64
         * blocks out from the mob's box.
         */
        private final TargetingConditions attackTargeting = TargetingConditions.m_148352_().m_26883_(100D);
        private int nextScanTick = VolaticusBiopsis.this.m_186073_(20);

        @Override
        public boolean m_8036_() {
            // Counts down from m_186073_(20) and returns false until it reaches zero, and each
            // scan then restarts the wait from m_186073_(60).
            if (this.nextScanTick > 0) {
                --this.nextScanTick;
                return false;
            } else {
                this.nextScanTick = VolaticusBiopsis.this.m_186073_(60);
                List<Player> list = VolaticusBiopsis.this.m_9236_().m_45955_(this.attackTargeting, VolaticusBiopsis.this, VolaticusBiopsis.this.m_20191_().m_82377_(64D, 64D, 64D));
                if (!list.isEmpty()) {
                    // Sorted so the highest player by m_20186_ comes first; the first one that
                    // passes m_21040_ with f_26872_ becomes the target and ends the scan.
                    list.sort(Comparator.<Entity, Double>comparing(Entity::m_20186_).reversed());

                    for (Player player : list) {
                        if (VolaticusBiopsis.this.m_21040_(player, TargetingConditions.f_26872_)) {
                            VolaticusBiopsis.this.m_6710_(player);
                            return true;
                        }
                    }
                }

                return false;
            }
        }

        @Override
        public boolean m_8045_() {
            LivingEntity livingentity = VolaticusBiopsis.this.m_5448_();
            // The goal keeps running only while the current target still passes the same check
            // that was used to pick it.
            return livingentity != null ? VolaticusBiopsis.this.m_21040_(livingentity, TargetingConditions.f_26872_) : false;
        }
    }

    class VolaticusBiopsisAttackStrategyGoal extends Goal {
        /**
         * Calls left in CIRCLE before the next swoop.
         */
        private int nextSweepTick;

        public boolean m_8036_() {
            LivingEntity livingentity = VolaticusBiopsis.this.m_5448_();
            // Runs whenever there is a target that passes m_21040_, and it sets no flags, so it
            // runs beside the movement goals.
            return livingentity != null ? VolaticusBiopsis.this.m_21040_(livingentity, TargetingConditions.f_26872_) : false;
        }

        public void m_8056_() {
            // Each start resets the phase to CIRCLE and gives a short m_183277_(10) wait before
            // the first swoop.
            this.nextSweepTick = m_183277_(10);
            VolaticusBiopsis.this.attackPhase = VolaticusBiopsis.AttackPhase.CIRCLE;
            this.setAnchorAboveTarget();
        }

        public void m_8041_() {
            // On stop the anchor moves to the MOTION_BLOCKING heightmap top of its column plus
            // 10..29 blocks, so circling resumes above the terrain there.
            VolaticusBiopsis.this.anchorPoint = VolaticusBiopsis.this.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, VolaticusBiopsis.this.anchorPoint).m_6630_(10 + VolaticusBiopsis.this.f_19796_.m_188503_(20));
        }

        public void m_8037_() {
            if (VolaticusBiopsis.this.attackPhase == VolaticusBiopsis.AttackPhase.CIRCLE) {
                --this.nextSweepTick;
                // Switching to SWOOP re-anchors over the target's current position, resets the
                // wait from m_183277_ of 160..220, that is (8 + 0..3) * 20, and plays a sound at
                // volume 10 with pitch 0.95..1.05. The countdown is frozen during SWOOP because
                // this branch runs only in CIRCLE.
                if (this.nextSweepTick <= 0) {
                    VolaticusBiopsis.this.attackPhase = VolaticusBiopsis.AttackPhase.SWOOP;
                    this.setAnchorAboveTarget();
                    this.nextSweepTick = m_183277_((8 + VolaticusBiopsis.this.f_19796_.m_188503_(4)) * 20);
                    VolaticusBiopsis.this.m_5496_(SoundEvents.f_11690_, 10.0F, 0.95F + VolaticusBiopsis.this.f_19796_.m_188501_() * 0.1F);
                }
            }

        }

        private void setAnchorAboveTarget() {
            // The anchor is 10..19 blocks above the target. A Y below the value from m_5736_
            // is raised to one above it. This needs a non-null target, which m_8036_ guarantees
            // when the goal runs.
            VolaticusBiopsis.this.anchorPoint = VolaticusBiopsis.this.m_5448_().m_20183_().m_6630_(10 + VolaticusBiopsis.this.f_19796_.m_188503_(10));
            if (VolaticusBiopsis.this.anchorPoint.m_123342_() < VolaticusBiopsis.this.m_9236_().m_5736_()) {
                VolaticusBiopsis.this.anchorPoint = new BlockPos(VolaticusBiopsis.this.anchorPoint.m_123341_(), VolaticusBiopsis.this.m_9236_().m_5736_() + 1, VolaticusBiopsis.this.anchorPoint.m_123343_());
            }

        }
    }

    class VolaticusBiopsisBodyRotationControl extends BodyRotationControl {
        public VolaticusBiopsisBodyRotationControl(Mob pMob) {
            super(pMob);
        }

        public void m_8121_() {
            // The first line must run before the second, so f_20885_ takes the f_20883_ value from
            // before this update; f_20883_ then matches m_146908_.
            VolaticusBiopsis.this.f_20885_ = VolaticusBiopsis.this.f_20883_;
            VolaticusBiopsis.this.f_20883_ = VolaticusBiopsis.this.m_146908_();
        }
    }

    class VolaticusBiopsisCircleAroundAnchorGoal extends VolaticusBiopsisMoveTargetGoal {
        /**
         * The angle is in radians and clockwise is +1 or -1; distance and height set the orbit
         * radius and the vertical offset of the point built in selectNext.
         */
        private float angle;
        private float distance;
        private float height;
        private float clockwise;

        VolaticusBiopsisCircleAroundAnchorGoal() {
            super();
        }

        public boolean m_8036_() {
            // Runs when there is no target at all, or when there is one and the phase is CIRCLE,
            // so it gives way to the sweep goal during SWOOP.
            return VolaticusBiopsis.this.m_5448_() == null || VolaticusBiopsis.this.attackPhase == VolaticusBiopsis.AttackPhase.CIRCLE;
        }

        public void m_8056_() {
            // The orbit radius is 5..15 blocks and height is -4..5. Together with the -4 in
            // selectNext, the orbit point sits 8 below to 1 above the anchor.
            this.distance = 5.0F + VolaticusBiopsis.this.f_19796_.m_188501_() * 10.0F;
            this.height = -4.0F + VolaticusBiopsis.this.f_19796_.m_188501_() * 9.0F;
            this.clockwise = VolaticusBiopsis.this.f_19796_.m_188499_() ? 1.0F : -1.0F;
            // The direction is chosen at random, and the first selectNext places moveTargetPoint
            // on the orbit at once.
            this.selectNext();
        }

        public void m_8037_() {
            // Each call has small random chances, with bounds from m_183277_ of 350, 250 and 450,
            // to pick a new height, widen the orbit by one block, or jump to a new random angle.
            if (VolaticusBiopsis.this.f_19796_.m_188503_(m_183277_(350)) == 0) {
                this.height = -4.0F + VolaticusBiopsis.this.f_19796_.m_188501_() * 9.0F;
            }

            if (VolaticusBiopsis.this.f_19796_.m_188503_(m_183277_(250)) == 0) {
                ++this.distance;
                // Past 15 the radius wraps to 5 and the direction reverses, so the orbit grows
                // from 5 to 15 one block at a time and then starts again the other way round.
                if (this.distance > 15.0F) {
                    this.distance = 5.0F;
                    this.clockwise = -this.clockwise;
                }
            }

            if (VolaticusBiopsis.this.f_19796_.m_188503_(m_183277_(450)) == 0) {
                this.angle = VolaticusBiopsis.this.f_19796_.m_188501_() * 2.0F * 3.1415927F;
                this.selectNext();
            }

            // Once the mob is close to the orbit point, the point advances to the next step of the
            // orbit.
            if (this.touchingTarget()) {
                this.selectNext();
            }

            // If the point is below and the block under the mob fails m_46859_, height is forced
            // to at least 1, so the point sits no lower than 3 below the anchor. The next check
            // does the reverse for the block above, forcing height to at most -1, at least 5 below
            // the anchor.
            if (VolaticusBiopsis.this.moveTargetPoint.f_82480_ < VolaticusBiopsis.this.m_20186_() && !VolaticusBiopsis.this.m_9236_().m_46859_(VolaticusBiopsis.this.m_20183_().m_6625_(1))) {
                this.height = Math.max(1.0F, this.height);
                this.selectNext();
            }

            if (VolaticusBiopsis.this.moveTargetPoint.f_82480_ > VolaticusBiopsis.this.m_20186_() && !VolaticusBiopsis.this.m_9236_().m_46859_(VolaticusBiopsis.this.m_20183_().m_6630_(1))) {
                this.height = Math.min(-1.0F, this.height);
                this.selectNext();
            }

            // Velocity is also set here, from the offset between moveTargetPoint and the current
            // position and the factor 0.7; the move control sets velocity from the same point too.
            Vec3 direction = VolaticusBiopsis.this.moveTargetPoint.m_82546_(VolaticusBiopsis.this.m_20182_()).m_82541_().m_82490_(0.699999988079071D);
            VolaticusBiopsis.this.m_20256_(direction);
        }

        private void selectNext() {
            // An anchor still equal to BlockPos.f_121853_ is replaced by the current block
            // position, so the orbit starts around where the mob is.
            if (BlockPos.f_121853_.equals(VolaticusBiopsis.this.anchorPoint)) {
                VolaticusBiopsis.this.anchorPoint = VolaticusBiopsis.this.m_20183_();
            }

            // Each call moves the angle 15 degrees (0.2618 radians) in the chosen direction, so an
            // angle of 0 becomes 0.2618 after one call and a full turn takes 24 calls; with height
            // 0 the point sits 4 below the anchor.
            this.angle += this.clockwise * 15.0F * 0.017453292F;
            VolaticusBiopsis.this.moveTargetPoint = Vec3.m_82528_(VolaticusBiopsis.this.anchorPoint).m_82520_(this.distance * Mth.m_14089_(this.angle), -4.0F + this.height, this.distance * Mth.m_14031_(this.angle));
        }
    }

    class VolaticusBiopsisLookControl extends LookControl {
        public VolaticusBiopsisLookControl(Mob pMob) {
            super(pMob);
        }

        /**
         * Left empty, so this control does nothing when called and rotation is set by the move and
         * body rotation controls instead.
         */
        public void m_8128_() {
        }
    }

    class VolaticusBiopsisMoveControl extends MoveControl {
        public VolaticusBiopsisMoveControl(Mob pMob) {
            super(pMob);
        }

        public void m_8126_() {
            // When f_19862_ is set, the yaw is turned 180 degrees before steering, and the
            // 4-degree turn limit below then works from that reversed heading.
            if (VolaticusBiopsis.this.f_19862_) {
                VolaticusBiopsis.this.m_146922_(VolaticusBiopsis.this.m_146908_() + 180.0F);
            }

            // Direction from the current position to moveTargetPoint. Nothing is applied while the
            // horizontal gap is 1.0E-5 or less, which also keeps the division below away from
            // zero.
            double dx = VolaticusBiopsis.this.moveTargetPoint.f_82479_ - VolaticusBiopsis.this.m_20185_();
            double dy = VolaticusBiopsis.this.moveTargetPoint.f_82480_ - VolaticusBiopsis.this.m_20186_();
            double dz = VolaticusBiopsis.this.moveTargetPoint.f_82481_ - VolaticusBiopsis.this.m_20189_();
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(horizontalDistance) > 1.0E-5D) {
                // The horizontal parts shrink as the vertical gap grows. E.g. with dx 10, dz 0 and
                // dy 5, the scale is 1 - 3.5 / 10 = 0.65, so dx becomes 6.5 and total is sqrt(6.5²
                // + 5²), about 8.2.
                double horizontalScale = 1.0D - Math.abs(dy * 0.7D) / horizontalDistance;

                dx *= horizontalScale;
                dz *= horizontalScale;

                horizontalDistance = Math.sqrt(dx * dx + dz * dz);

                double total = Math.sqrt(dx * dx + dz * dz + dy * dy);

                float prevYaw = VolaticusBiopsis.this.m_146908_();
                // atan2 gives the angle from +X, and the 90 degree offset converts it to this
                // mob's yaw frame. moveYaw below adds the 90 back before taking the cosine and
                // sine.
                float targetYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;

                // Yaw moves toward targetYaw by at most 4 degrees per call.
                float newYaw = Mth.m_14148_(prevYaw, targetYaw, 4.0F);
                VolaticusBiopsis.this.m_146922_(newYaw);
                VolaticusBiopsis.this.f_20883_ = VolaticusBiopsis.this.m_146908_();


                // Pitch is positive when the target is above (dy > 0), so motionY below points
                // upward in that case.
                float pitch = (float) -(Math.atan2(-dy, horizontalDistance) * (180F / Math.PI));
                VolaticusBiopsis.this.m_146926_(pitch);


                // The gap between the old yaw and targetYaw, measured before the 4-degree step,
                // decides how much speed is cut.
                float turnDiff = Mth.m_14145_(prevYaw, targetYaw);

                // Slow down while turning sharply
                float turnFactor = Mth.m_14036_(1.0F - turnDiff / 45.0F, 0.5F, 1.0F);

                // Speed is 1.1 times turnFactor. The expression 1 - turnDiff / 45 is 1 with no gap
                // and 0.5 at 22.5 degrees, and Mth.m_14036_ gets the bounds 0.5 and 1.
                float baseSpeed = 1.1F;
                float speed = baseSpeed * turnFactor;

                float moveYaw = VolaticusBiopsis.this.m_146908_() + 90.0F;
                // Each axis is weighted by its absolute share of total, so the signs come only
                // from the cosine, sine and pitch terms. Continuing the example, dx 6.5 and dy 5
                // with total 8.2 give factors of about 0.79 for motionX and 0.61 for motionY.
                double motionX = speed * Math.cos(moveYaw * 0.017453292519943295D) * Math.abs(dx / total);
                double motionZ = speed * Math.sin(moveYaw * 0.017453292519943295D) * Math.abs(dz / total);
                double motionY = speed * Math.sin(pitch * 0.017453292519943295D) * Math.abs(dy / total);
                VolaticusBiopsis.this.m_20256_(new Vec3(motionX, motionY, motionZ));
            }
        }
    }

    abstract class VolaticusBiopsisMoveTargetGoal extends Goal {
        public VolaticusBiopsisMoveTargetGoal() {
            // Both movement goals carry the MOVE flag, so the goal selector runs at most one of
            // them at a time.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean touchingTarget() {
            // The circle goal calls this to decide when to move on to the next orbit point.
            return VolaticusBiopsis.this.moveTargetPoint.m_82531_(VolaticusBiopsis.this.m_20185_(), VolaticusBiopsis.this.m_20186_(), VolaticusBiopsis.this.m_20189_()) < 4.0D;
        }
    }

    class VolaticusBiopsisSweepAttackGoal extends VolaticusBiopsisMoveTargetGoal {
        VolaticusBiopsisSweepAttackGoal() {
            super();
        }

        public boolean m_8036_() {
            // Runs only while there is a target and the phase is SWOOP, so the strategy goal's
            // phase switch is what starts it.
            return VolaticusBiopsis.this.m_5448_() != null && VolaticusBiopsis.this.attackPhase == VolaticusBiopsis.AttackPhase.SWOOP;
        }

        /**
         * Stops when there is no target, when m_6084_ is false, or for a player where m_5833_ or
         * m_7500_ is true; otherwise it stops as soon as m_8036_ fails, e.g. when m_8037_ below
         * sets the phase back to CIRCLE.
         */
        public boolean m_8045_() {
            LivingEntity livingentity = VolaticusBiopsis.this.m_5448_();
            if (livingentity == null) {
                return false;
            } else if (!livingentity.m_6084_()) {
                return false;
            } else {
                if (livingentity instanceof Player) {
                Player player = (Player)livingentity;
                    if (livingentity.m_5833_() || player.m_7500_()) {
                        return false;
                    }
                }

                return this.m_8036_();
            }
        }

        public void m_8041_() {
            // Ending a swoop clears the target, so the strategy goal stops as well and re-anchors
            // above the ground, and a new cycle needs the target goal to pick a player again.
            VolaticusBiopsis.this.m_6710_(null);
            VolaticusBiopsis.this.attackPhase = VolaticusBiopsis.AttackPhase.CIRCLE;
        }

        public void m_8037_() {
            LivingEntity livingentity = VolaticusBiopsis.this.m_5448_();
            if (livingentity != null) {
                // The target point follows the target on every call, at its x and z and at
                // m_20227_(0.5) for height.
                VolaticusBiopsis.this.moveTargetPoint = new Vec3(livingentity.m_20185_(), livingentity.m_20227_(0.5D), livingentity.m_20189_());
                // Contact means this box, grown by 0.2, overlaps the target's box. The mob then
                // calls m_7327_ on the target and returns to CIRCLE, and the level event is
                // skipped when m_20067_ is true. Without contact, f_19862_ or an f_20916_ above 0
                // also ends the dive.
                if (VolaticusBiopsis.this.m_20191_().m_82400_(0.20000000298023224D).m_82381_(livingentity.m_20191_())) {
                    VolaticusBiopsis.this.m_7327_(livingentity);
                    VolaticusBiopsis.this.attackPhase = VolaticusBiopsis.AttackPhase.CIRCLE;
                    if (!VolaticusBiopsis.this.m_20067_()) {
                        VolaticusBiopsis.this.m_9236_().m_46796_(1039, VolaticusBiopsis.this.m_20183_(), 0);
                    }
                } else if (VolaticusBiopsis.this.f_19862_ || VolaticusBiopsis.this.f_20916_ > 0) {
                    VolaticusBiopsis.this.attackPhase = VolaticusBiopsis.AttackPhase.CIRCLE;
                }

            }
        }
    }
}
