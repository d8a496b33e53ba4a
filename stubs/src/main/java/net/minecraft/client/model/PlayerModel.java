// Stand-in for net.minecraft.client.model.PlayerModel: the humanoid model for players (sleeves and jacket are not modelled).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public PlayerModel(ModelPart root, boolean slim) {
        // Ignores slim, unlike the real class, which keeps it for hand placement.
        super(root, RenderType::m_110473_);
    }
}
