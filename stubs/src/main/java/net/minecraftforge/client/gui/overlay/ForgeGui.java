// Stand-in for Forge's ForgeGui: the HUD, with the client it belongs to.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.resources.ResourceLocation;

public class ForgeGui extends Gui {
    public final List<ResourceLocation> drawn = new ArrayList<>();

    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    public Minecraft getMinecraft() {
        return f_92986_;
    }
}
