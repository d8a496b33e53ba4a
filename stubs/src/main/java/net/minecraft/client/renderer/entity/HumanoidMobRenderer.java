// Stand-in for net.minecraft.client.renderer.entity.HumanoidMobRenderer: a mob renderer with the held-item layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M> {
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
        // Vanilla also adds head and elytra layers here.
        m_115326_(new ItemInHandLayer<>(this));
    }
}
