/*
 * Holds the Forge deferred registers for mob effects and potions under the untapped namespace, and
 * declares five effect entries, each built from its constructor reference.
 */
package net.belvarel.untapped.mob_effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UntappedMobEffects {
    /**
     * These registers take effect only once register is called on them with the mod event bus, and
     * calling RegistryObject.get() before registration finishes throws.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "untapped");
    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(ForgeRegistries.POTIONS, "untapped");
    /**
     * Each name becomes a registry id such as untapped:restrained, and Forge calls the supplier
     * during registration, not when this class loads.
     */
    public static final RegistryObject<EnragedMobEffect> ENRAGED = EFFECTS.register("enraged", EnragedMobEffect::new);
    public static final RegistryObject<CrushedMobEffect> CRUSHED = EFFECTS.register("crushed", CrushedMobEffect::new);
    public static final RegistryObject<RestrainedMobEffect> RESTRAINED = EFFECTS.register("restrained", RestrainedMobEffect::new);
    public static final RegistryObject<ParalyzedMobEffect> PARALYZED = EFFECTS.register("paralyzed", ParalyzedMobEffect::new);
    public static final RegistryObject<SignalDisruptionMobEffect> SIGNAL_DISRUPTION = EFFECTS.register("signal_disruption", SignalDisruptionMobEffect::new);
}
