/*
 * Forge builds this class for the untapped mod: it hands the mod event bus to PalladiumCoreForge,
 * then runs the shared AliensUntapped.init.
 */
package net.belvarel.untapped.forge;

import net.belvarel.untapped.AliensUntapped;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.threetag.palladiumcore.forge.PalladiumCoreForge;

@Mod("untapped")
@Mod.EventBusSubscriber(modid = "untapped", bus = Mod.EventBusSubscriber.Bus.MOD)
public class AliensUntappedForge {

    public AliensUntappedForge() {
        // Done before init, so the bus is already registered with Palladium when init runs.
        PalladiumCoreForge.registerModEventBus("untapped", FMLJavaModLoadingContext.get().getModEventBus());
        AliensUntapped.init();
    }
}
