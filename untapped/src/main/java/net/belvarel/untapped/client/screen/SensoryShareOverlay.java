/*
 * Draws the name of the entity the camera follows, centred near the top of the screen. It only
 * does so when the local player's spectatingSplixsonClone property is above zero and the camera is
 * on an entity other than the player.
 */
package net.belvarel.untapped.client.screen;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;
import net.threetag.palladiumcore.registry.client.OverlayRegistry;

/**
 * While the player looks through one of their clones, shows that clone's name at the top of the
 * screen.
 */
public class SensoryShareOverlay implements OverlayRegistry.IngameOverlay {
    @Override
    public void render(Minecraft minecraft, Gui gui, GuiGraphics guiGraphics, float partialTicks, int width, int height) {
        // A property of zero or less means the player is not spectating, so nothing is drawn.
        if (minecraft.f_91074_ == null || PalladiumPropertyUtil.getInt(minecraft.f_91074_, "spectatingSplixsonClone") <= 0) {
            return;
        }

        Entity camera = minecraft.m_91288_();
        // If the camera is still on the player, there is no other entity whose name could be
        // shown.
        if (camera == null || camera == minecraft.f_91074_) {
            return;
        }

        String name = camera.m_5446_().getString();
        // Centres the text by subtracting the font's measured width from the screen width and
        // halving it. For example, width 320 and a name 40 wide gives x 140. The text goes at y
        // 10, in white with a shadow.
        guiGraphics.m_280056_(minecraft.f_91062_, name, (width - minecraft.f_91062_.m_92895_(name)) / 2, 10, 0xFFFFFF, true);
    }
}
