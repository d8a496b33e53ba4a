// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.HoeItem: a hoe (a digger tool).
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super((float) attackDamage, attackSpeed, tier, properties);
    }
}
