// Stand-in for net.minecraft.world.entity.animal.Chicken: the vanilla chicken, which falls slowly.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Chicken extends Animal {
    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    /**
     * No egg laying here, unlike vanilla.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        Vec3 motion = m_20184_();
        if (!m_20096_() && motion.f_82480_ < 0.0D) m_20256_(motion.m_82542_(1.0D, 0.6D, 1.0D));
    }

    @Override
    protected void m_7840_(float fallDistance) {
    }
}
