/*
 * Draws the humanoid clone with one fixed texture and no armor layer. m_7392_ first offsets and
 * scales the pose from a master position, stepped by the tick-based splitAnimation. For a clone
 * owned by the local player it then draws a fading thought bubble and task icon above the entity,
 * and it hands off to the base renderer last. m_5523_ rejects by distance, frustum and an id
 * match. Unless an ability skips the check, it returns a visibility flag cached on the entity.
 * isAnyPartVisible refreshes that flag by casting rays from the camera to the points that
 * getSamplePoints returns.
 */
package net.belvarel.untapped.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.ability.UntappedAbilities;
import net.belvarel.untapped.client.model.SplixsonCloneModel;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.threetag.palladium.power.ability.AbilityUtil;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public final class SplixsonCloneRenderer extends HumanoidMobRenderer<SplixsonClone, HumanoidModel<SplixsonClone>> {
    private static final ResourceLocation TEXTURE = Untapped.id("textures/entity/humanoid.png");
    private static final ResourceLocation THOUGHT_BUBBLE = Untapped.id("textures/misc/thought_bubble_low_res.png");

    public SplixsonCloneRenderer(EntityRendererProvider.Context context) {
        super(context, new SplixsonCloneModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);

        // Drops any HumanoidArmorLayer instances from the layer list f_115291_, so the clone
        // renders without those layers.
        this.f_115291_.removeIf(layer -> layer instanceof HumanoidArmorLayer);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull SplixsonClone entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(SplixsonClone entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {
        // The offset and widening run only when m_269323_() is non-null; otherwise the clone is
        // drawn with the pose it was given.
        if (entity.m_269323_() != null) {
            double masterX = entity.m_269323_().m_20185_();
            double masterY = entity.m_269323_().m_20186_();
            double masterZ = entity.m_269323_().m_20189_();

            // A non-null getCreatedByClone replaces the master coordinates with the stored
            // getCreatedByClone X, Y and Z values.
            if (entity.getCreatedByClone() != null) {
                masterX = entity.getCreatedByCloneX();
                masterY = entity.getCreatedByCloneY();
                masterZ = entity.getCreatedByCloneZ();
            }

            double entityX = entity.m_20185_();
            double entityY = entity.m_20186_();
            double entityZ = entity.m_20189_();

            // Each translation is the master coordinate minus the entity coordinate, for example
            // entityX 10 and masterX 7 give -3.
            double translateDistanceX = -(entityX - masterX);
            double translateDistanceY = -(entityY - masterY);
            double translateDistanceZ = -(entityZ - masterZ);

            // Over the first five ticks the clone slides out of its origin and widens to full size
            float splitAnimation = entity.f_19797_ / 5.0F <= 1 ? entity.f_19797_ / 5.0F : 1;

            // splitAnimation is the tick count divided by five, capped at 1: tick 2 gives 0.4, and
            // tick 7 gives 1. The same factor drives the X and Z scale below, while Y stays at 1.
            poseStack.m_85837_(Mth.m_14139_(splitAnimation, translateDistanceX, 0), Mth.m_14139_(splitAnimation, translateDistanceY, 0), Mth.m_14139_(splitAnimation, translateDistanceZ, 0));

            poseStack.m_85841_(Mth.m_14179_(splitAnimation, 0.0F, 1.0F), 1.0F, Mth.m_14179_(splitAnimation, 0.0F, 1.0F));
        }

        Minecraft client = Minecraft.m_91087_();

        // The bubble is drawn only when f_91074_ is non-null and isOwnedBy holds for it.
        if (client.f_91074_ != null && entity.isOwnedBy(client.f_91074_)) {
            // A null getLastTaskTexture is treated as an empty thought, which means no icon and a
            // fading bubble.
            String thought = "";
            if (entity.getLastTaskTexture() != null) {
                thought = entity.getLastTaskTexture();
            }

            // The bubble stays on screen while a task exists, and also while a leftover animation
            // value above zero fades out.
            if (!thought.isEmpty() || entity.thoughtBubbleAnimation > 0F) {
                // The value grows by 0.01 per render call, not per tick, so going from 0 to 1
                // takes about 100 frames.
                if (entity.thoughtBubbleAnimation < 1F && !thought.isEmpty()) entity.thoughtBubbleAnimation += 0.01F;
                // This path is built even for an empty thought, but it is only bound inside the
                // non-empty branch below.
                ResourceLocation thoughtTexture = Untapped.id("textures/gui/aliens/alien_202/" + thought + ".png");

                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();

                double radius = 0.1;
                double bodyRad = Math.toRadians(entityYaw);

                // The bubble sits 0.1 units along the yaw direction. At entityYaw 90, bodyRad is
                // π/2, which gives offsetX -0.1 and offsetZ about 0.
                double offsetX = -Math.sin(bodyRad) * radius;
                double offsetZ = Math.cos(bodyRad) * radius;

                poseStack.m_85836_();
                // The anchor is 0.5 above m_20206_() of the entity, and the icon below repeats the
                // same translation.
                poseStack.m_85837_(offsetX, entity.m_20206_() + 0.5D, offsetZ);

                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110473_(THOUGHT_BUBBLE));
                // The animation value passes through Mth.m_14036_ with bounds 0 and 1 before it
                // becomes the quad alpha.
                this.drawTextureQuad(poseStack, vertexConsumer, entity, packedLight, 1.0F, 0F, 0.0F, 0.0F, Mth.m_14036_(entity.thoughtBubbleAnimation, 0F, 1F));

                poseStack.m_85849_();

                if (!thought.isEmpty()) {
                    poseStack.m_85836_();
                    poseStack.m_85837_(offsetX, entity.m_20206_() + 0.5D, offsetZ);

                    vertexConsumer = bufferSource.m_6299_(RenderType.m_110473_(thoughtTexture));
                    // The icon is drawn at 0.4 of the bubble's size, 0.12 higher, and 0.001 toward
                    // negative z relative to the bubble quad at z 0.
                    this.drawTextureQuad(poseStack, vertexConsumer, entity, packedLight, 0.4F, 0F, 0.12F, -0.001F, Mth.m_14036_(entity.thoughtBubbleAnimation, 0F, 1F));
                    poseStack.m_85849_();
                }

                RenderSystem.disableBlend();
            }

            // The fade-out runs after drawing, so each frame shows the current alpha before it
            // drops by 0.01.
            if (thought.isEmpty() && entity.thoughtBubbleAnimation > 0F) {
                entity.thoughtBubbleAnimation -= 0.01F;
            }
        }

        // The base render runs after every pose change above, so the clone body picks up the split
        // translation and scale.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private void drawTextureQuad(PoseStack poseStack, VertexConsumer vertexConsumer, Entity entity, int packedLight, float scale, float offsetX, float offsetY, float offsetZ, float alpha) {
        float size;

        // The quad side comes from m_82309_() of m_20191_(). For example, 1.8 gives half 0.9, and
        // a true m_6162_ halves the side to 0.9 for half 0.45.
        size = (float) entity.m_20191_().m_82309_();

        if (entity instanceof Mob mob) {
            if (mob.m_6162_()) {
                size *= 0.5F;
            }
        }

        // Pairs with the m_85849_ at the end, so the rotation, offset and scale apply only to this
        // quad.
        poseStack.m_85836_();
        poseStack.m_252781_(this.f_114476_.m_253208_());

        poseStack.m_252880_(offsetX, offsetY, offsetZ);
        poseStack.m_85841_(scale, scale, scale);

        PoseStack.Pose pose = poseStack.m_85850_();

        float half = size / 2.0F;

        // The four corners span -half to half in x and y at z 0. u runs from 1 at the left to 0 at
        // the right, and v from 1 at the bottom to 0 at the top.
        this.vertex(pose, vertexConsumer, alpha, -half, -half, 0.0F, 1.0F, 1.0F, packedLight);
        this.vertex(pose, vertexConsumer, alpha, -half, half, 0.0F, 1.0F, 0.0F, packedLight);
        this.vertex(pose, vertexConsumer, alpha, half, half, 0.0F, 0.0F, 0.0F, packedLight);
        this.vertex(pose, vertexConsumer, alpha, half, -half, 0.0F, 0.0F, 1.0F, packedLight);

        poseStack.m_85849_();
    }

    private void vertex(PoseStack.Pose pose, VertexConsumer vertexConsumer, float alpha, float x, float y, float z, float u, float v, int packedLight) {
        // Color is white with alpha scaled to 0..255 and truncated, so alpha 0.5 gives 127. The
        // normal is fixed at (0, 0, -1).
        vertexConsumer.m_252986_(pose.m_252922_(), x, y, z)
                .m_6122_(255, 255, 255, (int) (alpha * 255.0F))
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_252939_(pose.m_252943_(), 0.0F, 0.0F, -1.0F)
                .m_5752_();
    }

    @Override
    public boolean m_5523_(SplixsonClone entity, @NotNull Frustum frustum, double camX, double camY, double camZ) {
        // The negated comparison also returns false when m_20275_ yields NaN, because NaN < 2304.0
        // is false.
        if (!(entity.m_20275_(camX, camY, camZ) < 2304.0D)) return false;
        if (!frustum.m_113029_(entity.m_20191_())) return false;

        Minecraft client = Minecraft.m_91087_();
        if (client.f_91066_.m_92176_().m_90612_()) {
            assert client.m_91288_() != null;
            // When the m_90612_ check holds, an entity whose id equals that of m_91288_() is never
            // drawn.
            if (entity.m_19879_() == client.m_91288_().m_19879_()) return false;
        }

        // This ability returns true before the cached raycast, so the occlusion fields are not
        // updated while it is enabled.
        if (AbilityUtil.isTypeEnabled(client.f_91074_, UntappedAbilities.SPECTATE_ENTITY.get())) return true;

        // The occlusion raycasts are only refreshed every few ticks
        int currentTick = entity.f_19797_;
        // The comparison is strict, so a check at tick 10 is next refreshed at tick 16. Between
        // refreshes the stored visibleToCamera is returned.
        if (currentTick - entity.lastOcclusionCheck > 5) {
            entity.lastOcclusionCheck = currentTick;
            entity.visibleToCamera = isAnyPartVisible(entity);
        }

        return entity.visibleToCamera;
    }

    private boolean isAnyPartVisible(Entity entity) {
        Minecraft client = Minecraft.m_91087_();
        Vec3 cameraPosition = client.f_91063_.m_109153_().m_90583_();

        Level level = entity.m_9236_();

        Vec3[] visibilitySamples = getSamplePoints(entity);

        // The method returns true on the first sample that is reachable. Only when every one of
        // the ten rays is stopped does it return false.
        for (Vec3 samplePosition : visibilitySamples) {
            // COLLIDER with Fluid.NONE tests block collision shapes and ignores fluids, and the
            // entity itself is passed as the ray's context entity.
            BlockHitResult hitResult = level.m_45547_(new ClipContext(
                    cameraPosition,
                    samplePosition,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    entity
            ));

            if (hitResult.m_6662_() == HitResult.Type.MISS) return true;

            BlockPos blockPos = hitResult.m_82425_();
            BlockState blockState = level.m_8055_(blockPos);
            // A hit counts as blocking only when m_60815_() of the hit block state is true; any
            // other hit still counts as visible.
            if (!blockState.m_60815_()) return true;
        }

        return false;
    }

    private static Vec3 @NotNull [] getSamplePoints(Entity entity) {
        // The eight corners come from every pairing of min and max on each axis
        // (f_82288_/f_82291_, f_82289_/f_82292_, f_82290_/f_82293_), followed by m_82399_() and
        // m_146892_().
        AABB aabb = entity.m_20191_();

        return new Vec3[] {
                new Vec3(aabb.f_82288_, aabb.f_82289_, aabb.f_82290_),
                new Vec3(aabb.f_82288_, aabb.f_82289_, aabb.f_82293_),
                new Vec3(aabb.f_82288_, aabb.f_82292_, aabb.f_82290_),
                new Vec3(aabb.f_82288_, aabb.f_82292_, aabb.f_82293_),
                new Vec3(aabb.f_82291_, aabb.f_82289_, aabb.f_82290_),
                new Vec3(aabb.f_82291_, aabb.f_82289_, aabb.f_82293_),
                new Vec3(aabb.f_82291_, aabb.f_82292_, aabb.f_82290_),
                new Vec3(aabb.f_82291_, aabb.f_82292_, aabb.f_82293_),
                aabb.m_82399_(),
                entity.m_146892_()
        };
    }
}
