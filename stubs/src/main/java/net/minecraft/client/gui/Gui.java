// Stand-in for net.minecraft.client.gui.Gui: the in-game HUD owner of the client (Forge's ForgeGui draws the overlays).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    protected final Minecraft f_92986_;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }
}
