// Stand-in for net.minecraft.world.entity.SlotAccess: read and write access to one item slot.
package net.minecraft.world.entity;

import net.minecraft.world.Container;

public interface SlotAccess {
    SlotAccess f_147290_ = new SlotAccess() {
    };

    static SlotAccess m_147292_(Container container, int slot) {
        // This stub ignores the container and slot, unlike the game, which reads and writes that
        // slot.
        return new SlotAccess() {
        };
    }
}
