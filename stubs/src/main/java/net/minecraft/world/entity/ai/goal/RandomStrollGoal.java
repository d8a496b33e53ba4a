// Stand-in for net.minecraft.world.entity.ai.goal.RandomStrollGoal: now and then walks to a random spot nearby (no pathfinding: a random point around the mob at its height).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import java.util.EnumSet;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected double f_25726_;
    protected double f_25727_;
    protected double f_25728_;
    protected final double f_25729_;
    protected int f_25730_;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.f_25725_ = mob;
        this.f_25729_ = speedModifier;
        this.f_25730_ = interval;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (f_25725_.m_20160_()) return false;
        // The game's default also declines once the mob has been idle for 100 ticks or more; this
        // stub skips that check.
        if (f_25725_.m_217043_().m_188503_(m_186073_(f_25730_)) != 0) return false;
        Vec3 pos = m_7037_();
        // Never null in this stub.
        if (pos == null) return false;
        f_25726_ = pos.f_82479_;
        f_25727_ = pos.f_82480_;
        f_25728_ = pos.f_82481_;
        return true;
    }

    protected Vec3 m_7037_() {
        return randomPos(10);
    }

    protected Vec3 randomPos(int horizontalRange) {
        int dx = f_25725_.m_217043_().m_188503_(2 * horizontalRange + 1) - horizontalRange;
        int dz = f_25725_.m_217043_().m_188503_(2 * horizontalRange + 1) - horizontalRange;
        return new Vec3(f_25725_.m_20185_() + dx, f_25725_.m_20186_(), f_25725_.m_20189_() + dz);
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().m_26571_() && !f_25725_.m_20160_();
    }

    @Override
    public void m_8056_() {
        f_25725_.m_21573_().m_26519_(f_25726_, f_25727_, f_25728_, f_25729_);
    }

    @Override
    public void m_8041_() {
        f_25725_.m_21573_().m_26573_();
        super.m_8041_();
    }
}
