// Stand-in for net.minecraft.world.entity.ai.control.BodyRotationControl: keeps a mob's body turned with its movement and within reach of its head.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class BodyRotationControl implements Control {
    private final Mob mob;

    public BodyRotationControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * In this stub a still mob's body never eases toward its head, unlike in the game.
     */
    public void m_8121_() {
        double dx = mob.m_20185_() - mob.f_19854_;
        double dz = mob.m_20189_() - mob.f_19856_;
        if (dx * dx + dz * dz > 2.5E-7) {
            mob.f_20883_ = mob.m_146908_();
        }
        float max = mob.m_8085_();
        float diff = (mob.f_20885_ - mob.f_20883_) % 360.0F;
        if (diff >= 180.0F) diff -= 360.0F;
        if (diff < -180.0F) diff += 360.0F;
        if (Math.abs(diff) > max) mob.f_20883_ = mob.f_20885_ - Math.signum(diff) * max;
    }
}
