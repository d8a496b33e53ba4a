// Stand-in for PalladiumCore's PalladiumRegistry: a custom registry (id <-> object) such as Palladium's abilities.
package net.threetag.palladiumcore.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class PalladiumRegistry<T> {
    private final ResourceLocation id;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    private PalladiumRegistry(ResourceLocation id) {
        this.id = id;
    }

    public static <T> PalladiumRegistry<T> create(Class<T> type, ResourceLocation id) {
        return new PalladiumRegistry<>(id);
    }

    public void register(ResourceLocation key, T value) {
        if (this.entries.containsKey(key)) {
            throw new IllegalStateException("Duplicate registration " + key + " in " + this.id);
        }
        this.entries.put(key, value);
    }

    public T get(ResourceLocation key) {
        return this.entries.get(key);
    }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : this.entries.entrySet()) {
            if (e.getValue() == value) {
                return e.getKey();
            }
        }
        return null;
    }

    public Set<ResourceLocation> getIds() {
        return this.entries.keySet();
    }
}
