// Stand-in for net.minecraft.world.damagesource.DamageType: a kind of damage (message id and exhaustion), kept in the level's damage type registry.
package net.minecraft.world.damagesource;

/**
 * Holds only these two; Minecraft's record also has scaling, effects and death message type.
 */
public record DamageType(String msgId, float exhaustion) {
}
