// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer: base renderer; culls by distance and frustum, draws nothing itself.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    // Entities are drawn within 64 times their box size (vanilla's default view scale), and only inside the frustum.
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        AABB box = entity.m_20191_();
        double size = box.m_82309_() * 64.0;
        if (!(entity.m_20275_(camX, camY, camZ) < size * size)) return false;
        return frustum.m_113029_(box.m_82377_(0.5, 0.5, 0.5));
    }

    /**
     * Empty; vanilla draws the name tag here when one should show.
     */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    public abstract ResourceLocation m_5478_(T entity);
}
