package net.belvarel.untapped.entity.ai.goal;

import java.util.EnumSet;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Walks the clone to the entity it was told to restrain, for as long as that target is set and
 * alive.
 */
public class RestrainEntityGoal extends Goal {
    private final SplixsonClone mob;
    private final double speed;

    public RestrainEntityGoal(SplixsonClone mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // No continue check is overridden, so the base goal repeats this one. A cleared or dead
        // target therefore ends the goal.
        return mob.restrainingTarget != null && mob.restrainingTarget.m_6084_();
    }

    @Override
    public void m_8037_() {
        if (mob.restrainingTarget == null) return;
        mob.m_21563_().m_148051_(mob.restrainingTarget);
        mob.m_21573_().m_5624_(mob.restrainingTarget, speed);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }
}
