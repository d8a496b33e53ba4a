// Stand-in for Forge's ForgeGui: the HUD, with the client it belongs to; each frame draws the overlays, each after
// RenderGuiOverlayEvent.Pre (cancel skips it), and records the ids drawn.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    public final List<ResourceLocation> drawn = new ArrayList<>();

    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    public Minecraft getMinecraft() {
        return f_92986_;
    }

    public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
        drawn.clear();
        Window window = f_92986_.m_91268_();
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            // Only Pre is posted; Forge also posts RenderGuiOverlayEvent.Post after each overlay.
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(window, guiGraphics, partialTick, overlay))) continue;
            overlay.overlay().render(this, guiGraphics, partialTick, window.m_85445_(), window.m_85446_());
            drawn.add(overlay.id());
        }
    }
}
