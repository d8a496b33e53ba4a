// Stand-in for net.minecraft.client.renderer.entity.layers.ItemInHandLayer: moves the pose to each hand holding an item and records where the item would be drawn.
package net.minecraft.client.renderer.entity.layers;

import java.util.EnumMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import org.joml.Matrix4f;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    /**
     * Not in vanilla: holds the hand matrices from the last render call, keyed by arm.
     */
    public final Map<HumanoidArm, Matrix4f> itemPoses = new EnumMap<>(HumanoidArm.class);

    public ItemInHandLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean rightHanded = entity.m_5737_() == HumanoidArm.RIGHT;
        ItemStack left = rightHanded ? entity.m_21206_() : entity.m_21205_();
        ItemStack right = rightHanded ? entity.m_21205_() : entity.m_21206_();
        itemPoses.clear();
        if (left.m_41619_() && right.m_41619_()) return;
        poseStack.m_85836_();
        if (m_117386_().f_102610_) {
            poseStack.m_252880_(0.0F, 0.75F, 0.0F);
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        }
        renderArmWithItem(right, HumanoidArm.RIGHT, poseStack);
        renderArmWithItem(left, HumanoidArm.LEFT, poseStack);
        poseStack.m_85849_();
    }

    protected void renderArmWithItem(ItemStack stack, HumanoidArm arm, PoseStack poseStack) {
        if (stack.m_41619_()) return;
        poseStack.m_85836_();
        m_117386_().m_6002_(arm, poseStack);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        poseStack.m_252880_((float) (arm == HumanoidArm.LEFT ? -1 : 1) / 16.0F, 0.125F, -0.625F);
        // Vanilla draws the item here with its item-in-hand renderer; this stub only records the
        // matrix.
        itemPoses.put(arm, new Matrix4f(poseStack.m_85850_().m_252922_()));
        poseStack.m_85849_();
    }
}
