// Stand-in for net.minecraft.world.effect.MobEffect: a status effect type with its per-tick action and attribute hooks.
package net.minecraft.world.effect;

import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;

public class MobEffect {
    @Nullable
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
        // Only hunger acts on a tick in this stub; vanilla also drives effects such as
        // regeneration, poison and wither here.
        if (this == MobEffects.f_19612_ && entity instanceof Player player) player.m_36399_(0.005F * (float) (amplifier + 1));
    }

    public boolean m_6584_(int duration, int amplifier) {
        return this == MobEffects.f_19612_;
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
    }

    public String m_19481_() {
        ResourceLocation key = BuiltInRegistries.f_256974_.m_7981_(this);
        if (descriptionId == null && key != null) descriptionId = "effect." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        return descriptionId == null ? "effect.unregistered_sadface" : descriptionId;
    }
}
