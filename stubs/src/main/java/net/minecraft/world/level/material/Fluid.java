// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluid: a kind of fluid with its tags.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final FluidState defaultState;
    private final Set<TagKey<Fluid>> tags;
    private final java.util.function.Supplier<Block> block;

    public Fluid(boolean source, int amount, Set<TagKey<Fluid>> tags, java.util.function.Supplier<Block> block) {
        this.defaultState = new FluidState(this, source, amount);
        this.tags = tags;
        this.block = block;
    }

    public FluidState m_76145_() {
        return defaultState;
    }

    /**
     * Checks only the fixed set given here; Minecraft reads fluid tags from loaded data.
     */
    public boolean m_205067_(TagKey<Fluid> tag) {
        return tags.contains(tag);
    }

    BlockState legacyBlock() {
        return block.get().m_49966_();
    }
}
