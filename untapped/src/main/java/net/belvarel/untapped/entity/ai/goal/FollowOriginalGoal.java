/*
 * Makes a SplixsonClone path toward the entity from clone.m_269323_. It starts once m_20280_ to
 * that entity reaches startDistance squared and stops within stopDistance squared. The start check
 * caches that entity in owner, which the tick and continue checks rely on, and the stop step nulls
 * it again. Starting saves the clone's value for BlockPathTypes.WATER and sets it to 0, and
 * stopping restores it, so the two must run in pairs. Ticks re-path only when the countdown in
 * timeToRecalcPath runs out.
 */
package net.belvarel.untapped.entity.ai.goal;

import java.util.EnumSet;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class FollowOriginalGoal extends Goal {
    public static final int TELEPORT_WHEN_DISTANCE_IS = 12;
    private static final int MIN_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING = 2;
    private static final int MAX_HORIZONTAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING = 3;
    private static final int MAX_VERTICAL_DISTANCE_FROM_PLAYER_WHEN_TELEPORTING = 1;

    private SplixsonClone clone;
    private LivingEntity owner;
    private final LevelReader level;
    private final double speedModifier;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    private float oldWaterCost;
    private final boolean canFly;

    public FollowOriginalGoal(SplixsonClone mob,
                         double speedModifier,
                         float startDistance,
                         float stopDistance,
                         boolean canFly) {
        this.clone = mob;
        this.level = mob.m_9236_();
        this.speedModifier = speedModifier;
        this.navigation = mob.m_21573_();
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        // The check runs after every field is set, so an unsupported navigation type fails
        // construction with IllegalArgumentException.
        if (!(mob.m_21573_() instanceof GroundPathNavigation) && !(mob.m_21573_() instanceof FlyingPathNavigation)) {
            throw new IllegalArgumentException("Unsupported mob type for FollowOwnerGoal");
        }
    }

    /**
     * Returns whether the Goal should begin execution.
     */
    @Override
    public boolean m_8036_() {
        // Refuses to start when m_269323_ is null or reports m_5833_, when unableToMove holds, or
        // while the clone is still too close. For example, startDistance 10 needs m_20280_ of at
        // least 100.
        LivingEntity livingentity = clone.m_269323_();
        if (livingentity == null) {
            return false;
        } else if (livingentity.m_5833_()) {
            return false;
        } else if (this.unableToMove()) {
            return false;

        } else if (this.clone.m_20280_(livingentity) < this.startDistance * this.startDistance) {

            return false;
        } else {
            // owner is assigned only on a successful start, and the tick dereferences it without a
            // null check.
            this.owner = livingentity;
            return true;
        }
    }
    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    @Override
    public boolean m_8045_() {
        // Stops when the navigation reports m_26571_ or when the clone is within stopDistance
        // squared. That test is inclusive, while the start test is strict.
        if (this.navigation.m_26571_()) {
            return false;
        }
        if (this.unableToMove()) {
            return false;

        } else {
            return !(this.clone.m_20280_(this.owner) <= this.stopDistance * this.stopDistance);
        }
    }

    private boolean unableToMove() {
        // Checked both before starting and while running, so either condition on the clone halts
        // following.
        return this.clone.m_20159_() || this.clone.m_21523_();
    }

    public void m_8056_() {
        // Zero lets the first tick re-path immediately, because the countdown is decremented
        // before it is tested.
        this.timeToRecalcPath = 0;
        this.oldWaterCost = this.clone.m_21439_(BlockPathTypes.WATER);
        this.clone.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    /**
     * Reset the task's internal state. Called when this task is interrupted by another one
     */
    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
        // Undoes the 0 that m_8056_ set by restoring the value it saved.
        this.clone.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    public void m_8037_() {
        this.clone.m_21563_().m_24960_(this.owner, 10.0F, this.clone.m_8132_());
            if (--this.timeToRecalcPath <= 0) {
                // Resets the countdown to m_183277_(10), so m_5624_ runs once per that many ticks
                // rather than every tick.
                this.timeToRecalcPath = this.m_183277_(10);
                this.navigation.m_5624_(this.owner, this.speedModifier);
            }
    }

    private int randomIntInclusive(int min, int max) {
        // Passes max - min + 1 to m_188503_ and adds min. With 2 and 3, the bound passed is 2 and
        // the offset is 2.
        return this.clone.m_217043_().m_188503_(max - min + 1) + min;
    }
}
