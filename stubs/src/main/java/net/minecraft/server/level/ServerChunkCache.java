// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerChunkCache: the server level's chunk source (no chunks are kept here, so player moves need no tracking).
package net.minecraft.server.level;

public class ServerChunkCache {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel level() {
        return level;
    }

    public void m_8385_(ServerPlayer player) {
    }
}
