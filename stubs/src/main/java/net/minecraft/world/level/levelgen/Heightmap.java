// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.Heightmap: the kinds of surface height a level can report.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Vanilla counts states that block motion or hold fluid.
 */
public class Heightmap {
    public enum Types {
        MOTION_BLOCKING(s -> !s.m_60795_());

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> m_64299_() {
            return isOpaque;
        }
    }
}
