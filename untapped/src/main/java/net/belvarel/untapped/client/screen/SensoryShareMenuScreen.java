/*
 * Draws an in-game overlay bar, and only while the SPECTATE_ENTITY ability type is enabled for
 * minecraft.f_91074_. The bar is a 182-wide sprite from WIDGETS_LOCATION with end icons at both
 * sides. It shows a "Transfer" label only while "sensory_control_unlock" is unlocked and the
 * "spectatingSplixsonClone" property is above 0. Each end icon switches to a framed, highlighted
 * sprite while its mouse button or key is down.
 */
package net.belvarel.untapped.client.screen;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.ability.UntappedAbilities;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladiumcore.registry.client.OverlayRegistry;

public class SensoryShareMenuScreen implements OverlayRegistry.IngameOverlay {
    private static final ResourceLocation WIDGETS_LOCATION = Untapped.id("textures/gui/splixsonclone_widgets.png");

    @Override
    public void render(Minecraft minecraft, Gui gui, GuiGraphics guiGraphics, float partialTicks, int width, int height) {
        Window window = minecraft.m_91268_();

        if (!AbilityUtil.isTypeEnabled(minecraft.f_91074_, UntappedAbilities.SPECTATE_ENTITY.get())){
            return;
        }

        RenderSystem.enableBlend();
        guiGraphics.m_280168_().m_85836_();
        // When m_85445_() equals width, x reduces to half of it minus 91, half the 182-wide bar; y
        // is 45 above m_85446_().
        guiGraphics.m_280168_().m_252880_(
                (window.m_85445_() - width + window.m_85445_() / 2f - 91),
                (window.m_85446_() - 45),
                        0
                );

        assert minecraft.f_91074_ != null;
        if (AbilityUtil.isUnlocked(minecraft.f_91074_, Untapped.alienId("splixson"), "sensory_control_unlock")) {
            if (PalladiumPropertyUtil.getInt(minecraft.f_91074_, "spectatingSplixsonClone") > 0) {
                guiGraphics.m_280218_(WIDGETS_LOCATION, 0, 0, 0, 0, 182, 22);
                guiGraphics.m_280056_(minecraft.f_91062_, "Transfer", 68, 7, 0, false);

                // Highlight box over the label while f_92089_ is down.
                if (minecraft.f_91066_.f_92089_.m_90857_()) {
                    guiGraphics.m_280218_(WIDGETS_LOCATION,55, -1, 64,22,72,23);
                }
            }
            else {
                // Alternate bar sprite at v 46, used whenever the label is not shown.
                guiGraphics.m_280218_(WIDGETS_LOCATION, 0, 0, 0, 46, 182, 22);
            }
        } else {
            guiGraphics.m_280218_(WIDGETS_LOCATION, 0, 0, 0, 46, 182, 22);
        }

        guiGraphics.m_280218_(WIDGETS_LOCATION,5, 0, 24,22,10,22);
        guiGraphics.m_280218_(WIDGETS_LOCATION,166, 0, 34,22,10,22);

        // A 24 by 24 frame plus a swapped icon (u 44 left, u 54 right) is drawn over the default
        // end icons while pressed.
        if (minecraft.f_91067_.m_91560_() || minecraft.f_91066_.f_92086_.m_90857_()) {
            guiGraphics.m_280218_(WIDGETS_LOCATION,-1, -2, 0,22,24,24);
            guiGraphics.m_280218_(WIDGETS_LOCATION,5, 0, 44,22,10,22);
        }

        if (minecraft.f_91067_.m_91584_() || minecraft.f_91066_.f_92088_.m_90857_()) {
            guiGraphics.m_280218_(WIDGETS_LOCATION,159, -2, 0,22,24,24);
            guiGraphics.m_280218_(WIDGETS_LOCATION,166, 0, 54,22,10,22);
        }
        // Undoes the translation and blending so later overlays are unaffected.
        guiGraphics.m_280168_().m_85849_();
        RenderSystem.disableBlend();
    }
}
