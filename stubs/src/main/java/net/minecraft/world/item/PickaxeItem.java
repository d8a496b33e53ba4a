// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.PickaxeItem: a pickaxe (a digger tool).
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        // No mineable-block tag is passed, unlike vanilla.
        super((float) attackDamage, attackSpeed, tier, properties);
    }
}
