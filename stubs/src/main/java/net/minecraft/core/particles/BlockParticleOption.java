// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.BlockParticleOption: a block particle.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    /**
     * Both arguments are dropped here, while the real class keeps them.
     */
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
    }
}
