// Stand-in for Forge's IForgeRegistry: a Forge view of one game registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface IForgeRegistry<V> {
    /**
     * Only the key; Forge's IForgeRegistry also looks entries up.
     */
    ResourceKey<Registry<V>> getRegistryKey();
}
