package net.belvarel.untapped.client.screen;

import net.belvarel.untapped.ability.UntappedAbilities;
import net.belvarel.untapped.client.ClientThrowData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladiumcore.registry.client.OverlayRegistry;

/**
 * Throw power meter, drawn in place of the experience bar while pick-up is enabled and the player
 * carries a passenger; ClientEvents hides the experience bar then.
 */
public class ThrowMeterOverlay implements OverlayRegistry.IngameOverlay {
    private static final ResourceLocation GUI_ICONS_LOCATION = new ResourceLocation("textures/gui/icons.png");

    @Override
    public void render(Minecraft minecraft, Gui gui, GuiGraphics guiGraphics, float partialTicks, int width, int height) {
        // The meter is drawn only when there is a local player who has a passenger and has the
        // pick-up ability enabled.
        if (minecraft.f_91074_ == null || !minecraft.f_91074_.m_20160_()
                || !AbilityUtil.isTypeEnabled(minecraft.f_91074_, UntappedAbilities.PICK_UP.get())) {
            return;
        }

        // Full power is 1.0; the bar is the experience bar's 182 pixels, empty at v 64 and filled
        // at v 69.
        int x = width / 2 - 91;
        // The bar is centred on the 182-pixel experience bar: 91 pixels left of the middle, so a
        // screen 400 wide gives x 109.
        int y = height - 29;
        // Power above 1.0 is clamped so the fill cannot pass full. For example, 0.5 gives 91
        // pixels.
        int filled = (int) (Math.min(ClientThrowData.getThrowPower(), 1.0F) * 183.0F);
        guiGraphics.m_280218_(GUI_ICONS_LOCATION, x, y, 0, 64, 182, 5);
        // A fill of zero width would draw nothing, so it is skipped.
        if (filled > 0) {
            guiGraphics.m_280218_(GUI_ICONS_LOCATION, x, y, 0, 69, filled, 5);
        }
    }
}
