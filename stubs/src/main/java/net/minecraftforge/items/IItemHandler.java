// Stand-in for Forge's IItemHandler: an inventory of slots.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/**
 * Only two of Forge's IItemHandler methods; Forge's version also inserts and extracts.
 */
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);
}
