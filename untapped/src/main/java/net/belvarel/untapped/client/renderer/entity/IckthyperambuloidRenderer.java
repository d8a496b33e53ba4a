/*
 * Renders the entity through GeckoLib's GeoEntityRenderer with its own model and
 * AutoGlowingGeoLayer render layers. It shrinks the model by subtracting a fixed amount from both
 * the width and height scales before the base scaling runs.
 */
package net.belvarel.untapped.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.belvarel.untapped.client.model.IckthyperambuloidModel;
import net.belvarel.untapped.entity.Ickthyperambuloid;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

@OnlyIn(Dist.CLIENT)
public final class IckthyperambuloidRenderer extends GeoEntityRenderer<Ickthyperambuloid> {
    public IckthyperambuloidRenderer(EntityRendererProvider.Context context) {
        super(context, new IckthyperambuloidModel());

        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, Ickthyperambuloid animatable, BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        // The amount is subtracted rather than multiplied, so a scale of 1.0 becomes 0.585 and a
        // scale of 2.0 becomes 1.585.
        float scaleSize = 0.415F;

        super.scaleModelForRender(widthScale - scaleSize, heightScale - scaleSize, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
    }
}
