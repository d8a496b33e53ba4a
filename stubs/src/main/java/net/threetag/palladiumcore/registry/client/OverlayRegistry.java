// Stand-in for PalladiumCore's OverlayRegistry: hands each in-game overlay to Forge's HUD as "palladiumcore:<id>", drawn every frame.
package net.threetag.palladiumcore.registry.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;

public class OverlayRegistry {
    public static void registerOverlay(String id, IngameOverlay overlay) {
        GuiOverlayManager.register(-1, new NamedGuiOverlay(new ResourceLocation("palladiumcore", id),
                (gui, guiGraphics, partialTick, width, height) -> overlay.render(gui.getMinecraft(), gui, guiGraphics, partialTick, width, height)));
    }

    @FunctionalInterface
    public interface IngameOverlay {
        void render(Minecraft minecraft, Gui gui, GuiGraphics guiGraphics, float partialTicks, int width, int height);
    }
}
