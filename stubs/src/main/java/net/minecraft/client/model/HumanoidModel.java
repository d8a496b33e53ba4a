// Stand-in for net.minecraft.client.model.HumanoidModel: vanilla's humanoid mesh and pose logic (walk, riding, arm poses, attack swing, crouch, bob).
package net.minecraft.client.model;

import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel, HeadedModel {
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;
    public ArmPose f_102815_ = ArmPose.EMPTY;
    public ArmPose f_102816_ = ArmPose.EMPTY;
    public boolean f_102817_;
    public float f_102818_;

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, deformation), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, deformation.m_171469_(0.5F)), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(-5.0F, 2.0F + yOffset, 0.0F));
        // The left arm here, like the left leg below, is built without Minecraft's mirror() step,
        // so its texture is not flipped.
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(-1.9F, 12.0F + yOffset, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.m_171419_(1.9F, 12.0F + yOffset, 0.0F));
        return mesh;
    }

    protected Iterable<ModelPart> m_5607_() {
        return List.of(f_102808_);
    }

    protected Iterable<ModelPart> m_5608_() {
        return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
    }

    // Babies: head scaled 1.5/2 and raised by 16/16, body halved and lowered by 24/16 (vanilla AgeableListModel values).
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (f_102610_) {
            poseStack.m_85836_();
            poseStack.m_85841_(0.75F, 0.75F, 0.75F);
            poseStack.m_252880_(0.0F, 1.0F, 0.0F);
            m_5607_().forEach(part -> part.m_104306_(poseStack, consumer, light, overlay, r, g, b, a));
            poseStack.m_85849_();
            poseStack.m_85836_();
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
            poseStack.m_252880_(0.0F, 1.5F, 0.0F);
            m_5608_().forEach(part -> part.m_104306_(poseStack, consumer, light, overlay, r, g, b, a));
            poseStack.m_85849_();
        } else {
            m_5607_().forEach(part -> part.m_104306_(poseStack, consumer, light, overlay, r, g, b, a));
            m_5608_().forEach(part -> part.m_104306_(poseStack, consumer, light, overlay, r, g, b, a));
        }
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Unlike Minecraft, the pose takes no account of elytra flight or swimming: head pitch and
        // limb swing are never tilted or damped for fall-flying, and no swim pose is blended in,
        // as there is no swim amount.
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        f_102810_.f_104204_ = 0.0F;
        f_102811_.f_104202_ = 0.0F;
        f_102811_.f_104200_ = -5.0F;
        f_102812_.f_104202_ = 0.0F;
        f_102812_.f_104200_ = 5.0F;
        f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        f_102812_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        f_102811_.f_104205_ = 0.0F;
        f_102812_.f_104205_ = 0.0F;
        f_102813_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        f_102813_.f_104204_ = 0.005F;
        f_102814_.f_104204_ = -0.005F;
        f_102813_.f_104205_ = 0.005F;
        f_102814_.f_104205_ = -0.005F;
        if (f_102609_) {
            f_102811_.f_104203_ += -(float) Math.PI / 5F;
            f_102812_.f_104203_ += -(float) Math.PI / 5F;
            f_102813_.f_104203_ = -1.4137167F;
            f_102813_.f_104204_ = (float) Math.PI / 10F;
            f_102813_.f_104205_ = 0.07853982F;
            f_102814_.f_104203_ = -1.4137167F;
            f_102814_.f_104204_ = -(float) Math.PI / 10F;
            f_102814_.f_104205_ = -0.07853982F;
        }
        f_102811_.f_104204_ = 0.0F;
        f_102812_.f_104204_ = 0.0F;
        boolean rightHanded = entity.m_5737_() == HumanoidArm.RIGHT;
        if (entity.m_6117_()) {
            if ((entity.m_7655_() == InteractionHand.MAIN_HAND) == rightHanded) poseRightArm(entity);
            else poseLeftArm(entity);
        } else {
            boolean twoHanded = rightHanded ? f_102815_.m_102897_() : f_102816_.m_102897_();
            if (rightHanded != twoHanded) {
                poseLeftArm(entity);
                poseRightArm(entity);
            } else {
                poseRightArm(entity);
                poseLeftArm(entity);
            }
        }
        m_7884_(entity, ageInTicks);
        if (f_102817_) {
            f_102810_.f_104203_ = 0.5F;
            f_102811_.f_104203_ += 0.4F;
            f_102812_.f_104203_ += 0.4F;
            f_102813_.f_104202_ = 4.0F;
            f_102814_.f_104202_ = 4.0F;
            f_102813_.f_104201_ = 12.2F;
            f_102814_.f_104201_ = 12.2F;
            f_102808_.f_104201_ = 4.2F;
            f_102810_.f_104201_ = 3.2F;
            f_102812_.f_104201_ = 5.2F;
            f_102811_.f_104201_ = 5.2F;
        } else {
            f_102810_.f_104203_ = 0.0F;
            f_102813_.f_104202_ = 0.0F;
            f_102814_.f_104202_ = 0.0F;
            f_102813_.f_104201_ = 12.0F;
            f_102814_.f_104201_ = 12.0F;
            f_102808_.f_104201_ = 0.0F;
            f_102810_.f_104201_ = 0.0F;
            f_102812_.f_104201_ = 2.0F;
            f_102811_.f_104201_ = 2.0F;
        }
        if (f_102816_ != ArmPose.SPYGLASS) AnimationUtils.m_102082_(f_102811_, ageInTicks, 1.0F);
        if (f_102815_ != ArmPose.SPYGLASS) AnimationUtils.m_102082_(f_102812_, ageInTicks, -1.0F);
        f_102809_.m_104315_(f_102808_);
    }

    private void poseRightArm(T entity) {
        // Forge's version adds a default branch that passes mod-added poses to applyTransform;
        // this switch has none, so applyTransform is never reached from here.
        switch (f_102816_) {
            case EMPTY -> f_102811_.f_104204_ = 0.0F;
            case BLOCK -> {
                f_102811_.f_104203_ = f_102811_.f_104203_ * 0.5F - 0.9424779F;
                f_102811_.f_104204_ = -(float) Math.PI / 6F;
            }
            case ITEM -> {
                f_102811_.f_104203_ = f_102811_.f_104203_ * 0.5F - (float) Math.PI / 10F;
                f_102811_.f_104204_ = 0.0F;
            }
            case THROW_SPEAR -> {
                f_102811_.f_104203_ = f_102811_.f_104203_ * 0.5F - (float) Math.PI;
                f_102811_.f_104204_ = 0.0F;
            }
            case BOW_AND_ARROW -> {
                f_102811_.f_104204_ = -0.1F + f_102808_.f_104204_;
                f_102812_.f_104204_ = 0.1F + f_102808_.f_104204_ + 0.4F;
                f_102811_.f_104203_ = -(float) Math.PI / 2F + f_102808_.f_104203_;
                f_102812_.f_104203_ = -(float) Math.PI / 2F + f_102808_.f_104203_;
            }
            case CROSSBOW_CHARGE -> AnimationUtils.m_102086_(f_102811_, f_102812_, entity, true);
            case CROSSBOW_HOLD -> AnimationUtils.m_102097_(f_102811_, f_102812_, f_102808_, true);
            case BRUSH -> {
                f_102811_.f_104203_ = f_102811_.f_104203_ * 0.5F - (float) Math.PI / 5F;
                f_102811_.f_104204_ = 0.0F;
            }
            case SPYGLASS -> {
                f_102811_.f_104203_ = Mth.m_14036_(f_102808_.f_104203_ - 1.9198622F - (entity.m_6047_() ? 0.2617994F : 0.0F), -2.4F, 3.3F);
                f_102811_.f_104204_ = f_102808_.f_104204_ - 0.2617994F;
            }
            case TOOT_HORN -> {
                f_102811_.f_104203_ = Mth.m_14036_(f_102808_.f_104203_, -1.2F, 1.2F) - 1.4835298F;
                f_102811_.f_104204_ = f_102808_.f_104204_ - (float) Math.PI / 6F;
            }
        }
    }

    private void poseLeftArm(T entity) {
        switch (f_102815_) {
            case EMPTY -> f_102812_.f_104204_ = 0.0F;
            case BLOCK -> {
                f_102812_.f_104203_ = f_102812_.f_104203_ * 0.5F - 0.9424779F;
                f_102812_.f_104204_ = (float) Math.PI / 6F;
            }
            case ITEM -> {
                f_102812_.f_104203_ = f_102812_.f_104203_ * 0.5F - (float) Math.PI / 10F;
                f_102812_.f_104204_ = 0.0F;
            }
            case THROW_SPEAR -> {
                f_102812_.f_104203_ = f_102812_.f_104203_ * 0.5F - (float) Math.PI;
                f_102812_.f_104204_ = 0.0F;
            }
            case BOW_AND_ARROW -> {
                f_102811_.f_104204_ = -0.1F + f_102808_.f_104204_ - 0.4F;
                f_102812_.f_104204_ = 0.1F + f_102808_.f_104204_;
                f_102811_.f_104203_ = -(float) Math.PI / 2F + f_102808_.f_104203_;
                f_102812_.f_104203_ = -(float) Math.PI / 2F + f_102808_.f_104203_;
            }
            case CROSSBOW_CHARGE -> AnimationUtils.m_102086_(f_102811_, f_102812_, entity, false);
            case CROSSBOW_HOLD -> AnimationUtils.m_102097_(f_102811_, f_102812_, f_102808_, false);
            case BRUSH -> {
                f_102812_.f_104203_ = f_102812_.f_104203_ * 0.5F - (float) Math.PI / 5F;
                f_102812_.f_104204_ = 0.0F;
            }
            case SPYGLASS -> {
                f_102812_.f_104203_ = Mth.m_14036_(f_102808_.f_104203_ - 1.9198622F - (entity.m_6047_() ? 0.2617994F : 0.0F), -2.4F, 3.3F);
                f_102812_.f_104204_ = f_102808_.f_104204_ + 0.2617994F;
            }
            case TOOT_HORN -> {
                f_102812_.f_104203_ = Mth.m_14036_(f_102808_.f_104203_, -1.2F, 1.2F) - 1.4835298F;
                f_102812_.f_104204_ = f_102808_.f_104204_ + (float) Math.PI / 6F;
            }
        }
    }

    protected void m_7884_(T entity, float ageInTicks) {
        if (f_102608_ <= 0.0F) return;
        HumanoidArm arm = entity.f_20912_ == InteractionHand.MAIN_HAND ? entity.m_5737_() : entity.m_5737_().m_20828_();
        ModelPart part = m_102851_(arm);
        f_102810_.f_104204_ = Mth.m_14031_(Mth.m_14116_(f_102608_) * ((float) Math.PI * 2F)) * 0.2F;
        if (arm == HumanoidArm.LEFT) f_102810_.f_104204_ *= -1.0F;
        f_102811_.f_104202_ = Mth.m_14031_(f_102810_.f_104204_) * 5.0F;
        f_102811_.f_104200_ = -Mth.m_14089_(f_102810_.f_104204_) * 5.0F;
        f_102812_.f_104202_ = -Mth.m_14031_(f_102810_.f_104204_) * 5.0F;
        f_102812_.f_104200_ = Mth.m_14089_(f_102810_.f_104204_) * 5.0F;
        f_102811_.f_104204_ += f_102810_.f_104204_;
        f_102812_.f_104204_ += f_102810_.f_104204_;
        f_102812_.f_104203_ += f_102810_.f_104204_;
        float f = 1.0F - f_102608_;
        f *= f;
        f *= f;
        f = 1.0F - f;
        float f1 = Mth.m_14031_(f * (float) Math.PI);
        float f2 = Mth.m_14031_(f_102608_ * (float) Math.PI) * -(f_102808_.f_104203_ - 0.7F) * 0.75F;
        part.f_104203_ -= f1 * 1.2F + f2;
        part.f_104204_ += f_102810_.f_104204_ * 2.0F;
        part.f_104205_ += Mth.m_14031_(f_102608_ * (float) Math.PI) * -0.4F;
    }

    protected ModelPart m_102851_(HumanoidArm arm) {
        return arm == HumanoidArm.LEFT ? f_102812_ : f_102811_;
    }

    @Override
    public ModelPart m_5585_() {
        return f_102808_;
    }

    @Override
    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        m_102851_(arm).m_104299_(poseStack);
    }

    public enum ArmPose {
        EMPTY(false), ITEM(false), BLOCK(false), BOW_AND_ARROW(true), THROW_SPEAR(false), CROSSBOW_CHARGE(true), CROSSBOW_HOLD(true), SPYGLASS(false), TOOT_HORN(false), BRUSH(false);

        private final boolean twoHanded;

        ArmPose(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean m_102897_() {
            return twoHanded;
        }

        // Forge: poses added by mods carry a transformer; the vanilla ones have none.
        public <T extends LivingEntity> void applyTransform(HumanoidModel<T> model, T entity, HumanoidArm arm) {
        }
    }
}
