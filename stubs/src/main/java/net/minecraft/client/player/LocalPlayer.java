// Stand-in for net.minecraft.client.player.LocalPlayer: the client's own player; its UUID matches its server player's.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, UUID id, String name) {
        super(level, id, name);
    }

    // What the container-close packet does: the server's copy of this player closes its menu; then the client forgets its own.
    public void m_6915_() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer serverPlayer = server == null ? null : server.m_6846_().m_11259_(m_20148_());
        if (serverPlayer != null) serverPlayer.m_6915_();
        // Sets null, where the game falls back to the inventory menu.
        f_36096_ = null;
    }
}
