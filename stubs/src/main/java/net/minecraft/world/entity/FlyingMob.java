// Stand-in for net.minecraft.world.entity.FlyingMob: a mob that flies (no gravity, air friction, no fall damage).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class FlyingMob extends Mob {
    protected FlyingMob(EntityType<? extends FlyingMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_7840_(float fallDistance) {
    }

    @Override
    public void m_7023_(Vec3 input) {
        if (m_21515_()) {
            // Ground friction is fixed at 0.6, unlike Minecraft, which reads the block below.
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            m_19920_(m_20096_() ? 0.1F * (0.16277137F / (friction * friction * friction)) : 0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            m_20256_(m_20184_().m_82490_(friction));
        }
    }
}
