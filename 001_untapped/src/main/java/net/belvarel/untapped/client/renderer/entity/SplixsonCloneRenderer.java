/*
 * Renders the clone with a humanoid model and one fixed texture, and adds a visibility test with a
 * throttled ray check. The overridden boolean method runs the cheap distance and frustum tests
 * first, then returns a cached result that isAnyPartVisible refreshes by casting rays from the
 * camera through the blocks. The cache lives in two fields on each SplixsonClone,
 * lastOcclusionCheck and visibleToCamera, so this renderer reads and writes entity state.
 */
package net.belvarel.untapped.client.renderer.entity;

import net.belvarel.untapped.AliensUntapped;
import net.belvarel.untapped.client.model.SplixsonCloneModel;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public final class SplixsonCloneRenderer extends HumanoidMobRenderer<SplixsonClone, HumanoidModel<SplixsonClone>> {
    private static final ResourceLocation TEXTURE =
            AliensUntapped.id("textures/entity/humanoid.png");

    public SplixsonCloneRenderer(EntityRendererProvider.Context context) {
        super(context, new SplixsonCloneModel(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
        // Every HumanoidArmorLayer is removed from the layer list inherited from the parent, so no
        // armor layer draws on the clone.
        this.f_115291_.removeIf(layer -> layer instanceof HumanoidArmorLayer<?, ?, ?>);
    }

    @Override
    public boolean m_5523_(SplixsonClone livingEntity, @NotNull Frustum camera, double camX, double camY, double camZ) {
        final Minecraft minecraft = Minecraft.m_91087_();

        // 2304 = 48 blocks squared
        if (!(livingEntity.m_20275_(camX, camY, camZ) < 2304.0)) return false;
        // The entity's bounding box must intersect the frustum, so a clone outside the view is
        // rejected before any ray is cast.
        if (!camera.m_113029_(livingEntity.m_20191_())) return false;
        if (minecraft.f_91066_.m_92176_().m_90612_() &&
                livingEntity.m_6095_() == minecraft.m_91288_().m_6095_()) return false;

        final int age = livingEntity.f_19797_;
        // The ray test reruns only once more than 5 ticks have passed since the last one. With a
        // check at tick 100, ticks 101 to 105 reuse visibleToCamera and tick 106 recomputes it, so
        // between checks the result can lag behind the scene.
        if (age - livingEntity.lastOcclusionCheck > 5) {
            livingEntity.lastOcclusionCheck = age;
            livingEntity.visibleToCamera = isAnyPartVisible(livingEntity);
        }

        return livingEntity.visibleToCamera;
    }

    /**
     * Casts a ray from the camera position to each of ten sample points and returns true as soon
     * as one ray misses every block or hits a block whose state fails the m_60815_ test. It
     * returns false only when every ray stops on a block that passes that test.
     */
    private boolean isAnyPartVisible(Entity entity) {
        final Minecraft mc = Minecraft.m_91087_();
        final Vec3 cameraPos = mc.f_91063_.m_109153_().m_90583_();
        final Level level = entity.m_9236_();

        final AABB box = entity.m_20191_();
        final Vec3[] samples = new Vec3[]{
                // 8 bounding box corners
                new Vec3(box.f_82288_, box.f_82289_, box.f_82290_),
                new Vec3(box.f_82288_, box.f_82289_, box.f_82293_),
                new Vec3(box.f_82288_, box.f_82292_, box.f_82290_),
                new Vec3(box.f_82288_, box.f_82292_, box.f_82293_),
                new Vec3(box.f_82291_, box.f_82289_, box.f_82290_),
                new Vec3(box.f_82291_, box.f_82289_, box.f_82293_),
                new Vec3(box.f_82291_, box.f_82292_, box.f_82290_),
                new Vec3(box.f_82291_, box.f_82292_, box.f_82293_),
                // center
                box.m_82399_(),
                // head
                entity.m_146892_()
        };

        for (Vec3 target : samples) {
            // Rays use block collision shapes and ignore fluids, so a fluid never hides a sample
            // point. Because the loop exits early, a check casts at most ten rays.
            ClipContext ctx = new ClipContext(
                    cameraPos, target,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    entity
            );

            BlockHitResult hit = level.m_45547_(ctx);

            // Could not be line hit
            if (hit.m_6662_() == HitResult.Type.MISS) return true;

            final BlockPos pos = hit.m_82425_();
            final BlockState state = level.m_8055_(pos);

            // Line hit, but it could be a see-through block
            if (!state.m_60815_()) return true;
        }

        return false;
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull SplixsonClone entity) {
        // Every clone gets the same texture whatever its state.
        return TEXTURE;
    }
}
