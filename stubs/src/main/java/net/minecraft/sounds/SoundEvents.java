// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: the vanilla sounds the mod plays, registered under their vanilla ids.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only the sounds listed here are registered in this stub; any other vanilla sound id is absent
 * from the registry.
 */
public class SoundEvents {
    public static final SoundEvent f_11690_ = register("block.beacon.activate");
    public static final SoundEvent f_11691_ = register("block.beacon.ambient");
    public static final SoundEvent f_11740_ = register("entity.cat.death");
    public static final SoundEvent f_11847_ = register("item.crossbow.shoot");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    /**
     * This second name refers to the same object as f_11913_; Minecraft's class declares one field
     * per sound.
     */
    public static final SoundEvent GENERIC_EXPLODE = f_11913_;
    public static final SoundEvent f_12008_ = register("entity.iron_golem.hurt");
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    /**
     * Same pairing as above, for f_12019_.
     */
    public static final SoundEvent ITEM_PICKUP = f_12019_;
    public static final SoundEvent f_12034_ = register("entity.leash_knot.place");
    public static final Holder.Reference<SoundEvent> f_12209_ = registerForHolder("block.note_block.bass");
    public static final Holder.Reference<SoundEvent> f_12211_ = registerForHolder("block.note_block.chime");
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    public static final SoundEvent f_12347_ = register("item.shield.break");
    public static final SoundEvent f_12441_ = register("entity.silverfish.death");
    public static final SoundEvent f_12473_ = register("entity.snowball.throw");
    public static final SoundEvent f_12517_ = register("item.trident.riptide_1");
    public static final SoundEvent f_12518_ = register("item.trident.riptide_2");
    public static final SoundEvent f_12519_ = register("item.trident.riptide_3");
    public static final SoundEvent f_12520_ = register("item.trident.throw");
    public static final SoundEvent f_12585_ = register("entity.wandering_trader.drink_milk");
    public static final SoundEvent f_12602_ = register("block.weeping_vines.hit");
    public static final SoundEvent f_12632_ = register("block.wooden_button.click_on");
    public static final SoundEvent f_276532_ = register("block.chiseled_bookshelf.insert");
    public static final SoundEvent f_276624_ = register("item.brush.brushing.generic");

    private static SoundEvent register(String id) {
        ResourceLocation location = new ResourceLocation(id);
        return BuiltInRegistries.f_256894_.register(location, SoundEvent.m_262824_(location));
    }

    private static Holder.Reference<SoundEvent> registerForHolder(String id) {
        ResourceLocation location = new ResourceLocation(id);
        return BuiltInRegistries.f_256894_.registerForHolder(location, SoundEvent.m_262824_(location));
    }
}
