// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.DoubleBlockHalf: upper or lower half of a two-block block.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER;

    public String m_7912_() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
