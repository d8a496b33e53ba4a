package net.belvarel.untapped.entity.ai.goal;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

/**
 * Targets the nearest entity of the given class, but only while the clone decides its own targets:
 * not while it is told to attack its owner's target, told to stay put, or not aggressive.
 */
public class AttackableTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    private final SplixsonClone clone;

    public AttackableTargetGoal(SplixsonClone clone, Class<T> targetType, boolean mustSee, @Nullable Predicate<LivingEntity> targetPredicate) {
        super(clone, targetType, 10, mustSee, false, targetPredicate);
        this.clone = clone;
    }

    @Override
    public boolean m_8036_() {
        // The clone's own three checks come first, so the parent's nearest-target search runs only
        // when all of them allow it.
        return !clone.getAttackOwnerTarget() && !clone.getIsStayingPut() && clone.m_5912_() && super.m_8036_();
    }
}
