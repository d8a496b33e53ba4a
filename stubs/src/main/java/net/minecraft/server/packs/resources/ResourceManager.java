// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.ResourceManager: finds data files by id.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Optional<Resource> m_213713_(ResourceLocation id);

    Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter);
}
