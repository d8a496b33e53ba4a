// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantments: the vanilla enchantments the mod reads, registered under their vanilla ids.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public class Enchantments {
    private static final EquipmentSlot[] HAND = {EquipmentSlot.MAINHAND};
    private static final EquipmentSlot[] ALL = EquipmentSlot.values();
    public static final Enchantment f_44984_ = register("efficiency", HAND);
    public static final Enchantment f_44955_ = register("loyalty", HAND);
    public static final Enchantment f_44957_ = register("riptide", HAND);
    public static final Enchantment f_44960_ = register("quick_charge", HAND);
    public static final Enchantment f_44962_ = register("mending", ALL);
    public static final Enchantment f_44963_ = register("vanishing_curse", ALL);

    private static Enchantment register(String id, EquipmentSlot[] slots) {
        return BuiltInRegistries.f_256876_.register(new ResourceLocation(id), new Enchantment(slots));
    }
}
