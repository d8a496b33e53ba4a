// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentHelper: reads enchantment levels from stacks' "Enchantments" tags.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(enchantment);
        ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            ResourceLocation entryId = ResourceLocation.m_135820_(entry.m_128461_("id"));
            if (entryId != null && entryId.equals(id)) return Math.max(0, Math.min(255, entry.m_128451_("lvl")));
        }
        return 0;
    }

    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int level = 0;
        for (ItemStack stack : enchantment.m_44684_(entity).values()) level = Math.max(level, m_44843_(enchantment, stack));
        return level;
    }

    public static int m_44932_(ItemStack stack) {
        return m_44843_(Enchantments.f_44957_, stack);
    }

    public static int m_44928_(ItemStack stack) {
        return m_44843_(Enchantments.f_44955_, stack);
    }

    public static boolean m_44924_(ItemStack stack) {
        return m_44843_(Enchantments.f_44963_, stack) > 0;
    }

    public static int m_44926_(LivingEntity entity) {
        return m_44836_(Enchantments.f_44984_, entity);
    }

    public static Map.Entry<EquipmentSlot, ItemStack> m_44839_(Enchantment enchantment, LivingEntity entity, Predicate<ItemStack> filter) {
        List<Map.Entry<EquipmentSlot, ItemStack>> candidates = new ArrayList<>();
        for (Map.Entry<EquipmentSlot, ItemStack> e : enchantment.m_44684_(entity).entrySet()) {
            if (m_44843_(enchantment, e.getValue()) > 0 && filter.test(e.getValue())) candidates.add(e);
        }
        return candidates.isEmpty() ? null : candidates.get(entity.m_217043_().m_188503_(candidates.size()));
    }
}
