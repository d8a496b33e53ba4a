// Stand-in for Palladium's TextureReference: a texture path handed out for a DataContext (plain textures only).
package net.threetag.palladium.client.dynamictexture;

import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.util.context.DataContext;

public class TextureReference {
    private final ResourceLocation path;

    private TextureReference(ResourceLocation path) {
        this.path = path;
    }

    public ResourceLocation getTexture(DataContext context) {
        return this.path;
    }
}
