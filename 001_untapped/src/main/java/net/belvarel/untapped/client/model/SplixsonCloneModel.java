/*
 * A humanoid model for the clone entity. Its layer definition is built from an empty mesh with an
 * 80 by 80 texture size. Held items are placed by the default arm transform and then moved 0.6
 * along the y axis.
 */
package net.belvarel.untapped.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.belvarel.untapped.AliensUntapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.HumanoidArm;

import org.jetbrains.annotations.NotNull;

public class SplixsonCloneModel extends HumanoidModel<SplixsonClone> {
    /**
     * id("untapped") gives the location "untapped:untapped", with the layer name "main".
     */
    public static final ModelLayerLocation MODEL_LAYER = new ModelLayerLocation(AliensUntapped.id("untapped"), "main");
    public SplixsonCloneModel(ModelPart root) {
        super(root);
    }
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(new MeshDefinition(), 80, 80);
    }

    @Override
    public void m_6002_(@NotNull HumanoidArm arm, @NotNull PoseStack poseStack) {
        super.m_6002_(arm, poseStack);
        // This runs after the parent transform, so the shift is measured from the arm's own pose.
        poseStack.m_85837_(0.0, 0.6, 0.0);
    }
}
