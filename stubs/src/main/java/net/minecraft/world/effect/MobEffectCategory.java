// Stand-in for net.minecraft.world.effect.MobEffectCategory: whether an effect is good, bad or neutral.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
