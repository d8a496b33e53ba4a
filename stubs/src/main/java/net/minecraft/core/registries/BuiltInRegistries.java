// Stand-in for Minecraft 1.20.1's net.minecraft.core.registries.BuiltInRegistries: the game's static registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

/**
 * Vanilla holds many more registries, then freezes them after bootstrap and rejects empty ones;
 * this stub does neither.
 */
public final class BuiltInRegistries {
    public static final Registry<Registry<?>> f_257047_ = new Registry<>(ResourceKey.m_135788_(new net.minecraft.resources.ResourceLocation("root")));
    public static final Registry<Item> f_257033_ = make(Registries.f_256913_);
    public static final Registry<Block> f_256975_ = make(Registries.f_256747_);
    public static final Registry<EntityType<?>> f_256780_ = make(Registries.f_256939_);
    public static final Registry<MobEffect> f_256974_ = make(Registries.f_256929_);
    public static final Registry<SoundEvent> f_256894_ = make(Registries.f_256840_);
    public static final Registry<MenuType<?>> f_256818_ = make(Registries.f_256798_);
    public static final Registry<BlockEntityType<?>> f_257049_ = make(Registries.f_256922_);
    public static final Registry<Potion> f_256980_ = make(Registries.f_256973_);
    public static final Registry<Attribute> f_256951_ = make(Registries.f_256728_);
    public static final Registry<CreativeModeTab> f_279662_ = make(Registries.f_279569_);
    public static final Registry<net.minecraft.world.item.enchantment.Enchantment> f_256876_ = make(Registries.f_256762_);
    public static final Registry<ParticleType<?>> f_257034_ = make(Registries.f_256890_);
    public static final Registry<Fluid> f_257020_ = make(Registries.f_256808_);

    private static <T> Registry<T> make(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        f_257047_.register(key.m_135782_(), registry);
        return registry;
    }
}
