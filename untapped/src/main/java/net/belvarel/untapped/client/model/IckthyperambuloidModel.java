/*
 * GeckoLib entity model for Ickthyperambuloid, with its resources found under
 * Untapped.id("ickthyperambuloid"). setCustomAnimations keeps the parent's animation work and then
 * drives the bones right_arm, left_arm, right_leg and left_leg in a walk cycle taken from the walk
 * animation state f_267362_. The speed sets how far each limb turns and the position sets where in
 * the cycle it is. Because of the pi offset, each arm moves against the leg on its own side.
 */
package net.belvarel.untapped.client.model;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.Ickthyperambuloid;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class IckthyperambuloidModel extends DefaultedEntityGeoModel<Ickthyperambuloid> {
    public IckthyperambuloidModel() {
        super(Untapped.id("ickthyperambuloid"));
    }

    @Override
    public void setCustomAnimations(Ickthyperambuloid animatable, long instanceId, AnimationState<Ickthyperambuloid> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        CoreGeoBone rightArm = this.getAnimationProcessor().getBone("right_arm");
        CoreGeoBone leftArm = this.getAnimationProcessor().getBone("left_arm");
        CoreGeoBone rightLeg = this.getAnimationProcessor().getBone("right_leg");
        CoreGeoBone leftLeg = this.getAnimationProcessor().getBone("left_leg");
        // Client partial tick, so speed and position are sampled between ticks rather than once
        // per tick.
        float partialTick = Minecraft.m_91087_().getPartialTick();
        // Left at zero unless the m_6084_ check passes; with zero velocity every limb rotation
        // below comes out as zero.
        float velocity = 0;
        float scroll = 0;

        if (animatable.m_6084_()) {
            velocity = animatable.f_267362_.m_267711_(partialTick);
            scroll = animatable.f_267362_.m_267590_(partialTick);
            // Speed above 1 is cut to 1, so the largest x rotation is 1.4 * 0.5 = 0.7 radians.
            if (velocity > 1.0f) {
                velocity = 1.0f;
            }
        }

        // Each pair is updated only if both its bones are found. With scroll 0 and velocity 0.5:
        // right arm cos(pi) * 1.4 * 0.5 * 0.5 = -0.35, left arm 0.35, right leg 0.35, left leg
        // -0.35.
        if (rightArm != null && leftArm != null) {
            rightArm.updateRotation(Mth.m_14089_(scroll * 0.6662F + 3.1415927F) * 1.4F * velocity * 0.5F, 0, 0);
            leftArm.updateRotation(Mth.m_14089_(scroll * 0.6662F) * 1.4F * velocity * 0.5F, 0, 0);
        }
        if (rightLeg != null && leftLeg != null) {
            rightLeg.updateRotation(Mth.m_14089_(scroll * 0.6662F) * 1.4F * velocity * 0.5F, 0, 0);
            leftLeg.updateRotation(Mth.m_14089_(scroll * 0.6662F + 3.1415927F) * 1.4F * velocity * 0.5F, 0, 0);
        }
    }
}
