// Stand-in for net.minecraft.world.entity.MobCategory: spawn category of an entity type with its despawn distances.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(128), CREATURE(128), MISC(128);

    private final int despawnDistance;

    MobCategory(int despawnDistance) {
        this.despawnDistance = despawnDistance;
    }

    public int m_21611_() {
        return despawnDistance;
    }

    public int m_21612_() {
        return 32;
    }
}
