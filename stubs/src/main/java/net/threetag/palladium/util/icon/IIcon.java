// Stand-in for Palladium's IIcon: something drawn as an ability's icon.
package net.threetag.palladium.util.icon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.threetag.palladium.util.context.DataContext;

public interface IIcon {
    void draw(Minecraft mc, GuiGraphics guiGraphics, DataContext context, int x, int y);
}
