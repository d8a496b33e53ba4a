// Stand-in for Forge's ForgeRegistries: views over the game's BuiltInRegistries storage.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new View<>(Registries.f_256747_, () -> BuiltInRegistries.f_256975_);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new View<>(Registries.f_256929_, () -> BuiltInRegistries.f_256974_);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new View<>(Registries.f_256840_, () -> BuiltInRegistries.f_256894_);
    public static final IForgeRegistry<Potion> POTIONS = new View<>(Registries.f_256973_, () -> BuiltInRegistries.f_256980_);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new View<>(Registries.f_256939_, () -> BuiltInRegistries.f_256780_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new View<>(Registries.f_256922_, () -> BuiltInRegistries.f_257049_);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new View<>(Registries.f_256798_, () -> BuiltInRegistries.f_256818_);

    /**
     * Through IForgeRegistry this view offers only its registry key, while Forge's IForgeRegistry
     * also looks up, lists and checks entries.
     */
    private record View<V>(ResourceKey<Registry<V>> key, Supplier<Registry<V>> registry) implements IForgeRegistry<V> {
        @Override
        public ResourceKey<Registry<V>> getRegistryKey() {
            return key;
        }
    }
}
