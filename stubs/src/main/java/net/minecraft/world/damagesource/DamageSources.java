// Stand-in for net.minecraft.world.damagesource.DamageSources: builds damage sources from a level's damage type registry.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(Level level) {
        this.damageTypes = level.m_9598_().m_175515_(Registries.f_268580_);
        // Registers the damage types in code here; vanilla builds DamageSources from a
        // RegistryAccess whose damage types come from data packs.
        DamageTypes.bootstrap(damageTypes);
    }

    public DamageSource m_269079_(ResourceKey<DamageType> key) {
        return new DamageSource(damageTypes.m_246971_(key));
    }

    public DamageSource m_268998_(ResourceKey<DamageType> key, @Nullable Entity entity) {
        return new DamageSource(damageTypes.m_246971_(key), entity);
    }

    public DamageSource m_269264_() {
        // Builds a new source on each call; vanilla returns one instance cached at construction.
        return m_269079_(DamageTypes.f_268433_);
    }

    public DamageSource m_287172_() {
        return m_269079_(DamageTypes.f_286979_);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return m_268998_(DamageTypes.f_268566_, mob);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return m_269333_(mob);
    }

    public DamageSource m_269418_(Entity arrow, @Nullable Entity owner) {
        return new DamageSource(damageTypes.m_246971_(DamageTypes.f_268739_), arrow, owner);
    }

    public DamageSource m_269525_(Entity trident, @Nullable Entity owner) {
        return new DamageSource(damageTypes.m_246971_(DamageTypes.f_268534_), trident, owner);
    }

    public DamageSource m_269075_(Player player) {
        return m_268998_(DamageTypes.f_268464_, player);
    }

    public DamageSource playerAttack(Player player) {
        return m_269075_(player);
    }
}
