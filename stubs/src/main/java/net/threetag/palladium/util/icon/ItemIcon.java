// Stand-in for Palladium's ItemIcon: an icon drawn as an item stack.
package net.threetag.palladium.util.icon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.threetag.palladium.util.context.DataContext;

public class ItemIcon implements IIcon {
    private final ItemStack stack;

    public ItemIcon(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public void draw(Minecraft mc, GuiGraphics guiGraphics, DataContext context, int x, int y) {
        guiGraphics.m_280480_(this.stack, x, y);
    }
}
