// Stand-in for GeckoLib's GeoEntityRenderer: per frame, bakes the entity's model, checks its texture, runs the
// model's animations with the entity's limb swing, scales, then runs its layers. Nothing is drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected float scaleWidth = 1.0F;
    protected float scaleHeight = 1.0F;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        this.renderLayers.add(renderLayer);
        return this;
    }

    @Override
    public ResourceLocation getTextureLocation(T animatable) {
        return this.model.getTextureResource(animatable);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return this.getTextureLocation(entity);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        BakedGeoModel baked = this.model.getBakedModel(this.model.getModelResource(entity));
        try (InputStream ignored = GeckoLibUtil.openResource(this.m_5478_(entity))) {
            float limbSwing = 0.0F;
            float limbSwingAmount = 0.0F;
            if (entity instanceof LivingEntity living && living.m_6084_()) {
                limbSwing = living.f_267362_.m_267590_(partialTick);
                limbSwingAmount = Math.min(living.f_267362_.m_267711_(partialTick), 1.0F);
            }
            boolean moving = !(limbSwingAmount > -0.15F && limbSwingAmount < 0.15F);
            this.model.handleAnimations(entity, entity.m_19879_(), new AnimationState<>(entity, limbSwing, limbSwingAmount, partialTick, moving));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        poseStack.m_85836_();
        // The overlay here is always the no-overlay value, while GeckoLib packs an overlay from
        // the entity's state so that a hurt entity is tinted red.
        this.scaleModelForRender(this.scaleWidth, this.scaleHeight, poseStack, entity, baked, false, partialTick, packedLight, OverlayTexture.f_118083_);
        for (GeoRenderLayer<T> layer : this.renderLayers) {
            // Layers get null for the render type and the vertex buffer in this stub, unlike
            // GeckoLib, which passes the render type and buffer the model was drawn with.
            layer.render(poseStack, entity, baked, null, bufferSource, null, partialTick, packedLight, OverlayTexture.f_118083_);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    public void scaleModelForRender(float widthScale, float heightScale, PoseStack poseStack, T animatable, BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        if (!isReRender && (widthScale != 1.0F || heightScale != 1.0F)) {
            poseStack.m_85841_(widthScale, heightScale, widthScale);
        }
    }
}
