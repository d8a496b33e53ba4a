/*
 * A target goal for a splixson clone that answers the clone owner's fights. canUse checks first
 * whoever last hurt the owner, then, if the clone is told to attack its owner's target, whoever
 * the owner last hurt. Each must pass the targeting check and clone.wantsToAttack. start sets the
 * chosen target and records the owner's two hit timestamps, so a hit already acted on is not
 * picked again.
 */
package net.belvarel.untapped.entity.ai.goal;

import java.util.EnumSet;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * The clone targets whatever last hurt its owner, and, while told to attack its owner's target,
 * whatever its owner last hurt. Each hit is acted on once.
 */
public class SplixsonOwnerHurtTargetGoal extends TargetGoal {
    private final SplixsonClone clone;
    /**
     * Chosen in canUse and applied in start, which relies on start following a successful canUse.
     */
    private LivingEntity ownerTarget;
    /**
     * Both timestamps start at 0 and change only in start. A hit counts as new only when the
     * owner's current timestamp differs from the stored one.
     */
    private int hurtByTimestamp;
    private int hurtTimestamp;

    public SplixsonOwnerHurtTargetGoal(SplixsonClone clone) {
        super(clone, false);
        this.clone = clone;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity owner = clone.m_269323_();
        if (owner == null) return false;
        // Being hurt is checked before the owner's own attacks, so a fresh attacker wins when both
        // are new.
        if (owner.m_21213_() != hurtByTimestamp && canTarget(owner.m_21188_(), owner)) {
            ownerTarget = owner.m_21188_();
            return true;
        }
        // The owner's own target is only considered while getAttackOwnerTarget is set.
        if (clone.getAttackOwnerTarget() && owner.m_21215_() != hurtTimestamp && canTarget(owner.m_21214_(), owner)) {
            ownerTarget = owner.m_21214_();
            return true;
        }
        return false;
    }

    private boolean canTarget(LivingEntity target, LivingEntity owner) {
        // A null entity fails here, before the targeting check and wantsToAttack run.
        return target != null && this.m_26150_(target, TargetingConditions.f_26872_) && clone.wantsToAttack(target, owner);
    }

    @Override
    public void m_8056_() {
        // The target is set before the timestamps are recorded and before super.start runs.
        this.f_26135_.m_6710_(ownerTarget);
        LivingEntity owner = clone.m_269323_();
        if (owner != null) {
            hurtByTimestamp = owner.m_21213_();
            hurtTimestamp = owner.m_21215_();
        }
        super.m_8056_();
    }
}
