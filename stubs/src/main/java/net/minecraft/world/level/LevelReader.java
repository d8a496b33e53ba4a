// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelReader: block reads plus heights and water checks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_141937_();

    int m_151558_();

    int m_5736_();

    int m_6924_(Heightmap.Types type, int x, int z);

    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);

    boolean m_46801_(BlockPos pos);

    boolean m_46859_(BlockPos pos);

    boolean m_5776_();
}
