// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.AxeItem: an axe (a digger tool).
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super((float) attackDamage, attackSpeed, tier, properties);
    }
}
