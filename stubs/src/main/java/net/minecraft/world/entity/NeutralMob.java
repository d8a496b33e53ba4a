// Stand-in for net.minecraft.world.entity.NeutralMob: a mob that gets angry at whoever hurts it.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's interface, this stub has no saving, loading or per-tick updating of anger.
 */
public interface NeutralMob {
    int m_6784_();

    void m_7870_(int time);

    @Nullable
    UUID m_6120_();

    void m_6925_(@Nullable UUID target);

    void m_6825_();

    void m_6703_(@Nullable LivingEntity entity);

    void m_6710_(@Nullable LivingEntity target);

    boolean m_6779_(LivingEntity target);

    default boolean m_21674_(LivingEntity target) {
        if (!m_6779_(target)) return false;
        if (target.m_6095_() == EntityType.f_20532_ && m_21670_(target.m_9236_())) return true;
        return target.m_20148_().equals(m_6120_());
    }

    default boolean m_21670_(Level level) {
        return level.m_46469_().m_46207_(GameRules.f_46127_) && m_21660_() && m_6120_() == null;
    }

    default boolean m_21660_() {
        return m_6784_() > 0;
    }

    default void m_21661_() {
        m_6703_(null);
        m_6925_(null);
        m_6710_(null);
        m_7870_(0);
    }
}
