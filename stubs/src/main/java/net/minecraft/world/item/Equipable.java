// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Equipable: an item (or block item) worn in an equipment slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
    EquipmentSlot m_40402_();

    static Equipable m_269088_(ItemStack stack) {
        Item item = stack.m_41720_();
        if (item instanceof Equipable e) return e;
        if (item instanceof BlockItem b && b.m_40614_() instanceof Equipable e) return e;
        return null;
    }
}
