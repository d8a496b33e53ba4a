// Stand-in for Palladium's AbilityBarRenderer: the ability bar's texture, which other overlays draw from.
package net.threetag.palladium.client.screen;

import net.minecraft.resources.ResourceLocation;

public class AbilityBarRenderer {
    public static final ResourceLocation TEXTURE = new ResourceLocation("palladium", "textures/gui/ability_bar.png");
}
