// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluids: the empty fluid and water, registered under their ids.
package net.minecraft.world.level.material;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Blocks;

public class Fluids {
    /**
     * Minecraft also registers flowing water, lava and flowing lava; this stub does not.
     */
    public static final Fluid f_76191_ = register("empty", new Fluid(false, 0, Set.of(), () -> Blocks.f_50016_));
    public static final FlowingFluid f_76193_ = register("water", new FlowingFluid(Set.of(FluidTags.f_13131_), () -> Blocks.f_49990_));

    private static <T extends Fluid> T register(String id, T fluid) {
        return BuiltInRegistries.f_257020_.register(new ResourceLocation(id), fluid);
    }
}
