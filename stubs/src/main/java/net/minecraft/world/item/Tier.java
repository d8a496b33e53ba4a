// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Tier: a tool material's durability and damage bonus.
package net.minecraft.world.item;

/**
 * Vanilla's Tier also gives mining speed, level and repair ingredient.
 */
public interface Tier {
    int m_6609_();

    float m_6631_();
}
