/*
 * Humanoid model for SplixsonClone entities that builds a standard humanoid mesh and poses it each
 * frame from the entity's state. m_6973_ first picks arm poses and the isBlocking and isSpearing
 * flags from the item in use, then lets the humanoid parent pose the parts. It then overwrites
 * arm, head, body and leg values for crossbow, restraining, thrown and carried states, so later
 * branches win over earlier ones. m_6002_ reads the two flags to offset the held item, so it
 * depends on m_6973_ having run for the same entity first. The two private arm-pose helpers mirror
 * each other for the right and left arms.
 */
package net.belvarel.untapped.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.client.model.AnimationUtils;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;

import org.jetbrains.annotations.NotNull;

public class SplixsonCloneModel<T extends SplixsonClone> extends HumanoidModel<T> {
    public static final ModelLayerLocation MODEL_LAYER = new ModelLayerLocation(Untapped.id("untapped"), "main");
    /**
     * Set on each m_6973_ call and read by m_6002_; true when a block or bow use animation chose
     * an arm pose, while isSpearing marks the spear throw pose.
     */
    public boolean isBlocking = false;
    public boolean isSpearing = false;

    public SplixsonCloneModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // The humanoid mesh, with the head, body, arm and leg parts the humanoid model looks up; the
        // texture size is 80 by 80.
        MeshDefinition meshdefinition = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);

        return LayerDefinition.m_171565_(meshdefinition, 80, 80);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Reset first, so a pose or flag from an earlier call doesn't survive when none of the
        // branches below applies.
        this.f_102816_ = ArmPose.EMPTY;
        this.f_102815_ = ArmPose.EMPTY;
        this.isBlocking = false;
        this.isSpearing = false;
        SplixsonClone.SplixsonArmPose splixsonArmPose = entity.getArmPose();
        ItemStack itemstack = entity.m_21211_();
        // Only the block and bow use animations of the item in use pick a pose, on the arm of the
        // hand doing the using (off hand to f_102815_, otherwise f_102816_); any other use
        // animation leaves both arms empty.
        if (entity.m_6117_()) {
            if (itemstack.m_41720_().m_6164_(itemstack).equals(UseAnim.BLOCK)) {
                if (entity.m_7655_() == InteractionHand.OFF_HAND) {
                    this.f_102815_ = ArmPose.BLOCK;
                    this.isBlocking = true;

                } else {
                    this.f_102816_ = ArmPose.BLOCK;
                    this.isBlocking = true;
                }
            } else if (itemstack.m_41720_().m_6164_(itemstack).equals(UseAnim.BOW)) {
                if (entity.m_7655_() == InteractionHand.OFF_HAND) {
                    this.f_102815_ = ArmPose.BOW_AND_ARROW;
                    this.isBlocking = true;
                } else {
                    this.f_102816_ = ArmPose.BOW_AND_ARROW;
                    this.isBlocking = true;
                }
            }
        }
        // Checked even when nothing is being used. If the used item is Items.f_42713_ and m_5912_
        // is true, the main arm gets the spear throw pose, replacing any pose chosen above for
        // that arm.
        if (itemstack.m_150930_(Items.f_42713_)) {
            if (entity.m_5912_()) {
                if (entity.m_5737_() == HumanoidArm.RIGHT) {
                    this.f_102816_ = ArmPose.THROW_SPEAR;
                    this.isSpearing = true;
                } else {
                    this.f_102815_ = ArmPose.THROW_SPEAR;
                    this.isSpearing = true;
                }

            }

        }

        // The parent runs after the poses are chosen so it uses them, and before the overrides
        // below so they can replace its rotations and positions.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);



        // Crossbow poses come from the entity's own arm-pose enum and are laid over the parent's
        // result; the true argument treats the right arm as the holding arm.
        if (splixsonArmPose == SplixsonClone.SplixsonArmPose.CROSSBOW_HOLD) {
            AnimationUtils.m_102097_(this.f_102811_, this.f_102812_, this.f_102808_, true);
        } else if (splixsonArmPose == SplixsonClone.SplixsonArmPose.CROSSBOW_CHARGE) {
            AnimationUtils.m_102086_(this.f_102811_, this.f_102812_, entity, true);
        }
        // Both arms get x rotation -1.5 radians (about 86 degrees); the thrown and carried
        // branches below may replace this.
        if (entity.isRestraining()) {
            this.f_102811_.f_104203_ = -1.5F;
            this.f_102812_.f_104203_ = -1.5F;

        }
        // Head, body and legs are tilted by adding to the parent's rotations, and the arms get
        // fixed rotations. Positions are then set outright: head and body go to y 12 and z -8,
        // arms to 10 and -4, legs to 10 and 6.
        if (entity.getWasThrown()) {
            this.f_102808_.f_104203_ += 1.7F;
            this.f_102810_.f_104203_ += 1.5F;

            this.f_102812_.f_104203_ = -1.5F;
            this.f_102811_.f_104203_ = -1.5F;

            this.f_102811_.f_104204_ = 0.0F;
            this.f_102812_.f_104204_ = 0.0F;

            this.f_102811_.f_104205_ = 0.5F;
            this.f_102812_.f_104205_ = -0.5F;

            this.f_102813_.f_104203_ += 1.5F;
            this.f_102814_.f_104203_ += 1.5F;


            this.f_102808_.f_104201_ = 12.0F;
            this.f_102810_.f_104201_ = 12.0F;
            this.f_102811_.f_104201_ = 10.0F;
            this.f_102812_.f_104201_ = 10.0F;
            this.f_102813_.f_104201_ = 10.0F;
            this.f_102814_.f_104201_ = 10.0F;
            this.f_102808_.f_104202_ = -8.0F;
            this.f_102810_.f_104202_ = -8.0F;
            this.f_102811_.f_104202_ = -4.0F;
            this.f_102812_.f_104202_ = -4.0F;
            this.f_102813_.f_104202_ = 6.0F;
            this.f_102814_.f_104202_ = 6.0F;
        }
        // Applies when m_20160_ holds or the entity is a pick-up target. A thrown entity keeps the
        // pose set above, since both branches here need getWasThrown to be false.
        if (entity.m_20160_() || entity.isPickUpTarget()) {
            // While floating, the entity takes the same lying pose as when thrown, except that the
            // arms sway with limbSwing.
            if (entity.isFloating && !entity.getWasThrown()) {
                this.f_102808_.f_104203_ += 1.7F;
                this.f_102810_.f_104203_ += 1.5F;
                // Mth.m_14179_ blends from the parent's arm rotation toward 0.3 * cos(limbSwing /
                // 3 + pi) by f_102818_. At f_102818_ 0 the arm ends at -1.5 plus its parent
                // rotation. At 1 with limbSwing 0 it ends at -1.5 - 0.3 = -1.8, while the right
                // arm, lacking the pi offset, ends at -1.2.
                this.f_102812_.f_104203_ = -1.5F + (Mth.m_14179_(this.f_102818_, this.f_102812_.f_104203_, 0.3F * Mth.m_14089_(limbSwing * 0.33333334F + 3.1415927F)));
                this.f_102811_.f_104203_ = -1.5F + (Mth.m_14179_(this.f_102818_, this.f_102811_.f_104203_, 0.3F * Mth.m_14089_(limbSwing * 0.33333334F)));

                this.f_102811_.f_104204_ = 0.0F;
                this.f_102812_.f_104204_ = 0.0F;

                this.f_102811_.f_104205_ = 0.5F;
                this.f_102812_.f_104205_ = -0.5F;

                this.f_102813_.f_104203_ += 1.5F;
                this.f_102814_.f_104203_ += 1.5F;


                this.f_102808_.f_104201_ = 12.0F;
                this.f_102810_.f_104201_ = 12.0F;
                this.f_102811_.f_104201_ = 10.0F;
                this.f_102812_.f_104201_ = 10.0F;
                this.f_102813_.f_104201_ = 10.0F;
                this.f_102814_.f_104201_ = 10.0F;
                this.f_102808_.f_104202_ = -8.0F;
                this.f_102810_.f_104202_ = -8.0F;
                this.f_102811_.f_104202_ = -4.0F;
                this.f_102812_.f_104202_ = -4.0F;
                this.f_102813_.f_104202_ = 6.0F;
                this.f_102814_.f_104202_ = 6.0F;

            } else if (!entity.getWasThrown()) {
                // Otherwise both arms are set to -2.5 radians for a pick-up target, or to -3.0
                // when only m_20160_ holds.
                if (entity.isPickUpTarget()) {
                    this.f_102811_.f_104203_ = -2.5F;
                    this.f_102812_.f_104203_ = -2.5F;
                } else {
                    this.f_102811_.f_104203_ = -3.0F;
                    this.f_102812_.f_104203_ = -3.0F;
                }
            }

        }


    }

    /**
     * Adjusts the right arm (and, for bow use, the left arm too) for the pose in f_102816_.
     * Several cases halve the current x rotation and subtract a fixed angle. For BLOCK, an x
     * rotation of 0.4 becomes 0.2 - 0.9424779 = -0.742, with a y turn of -pi/6.
     */
    private void poseRightArm(T entity)
    {
        switch (f_102816_) {
            case EMPTY -> this.f_102811_.f_104204_ = 0.0F;
            case BLOCK -> {
                this.f_102811_.f_104203_ = this.f_102811_.f_104203_ * 0.5F - 0.9424779F;
                this.f_102811_.f_104204_ = -0.5235988F;
            }
            case ITEM -> {
                this.f_102811_.f_104203_ = this.f_102811_.f_104203_ * 0.5F - 0.31415927F;
                this.f_102811_.f_104204_ = 0.0F;
            }
            case THROW_SPEAR -> {
                this.f_102811_.f_104203_ = this.f_102811_.f_104203_ * 0.5F - 3.1415927F;
                this.f_102811_.f_104204_ = 0.0F;
            }
            case BOW_AND_ARROW -> {
                // Both arms aim from the head's rotation; the left arm's y ends 0.6 radians above
                // the right's (head + 0.5 against head - 0.1).
                this.f_102811_.f_104204_ = -0.1F + this.f_102808_.f_104204_;
                this.f_102812_.f_104204_ = 0.1F + this.f_102808_.f_104204_ + 0.4F;
                this.f_102811_.f_104203_ = -1.5707964F + this.f_102808_.f_104203_;
                this.f_102812_.f_104203_ = -1.5707964F + this.f_102808_.f_104203_;
                }
            case CROSSBOW_CHARGE -> AnimationUtils.m_102086_(this.f_102811_, this.f_102812_, entity, true);
            case CROSSBOW_HOLD -> AnimationUtils.m_102097_(this.f_102811_, this.f_102812_, this.f_102808_, true);
            case BRUSH -> {
                this.f_102811_.f_104203_ = this.f_102811_.f_104203_ * 0.5F - 0.62831855F;
                this.f_102811_.f_104204_ = 0.0F;
            }
            case SPYGLASS -> {
                // Follows the head pitch lowered by 1.9198622, and by a further pi/12 when m_6047_
                // is true, clamped to [-2.4, 3.3]; head pitch 0 without m_6047_ gives about -1.92.
                this.f_102811_.f_104203_ = Mth.m_14036_(this.f_102808_.f_104203_ - 1.9198622F - (entity.m_6047_() ? 0.2617994F : 0.0F), -2.4F, 3.3F);
                this.f_102811_.f_104204_ = this.f_102808_.f_104204_ - 0.2617994F;
            }
            case TOOT_HORN -> {
                this.f_102811_.f_104203_ = Mth.m_14036_(this.f_102808_.f_104203_, -1.2F, 1.2F) - 1.4835298F;
                this.f_102811_.f_104204_ = this.f_102808_.f_104204_ - 0.5235988F;
                // After setting its own angles, the horn case still hands the arm to the pose's
                // applyTransform, as does every pose not listed.
                f_102816_.applyTransform(this, entity, HumanoidArm.RIGHT);
            }
            default -> f_102816_.applyTransform(this, entity, HumanoidArm.RIGHT);
        }
    }

    /**
     * Mirror of poseRightArm for f_102815_: y turns take the opposite sign and the crossbow
     * helpers get false. For bow use, it is the right arm's y that gets the extra -0.4.
     */
    private void poseLeftArm(T entity) {
        switch (this.f_102815_) {
            case EMPTY -> this.f_102812_.f_104204_ = 0.0F;
            case BLOCK -> {
                this.f_102812_.f_104203_ = this.f_102812_.f_104203_ * 0.5F - 0.9424779F;
                this.f_102812_.f_104204_ = 0.5235988F;
            }
            case ITEM -> {
                this.f_102812_.f_104203_ = this.f_102812_.f_104203_ * 0.5F - 0.31415927F;
                this.f_102812_.f_104204_ = 0.0F;
            }
            case THROW_SPEAR -> {
                this.f_102812_.f_104203_ = this.f_102812_.f_104203_ * 0.5F - 3.1415927F;
                this.f_102812_.f_104204_ = 0.0F;
            }
            case BOW_AND_ARROW -> {
                this.f_102811_.f_104204_ = -0.1F + this.f_102808_.f_104204_ - 0.4F;
                this.f_102812_.f_104204_ = 0.1F + this.f_102808_.f_104204_;
                this.f_102811_.f_104203_ = -1.5707964F + this.f_102808_.f_104203_;
                this.f_102812_.f_104203_ = -1.5707964F + this.f_102808_.f_104203_;
            }
            case CROSSBOW_CHARGE -> AnimationUtils.m_102086_(this.f_102811_, this.f_102812_, entity, false);
            case CROSSBOW_HOLD -> AnimationUtils.m_102097_(this.f_102811_, this.f_102812_, this.f_102808_, false);
            case BRUSH -> {
                this.f_102812_.f_104203_ = this.f_102812_.f_104203_ * 0.5F - 0.62831855F;
                this.f_102812_.f_104204_ = 0.0F;
            }
            case SPYGLASS -> {
                this.f_102812_.f_104203_ = Mth.m_14036_(this.f_102808_.f_104203_ - 1.9198622F - (entity.m_6047_() ? 0.2617994F : 0.0F), -2.4F, 3.3F);
                this.f_102812_.f_104204_ = this.f_102808_.f_104204_ + 0.2617994F;
            }
            case TOOT_HORN -> {
                this.f_102812_.f_104203_ = Mth.m_14036_(this.f_102808_.f_104203_, -1.2F, 1.2F) - 1.4835298F;
                this.f_102812_.f_104204_ = this.f_102808_.f_104204_ + 0.5235988F;
                f_102815_.applyTransform(this, entity, HumanoidArm.LEFT);
            }
            default -> f_102815_.applyTransform(this, entity, HumanoidArm.LEFT);
        }
    }

    /**
     * Quadratic in progress: 0 at 0, -64 at 1 and -126 at 2.
     */
    private float m_102833_(float progress) {
        return -65.0F * progress + progress * progress;
    }

    /**
     * Left maps to the left arm part; any other value maps to the right arm.
     */
    protected ModelPart m_102851_(HumanoidArm humanoidArm) {
        return humanoidArm == HumanoidArm.LEFT ? this.f_102812_ : this.f_102811_;
    }

    public ModelPart m_5585_() {
        return this.f_102808_;
    }

    /**
     * A main-hand swing uses the entity's main arm; any other value of f_20912_, null included,
     * gives the opposite arm.
     */
    private HumanoidArm getAttackArm(T living) {
        HumanoidArm humanoidarm = living.m_5737_();
        return living.f_20912_ == InteractionHand.MAIN_HAND ? humanoidarm : humanoidarm.m_20828_();
    }


    /**
     * Offsets are pushed before the parent's arm transform, so they act in the stack's frame as it
     * stands on entry. For the right arm without spearing, (-0.1, 0.3, -0.1) + (0.1, 0.3, 0.1) =
     * (0, 0.6, 0). The left arm while isBlocking keeps only the first step, and spearing subtracts
     * 0.3 from y, giving (0, 0.3, 0) on the right.
     */
    @Override
    public void m_6002_(@NotNull HumanoidArm humanoidArm, @NotNull PoseStack poseStack) {
        poseStack.m_85837_(-0.1, 0.3, -0.1);
        if (!isBlocking || humanoidArm.equals(HumanoidArm.RIGHT))
            poseStack.m_85837_(0.1, 0.3, 0.1);
        if (isSpearing)
            poseStack.m_85837_(0, -0.3, 0);
        super.m_6002_(humanoidArm, poseStack);
    }


}
