// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.UseAnim: the pose shown while an item is used.
package net.minecraft.world.item;

/**
 * Vanilla also has DRINK, SPYGLASS, TOOT_HORN and BRUSH.
 */
public enum UseAnim {
    NONE, EAT, BLOCK, BOW, SPEAR, CROSSBOW
}
