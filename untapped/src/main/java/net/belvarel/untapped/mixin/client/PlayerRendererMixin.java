/*
 * Draws eight extra copies of a player who has the splixson superpower while that player's
 * is_falling_animation timer is above zero. After the normal player render finishes, the eased
 * timer value scales fixed offsets built from the body yaw. Each copy is drawn through the same
 * renderer inside its own pushed pose, with CloneRenderState set to true. The
 * untapped$isRenderingClones flag keeps those nested draws from producing further copies.
 */
package net.belvarel.untapped.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.client.renderer.CloneRenderState;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.client.model.animation.AnimationUtil;
import net.threetag.palladium.power.SuperpowerUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerRenderer.class)
public abstract class PlayerRendererMixin {


    /**
     * Per-renderer guard, true only while the copy loop below is running.
     */
    @Unique
    private boolean untapped$isRenderingClones = false;

    @Inject(
        method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
        at = @At("TAIL")
    )
    public void render(AbstractClientPlayer player, float yaw, float partialTk, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {


       if(!SuperpowerUtil.hasSuperpower(player, Untapped.alienId("splixson"))){
            return;
        }
        // The timer is read twice with the same arguments; this first read only decides whether to
        // enter.
        if (AnimationUtil.getAnimationTimerAbilityValue(player, Untapped.alienId("splixson"), "is_falling_animation", partialTk)  > 0.0f) {
            float t = AnimationUtil.getAnimationTimerAbilityValue(player,   Untapped.alienId("splixson"), "is_falling_animation", partialTk);
            t = Mth.m_14036_(t, 0f, 1f);
            // Eases out: a clamped t of 0.5 becomes 1 - 0.5*0.5 = 0.75, so with spread 1.5 the
            // side copies sit 1.125 away.
            t = 1f - (1f - t) * (1f - t);

            // If the m_7392_ call below re-enters this injection, it returns here instead of
            // drawing copies of copies.
            if (untapped$isRenderingClones)
                return;


            PlayerRenderer renderer = (PlayerRenderer)(Object) this;


            float bodyYaw = Mth.m_14189_(partialTk, player.f_20884_, player.f_20883_);

            float yawRad = (float) Math.toRadians(bodyYaw);
            float sin = Mth.m_14031_(yawRad);
            float cos = Mth.m_14089_(yawRad);
            // right and forward are perpendicular unit vectors in the horizontal plane; at body
            // yaw 0 they are (1,0,0) and (0,0,1), and corner copies sit 1.5*sqrt(2)*t away.
            Vec3 right = new Vec3(cos, 0, sin);
            Vec3 forward = new Vec3(-sin, 0, cos);

            float spread = 1.5f;
            float depth = 1.5f;
            Vec3 farRight = right.m_82490_(spread * t);
            Vec3 farLeft = right.m_82490_(-spread * t);
            Vec3 farFront = forward.m_82490_(depth * t);
            Vec3 farBack = forward.m_82490_(-depth * t);

            // Eight copies placed around the player, pushed outward as the eased animation progresses
            Vec3[] offsets = new Vec3[] {
                farLeft.m_82549_(farFront), farLeft, farLeft.m_82549_(farBack),
                farRight.m_82549_(farFront), farRight, farRight.m_82549_(farBack),
                farFront, farBack
            };

            untapped$isRenderingClones = true;
            for (Vec3 offset : offsets) {
                // m_85836_ and m_85849_ bracket each copy, so one copy's translation does not
                // carry into the next; CloneRenderState is true only around that copy's draw.
                poseStack.m_85836_();
                CloneRenderState.set(true);
                poseStack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
                renderer.m_7392_(player, yaw, partialTk, poseStack, buffer, packedLight);
                CloneRenderState.set(false);
                poseStack.m_85849_();
            }
            untapped$isRenderingClones = false;

        }

    }

}
