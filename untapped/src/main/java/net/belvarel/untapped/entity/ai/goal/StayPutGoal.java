/*
 * Holds a SplixsonClone in place while getIsStayingPut is true, claiming the JUMP and MOVE flags
 * so that goals needing them cannot run alongside it.
 */
package net.belvarel.untapped.entity.ai.goal;

import java.util.EnumSet;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.ai.goal.Goal;

public class StayPutGoal extends Goal {
    private final SplixsonClone mob;

    public StayPutGoal(SplixsonClone mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return mob.getIsStayingPut();
    }

    @Override
    public void m_8056_() {
        // Rechecks the flag, then stops navigation and passes null to m_6710_.
        if (!mob.getIsStayingPut()) return;
        mob.m_21573_().m_26573_();
        mob.m_6710_(null);
        super.m_8056_();
    }
}
