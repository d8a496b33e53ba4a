/*
 * Forge-bus subscriber for the untapped mod that handles no events.
 */
package net.belvarel.untapped.forge;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "untapped", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AUForgeEventHandler {
}
