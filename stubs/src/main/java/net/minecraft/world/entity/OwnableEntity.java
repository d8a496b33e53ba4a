// Stand-in for net.minecraft.world.entity.OwnableEntity: an entity with an owner found by UUID among the level's players.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.level.Level;

public interface OwnableEntity {
    @Nullable
    UUID m_21805_();

    Level m_9236_();

    @Nullable
    default UUID getOwnerUUID() {
        return m_21805_();
    }

    @Nullable
    default LivingEntity m_269323_() {
        UUID uuid = m_21805_();
        return uuid == null ? null : m_9236_().m_46003_(uuid);
    }
}
