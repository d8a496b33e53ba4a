/*
 * Renders the body entity through GeckoLib's GeoEntityRenderer with its own model. It overrides
 * only the scale hook, where it subtracts a shrink amount that is set to zero.
 */
package net.belvarel.untapped.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.belvarel.untapped.client.model.BiotsavartianBodyModel;
import net.belvarel.untapped.entity.BiotsavartianBody;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public final class BiotsavartianBodyRenderer extends GeoEntityRenderer<BiotsavartianBody> {
    public BiotsavartianBodyRenderer(EntityRendererProvider.Context context) {
        super(context, new BiotsavartianBodyModel());
    }

    @Override
    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, BiotsavartianBody animatable, BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        // With zero here, widthScale and heightScale reach super unchanged, so a scale of 1.0
        // stays 1.0; any other value shrinks both axes by the same absolute amount.
        float scaleSize = 0F;

        super.scaleModelForRender(widthScale - scaleSize, heightScale - scaleSize, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
    }
}
