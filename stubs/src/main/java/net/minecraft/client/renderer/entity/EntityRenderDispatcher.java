// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher: builds the bound renderers once and renders an entity through its own.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Minecraft minecraft;
    private final EntityModelSet entityModels = new EntityModelSet();
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private PlayerRenderer playerRenderer;
    private Quaternionf cameraOrientation;
    private boolean shouldRenderShadow = true;

    public EntityRenderDispatcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Renderers are built on the first lookup here, while the game builds them on resource
        // reload.
        if (renderers == null) {
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, entityModels, minecraft.f_91062_);
            renderers = EntityRenderers.m_174049_(context);
            playerRenderer = new PlayerRenderer(context, false);
        }
        // Every player gets one wide-arm renderer here, while the game picks it by skin model.
        if (entity instanceof AbstractClientPlayer) return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        EntityRenderer<?> renderer = renderers.get(entity.m_6095_());
        if (renderer == null) throw new IllegalStateException("No renderer bound for " + entity.m_6095_());
        return (EntityRenderer<? super T>) renderer;
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        // Only the entity's own render runs here, while the game also draws its shadow, fire and
        // hitbox.
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }

    public Quaternionf m_253208_() {
        return cameraOrientation != null ? cameraOrientation : minecraft.f_91063_.m_109153_().m_253121_();
    }

    public void m_252923_(Quaternionf orientation) {
        cameraOrientation = orientation;
    }

    public void m_114468_(boolean renderShadow) {
        shouldRenderShadow = renderShadow;
    }
}
