// Stand-in for net.minecraft.client.model.geom.EntityModelSet: layer definitions (vanilla ones here plus those registered through Forge), baked on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> ROOTS = new HashMap<>();

    static {
        // Only these two layers exist, and the player one reuses the humanoid mesh, unlike the
        // game's full layer set.
        Supplier<LayerDefinition> humanoid = () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
        ROOTS.put(ModelLayers.f_171162_, humanoid);
        ROOTS.put(ModelLayers.f_171223_, humanoid);
    }

    public ModelPart m_171103_(ModelLayerLocation layer) {
        Supplier<LayerDefinition> definition = ROOTS.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.get().m_171564_();
    }
}
