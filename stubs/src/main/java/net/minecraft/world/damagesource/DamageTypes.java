// Stand-in for net.minecraft.world.damagesource.DamageTypes: keys of the vanilla damage types the host uses, and their registration.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268433_ = key("generic");
    ResourceKey<DamageType> f_286979_ = key("generic_kill");
    ResourceKey<DamageType> f_268566_ = key("mob_attack");
    ResourceKey<DamageType> f_268464_ = key("player_attack");
    ResourceKey<DamageType> f_268739_ = key("arrow");
    ResourceKey<DamageType> f_268534_ = key("trident");

    private static ResourceKey<DamageType> key(String id) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
    }

    /**
     * Registers into a live registry and skips keys already present; vanilla's bootstrap feeds a
     * data-generation context instead.
     */
    static void bootstrap(Registry<DamageType> registry) {
        register(registry, f_268433_, new DamageType("generic", 0.0F));
        register(registry, f_286979_, new DamageType("genericKill", 0.0F));
        register(registry, f_268566_, new DamageType("mob", 0.1F));
        register(registry, f_268464_, new DamageType("player", 0.1F));
        register(registry, f_268739_, new DamageType("arrow", 0.1F));
        register(registry, f_268534_, new DamageType("trident", 0.1F));
    }

    private static void register(Registry<DamageType> registry, ResourceKey<DamageType> key, DamageType type) {
        if (!registry.m_7804_(key.m_135782_())) registry.register(key.m_135782_(), type);
    }
}
