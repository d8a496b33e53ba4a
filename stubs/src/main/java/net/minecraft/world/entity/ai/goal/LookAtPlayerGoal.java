// Stand-in for net.minecraft.world.entity.ai.goal.LookAtPlayerGoal: now and then looks at the nearest entity of a class for a few seconds.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import java.util.EnumSet;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    protected Entity f_25513_;
    protected final float f_25514_;
    private int lookTime;
    protected final float f_25515_;
    protected final Class<? extends LivingEntity> f_25516_;
    protected final TargetingConditions f_25517_;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.f_25512_ = mob;
        this.f_25516_ = lookAtType;
        this.f_25514_ = lookDistance;
        this.f_25515_ = probability;
        this.m_7021_(EnumSet.of(Flag.LOOK));
        this.f_25517_ = TargetingConditions.m_148353_().m_26883_(lookDistance);
    }

    @Override
    public boolean m_8036_() {
        if (f_25512_.m_217043_().m_188501_() >= f_25515_) return false;
        if (f_25512_.m_5448_() != null) f_25513_ = f_25512_.m_5448_();
        LivingEntity nearest = null;
        double best = Double.MAX_VALUE;
        // Distance is measured from the mob's position, and Player targets are found in the same
        // box; the game measures from the mob's eye height and finds players by range alone.
        for (LivingEntity candidate : f_25512_.m_9236_().m_6443_(f_25516_, f_25512_.m_20191_().m_82377_(f_25514_, 3.0, f_25514_), e -> true)) {
            if (!f_25517_.m_26885_(f_25512_, candidate)) continue;
            double distance = f_25512_.m_20280_(candidate);
            if (distance < best) {
                best = distance;
                nearest = candidate;
            }
        }
        f_25513_ = nearest;
        return f_25513_ != null;
    }

    @Override
    public boolean m_8045_() {
        if (!f_25513_.m_6084_()) return false;
        return f_25512_.m_20280_(f_25513_) <= (double) (f_25514_ * f_25514_) && lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = m_183277_(40 + f_25512_.m_217043_().m_188503_(40));
    }

    @Override
    public void m_8041_() {
        f_25513_ = null;
    }

    @Override
    public void m_8037_() {
        if (f_25513_.m_6084_()) {
            f_25512_.m_21563_().m_24946_(f_25513_.m_20185_(), f_25513_.m_20186_() + f_25513_.m_20192_(), f_25513_.m_20189_());
            --lookTime;
        }
    }
}
