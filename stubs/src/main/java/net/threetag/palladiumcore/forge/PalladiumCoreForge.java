// Stand-in for PalladiumCoreForge: remembers each mod's event bus so PalladiumCore registers can attach to it.
package net.threetag.palladiumcore.forge;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraftforge.eventbus.api.IEventBus;

public class PalladiumCoreForge {
    private static final Map<String, IEventBus> MOD_EVENT_BUSES = new HashMap<>();

    public static void registerModEventBus(String modId, IEventBus bus) {
        if (MOD_EVENT_BUSES.putIfAbsent(modId, bus) != null) {
            throw new IllegalStateException("Duplicate mod event bus for mod '" + modId + "'");
        }
    }

    public static Optional<IEventBus> getModEventBus(String modId) {
        return Optional.ofNullable(MOD_EVENT_BUSES.get(modId));
    }
}
