// Stand-in for GeckoLib's AutoGlowingGeoLayer: draws the texture's "_glowmask" variant at full brightness; here it
// looks that texture up on the class path and records it.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    private ResourceLocation lastGlowTexture;

    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /**
     * Draws nothing, unlike GeckoLib's layer, which renders the glowmask texture at full
     * brightness.
     */
    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        ResourceLocation texture = this.renderer.getTextureLocation(animatable);
        ResourceLocation glow = new ResourceLocation(texture.m_135827_(), texture.m_135815_().replaceFirst("\\.png$", "") + "_glowmask.png");
        try (InputStream ignored = GeckoLibUtil.openResource(glow)) {
            this.lastGlowTexture = glow;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
