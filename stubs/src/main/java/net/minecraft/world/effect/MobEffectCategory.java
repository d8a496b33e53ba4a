// Stand-in for net.minecraft.world.effect.MobEffectCategory: whether an effect is good or bad.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    /**
     * Lacks Minecraft's NEUTRAL category.
     */
    BENEFICIAL, HARMFUL
}
