/*
 * Mod entry point whose constructor passes the mod event bus to PalladiumCore under the "untapped"
 * id, then runs Untapped.init on every side and Untapped.ClientModEvents.init only when
 * Platform.isClient reports a client.
 */
package net.belvarel.untapped.events;

import net.belvarel.untapped.Untapped;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.threetag.palladiumcore.forge.PalladiumCoreForge;
import net.threetag.palladiumcore.util.Platform;

@Mod("untapped")
@Mod.EventBusSubscriber(modid = "untapped", bus = Mod.EventBusSubscriber.Bus.MOD)
public class AliensUntappedForge {
    public AliensUntappedForge() {
        PalladiumCoreForge.registerModEventBus("untapped", FMLJavaModLoadingContext.get().getModEventBus());

        Untapped.init();

        if (Platform.isClient()) {
            Untapped.ClientModEvents.init();
        }
    }
}
