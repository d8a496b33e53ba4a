// Stand-in for net.minecraft.world.entity.SlotAccess: read and write access to one item slot.
package net.minecraft.world.entity;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    SlotAccess f_147290_ = new SlotAccess() {
        public ItemStack m_142196_() {
            return ItemStack.f_41583_;
        }

        public boolean m_142104_(ItemStack stack) {
            return false;
        }
    };

    ItemStack m_142196_();

    boolean m_142104_(ItemStack stack);

    static SlotAccess m_147292_(Container container, int slot) {
        return new SlotAccess() {
            public ItemStack m_142196_() {
                return container.m_8020_(slot);
            }

            public boolean m_142104_(ItemStack stack) {
                container.m_6836_(slot, stack);
                return true;
            }
        };
    }
}
