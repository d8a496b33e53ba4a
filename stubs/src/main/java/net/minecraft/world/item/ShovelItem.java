// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ShovelItem: a shovel (a digger tool).
package net.minecraft.world.item;

/**
 * No path-making use on blocks, unlike vanilla.
 */
public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super((float) attackDamage, attackSpeed, tier, properties);
    }
}
