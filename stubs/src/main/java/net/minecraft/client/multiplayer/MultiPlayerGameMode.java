// Stand-in for net.minecraft.client.multiplayer.MultiPlayerGameMode: whether the client is breaking a block, and which.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public class MultiPlayerGameMode {
    private BlockPos destroyBlockPos;
    private boolean isDestroying;

    public MultiPlayerGameMode(Minecraft minecraft) {
    }

    public void m_105276_() {
        // Clears state only; the game also notifies the server while destroying.
        isDestroying = false;
        destroyBlockPos = null;
    }
}
