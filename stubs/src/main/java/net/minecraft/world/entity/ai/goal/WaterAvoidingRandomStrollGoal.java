// Stand-in for net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal: random stroll that heads for land when in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    protected Vec3 m_7037_() {
        // Any nearby spot here; the game seeks land.
        return f_25725_.m_20069_() ? randomPos(15) : super.m_7037_();
    }
}
