/*
 * Registers the mod's sound events through a Forge deferred register and keeps one registry handle
 * per sound. Each static field queues a supplier on SOUND_EVENTS while the class initializes, and
 * those suppliers run only after register has attached SOUND_EVENTS to an event bus, so register
 * must be called before any handle is resolved.
 */
package net.belvarel.untapped.sound;

import net.belvarel.untapped.Untapped;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UntappedSounds {
    /**
     * Entries get registry names in the "untapped" namespace, so the name "ditto_taunt" becomes
     * untapped:ditto_taunt.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "untapped");

    /**
     * Names must be unique within this register; reusing one makes DeferredRegister throw while
     * this class initializes.
     */
    public static final RegistryObject<SoundEvent> DITTO_TAUNT = registerSoundEvents("ditto_taunt");
    public static final RegistryObject<SoundEvent> PROTOTYPE_SCAN = registerSoundEvents("prototype_scan");
    public static final RegistryObject<SoundEvent> RECAL_SCAN = registerSoundEvents("recal_scan");
    public static final RegistryObject<SoundEvent> ULT_SCAN = registerSoundEvents("ult_scan");
    public static final RegistryObject<SoundEvent> OMNIVERSE_SCAN = registerSoundEvents("omniverse_scan");
    public static final RegistryObject<SoundEvent> ULT_SCANNING_BEAM = registerSoundEvents("ult_scanning_beam");
    public static final RegistryObject<SoundEvent> ULT_UNKNOWN_DNA = registerSoundEvents("ult_unknown_dna");
    public static final RegistryObject<SoundEvent> ORYCTINI_BEAM = registerSoundEvents("oryctini_beam");
    public static final RegistryObject<SoundEvent> ORYCTINI_BLAST = registerSoundEvents("oryctini_blast");
    public static final RegistryObject<SoundEvent> OMNITRIX_RESET = registerSoundEvents("omnitrix_reset");
    public static final RegistryObject<SoundEvent> ULTIMATRIX_RESET = registerSoundEvents("ultimatrix_reset");
    public static final RegistryObject<SoundEvent> PARALLEL_SIGNAL = registerSoundEvents("parallel_signal");
    public static final RegistryObject<SoundEvent> RELINKED_PRIMUS = registerSoundEvents("relinked_primus");
    public static final RegistryObject<SoundEvent> UNAVAILABLE_FUNCTION = registerSoundEvents("unavailable_function");
    public static final RegistryObject<SoundEvent> UNAVAILABLE_FUNCTION_STANDBY = registerSoundEvents("unavailable_function_standby");
    public static final RegistryObject<SoundEvent> OMNITRIX_BEEPING = registerSoundEvents("omnitrix_beeping");
    public static final RegistryObject<SoundEvent> DNA_SEQUENCER_ERROR = registerSoundEvents("dna_sequencer_error");

    private static RegistryObject<SoundEvent> registerSoundEvents(String name) {
        // The SoundEvent is built from Untapped.id(name) only when the registry event fires, not
        // when this method returns the handle.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(Untapped.id(name)));
    }

    /**
     * Call once; DeferredRegister refuses to be attached to a second bus.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
