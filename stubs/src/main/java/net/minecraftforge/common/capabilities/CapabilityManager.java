// Stand-in for Forge's CapabilityManager: one Capability per type name, marked registered when RegisterCapabilitiesEvent names it.
package net.minecraftforge.common.capabilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new ConcurrentHashMap<>();

    public static <T> Capability<T> get(CapabilityToken<T> type) {
        return INSTANCE.get(type.getType(), false);
    }

    @SuppressWarnings("unchecked")
    <T> Capability<T> get(String name, boolean registering) {
        Capability<T> cap = (Capability<T>) providers.computeIfAbsent(name, Capability::new);
        if (registering) cap.registered = true;
        return cap;
    }
}
