package net.belvarel.untapped.entity.ai.goal;

import java.util.EnumSet;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.threetag.palladium.power.SuperpowerUtil;

/**
 * Culls extra clones. When a crowd exceeds the game rule's cap, the youngest one walks into the
 * nearest clone and is discarded.
 */
public class MergeGoal extends Goal {
    private final SplixsonClone mob;
    private final double speed;
    private final int mergeSearchRadius;
    private SplixsonClone target;

    public MergeGoal(SplixsonClone mob, double speed, int mergeSearchRadius) {
        this.mob = mob;
        this.speed = speed;
        this.mergeSearchRadius = mergeSearchRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Runs only on the server side.
        if (mob.m_9236_().f_46443_) return false;

        int cap = mob.m_9236_().m_46469_().m_46215_(Untapped.RULE_SPLIXSONAREACULLING);
        int mobCount = 0;
        LivingEntity youngest = mob;
        int youngestTime = mob.f_19797_;
        LivingEntity nearest = null;
        double nearestDist = Double.MAX_VALUE;

        AABB searchBox = mob.m_20191_().m_82400_(mergeSearchRadius);
        for (LivingEntity e : mob.m_9236_().m_45976_(LivingEntity.class, searchBox)) {
            boolean isPower = e instanceof SplixsonClone
                    || SuperpowerUtil.hasSuperpower(e, Untapped.alienId("splixson"));
            if (!isPower) continue;

            // The count leaves this mob out. With a cap of 3, merging needs 4 or more others
            // nearby.
            if (e != mob) mobCount++;

            // A lower tick count means a more recently spawned entity. Only the holder of the
            // minimum here goes on to merge; a tie goes to the lower entity id.
            if (e.f_19797_ < youngestTime || (e.f_19797_ == youngestTime && e.m_19879_() < youngest.m_19879_())) {
                youngest = e;
                youngestTime = e.f_19797_;
            }

            if (e != mob) {
                double dist = e.m_20280_(mob);
                if (dist < nearestDist) {
                    nearestDist = dist;
                    nearest = e;
                }
            }
        }

        // At or under the cap, nothing merges.
        if (mobCount <= cap) return false;

        // Only the chosen mob moves, and only toward a clone. The nearest may instead be a player
        // with the power, and then nothing happens.
        if (youngest == mob && nearest instanceof SplixsonClone sc) {
            this.target = sc;
            return true;
        }

        return false;
    }

    @Override
    public void m_8037_() {
        if (target == null) return;

        mob.m_21573_().m_5624_(target, speed);

        // Uses squared distance, so this means closer than about 0.89 blocks.
        if (mob.m_20280_(target) < 0.8) {
            mob.m_146870_();
        }
    }

    @Override
    public boolean m_8045_() {
        // 128 is a squared distance, about 11.3 blocks.
        return target != null && mob.m_20280_(target) < 128;
    }
}
