// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor: a level that can also be changed.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    void m_5898_(Player player, int type, BlockPos pos, int data);

    RandomSource m_213780_();

    MinecraftServer m_7654_();

    Difficulty m_46791_();
}
