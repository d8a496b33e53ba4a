// Stand-in for Palladium's PalladiumSoundEvents: Palladium's sounds, registered through its PalladiumCore register.
package net.threetag.palladium.sound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.threetag.palladiumcore.registry.DeferredRegister;
import net.threetag.palladiumcore.registry.RegistrySupplier;

public class PalladiumSoundEvents {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create("palladium", Registries.f_256840_);
    public static final RegistrySupplier<SoundEvent> MULTIVERSE_SEARCH = SOUNDS.register("multiverse_search",
            () -> SoundEvent.m_262824_(new ResourceLocation("palladium", "multiverse_search")));
}
