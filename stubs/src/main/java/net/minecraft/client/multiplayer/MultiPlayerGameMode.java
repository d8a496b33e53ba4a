// Stand-in for net.minecraft.client.multiplayer.MultiPlayerGameMode: whether the client is breaking a block, and which.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class MultiPlayerGameMode {
    private BlockPos destroyBlockPos;
    private boolean isDestroying;

    public MultiPlayerGameMode(Minecraft minecraft) {
    }

    public boolean m_105269_(BlockPos pos, Direction face) {
        isDestroying = true;
        destroyBlockPos = pos;
        return true;
    }

    public void m_105276_() {
        isDestroying = false;
        destroyBlockPos = null;
    }

    public boolean m_105296_() {
        return isDestroying;
    }
}
