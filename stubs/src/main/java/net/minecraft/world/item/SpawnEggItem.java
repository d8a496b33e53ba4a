// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.SpawnEggItem: an egg naming the entity type it spawns and its two colours.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    private final int backgroundColor;
    private final int highlightColor;
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public int m_43211_(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    public EntityType<?> m_43228_(CompoundTag tag) {
        return getDefaultType();
    }

    // Forge's: its ForgeSpawnEggItem supplies the type lazily
    protected EntityType<?> getDefaultType() {
        return defaultType;
    }
}
