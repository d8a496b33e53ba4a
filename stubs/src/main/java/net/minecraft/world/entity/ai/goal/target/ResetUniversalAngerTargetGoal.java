// Stand-in for net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal: under universal anger, a hit from a player resets the mob's (and its kin's) anger.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;

public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
    private final T mob;
    private final boolean alertOthersOfSameType;
    private int lastHurtByPlayerTimestamp;

    public ResetUniversalAngerTargetGoal(T mob, boolean alertOthersOfSameType) {
        this.mob = mob;
        this.alertOthersOfSameType = alertOthersOfSameType;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_9236_().m_46469_().m_46207_(GameRules.f_46127_) && wasHurtByPlayer();
    }

    private boolean wasHurtByPlayer() {
        return mob.m_21188_() != null && mob.m_21188_().m_6095_() == EntityType.f_20532_
                && mob.m_21213_() > lastHurtByPlayerTimestamp;
    }

    @Override
    public void m_8056_() {
        lastHurtByPlayerTimestamp = mob.m_21213_();
        mob.m_21661_();
        if (alertOthersOfSameType) {
            double range = mob.m_21133_(Attributes.f_22277_);
            AABB area = AABB.m_82333_(mob.m_20182_()).m_82377_(range, 10.0, range);
            for (Mob other : mob.m_9236_().m_6443_(mob.getClass(), area, EntitySelector.f_20408_)) {
                if (other != mob) ((NeutralMob) other).m_21661_();
            }
        }
        super.m_8056_();
    }
}
