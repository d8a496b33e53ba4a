// Stand-in for Minecraft 1.20.1's net.minecraft.core.RegistryAccess: the built-in registries plus a server's data registries (structures, damage types).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess {
    private final Map<ResourceLocation, Registry<?>> data = new HashMap<>();

    public RegistryAccess() {
        // Only these two data registries exist and they start empty, unlike vanilla's, which
        // datapacks fill.
        data.put(Registries.f_256944_.m_135782_(), new Registry<>(Registries.f_256944_));
        data.put(Registries.f_268580_.m_135782_(), new Registry<>(Registries.f_268580_));
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = data.get(key.m_135782_());
        if (registry == null) registry = BuiltInRegistries.f_257047_.m_7745_(key.m_135782_());
        return Optional.ofNullable((Registry<E>) registry);
    }

    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.m_135782_()));
    }

    public <E> Registry<E> m_255025_(ResourceKey<? extends Registry<? extends E>> key) {
        return m_175515_(key);
    }
}
