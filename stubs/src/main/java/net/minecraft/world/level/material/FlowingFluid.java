// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FlowingFluid: a fluid that can flow (water, lava).
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class FlowingFluid extends Fluid {
    public FlowingFluid(Set<TagKey<Fluid>> tags, java.util.function.Supplier<Block> block) {
        super(true, 8, tags, block);
    }
}
