// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Tiers: the vanilla tool materials.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    /**
     * Only IRON here, unlike vanilla, which has every tool material.
     */
    IRON(250, 2.0F);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) {
        this.uses = uses;
        this.damage = damage;
    }

    public int m_6609_() {
        return uses;
    }

    public float m_6631_() {
        return damage;
    }
}
