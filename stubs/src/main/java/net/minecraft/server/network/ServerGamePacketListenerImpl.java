// Stand-in for net.minecraft.server.network.ServerGamePacketListenerImpl: a server player's connection; records every vanilla packet sent to the player.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerGamePacketListenerImpl {
    public static final double f_215198_ = 36.0;
    private final MinecraftServer server;
    private final List<Packet<?>> sentPackets = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
    }

    /**
     * Only records the packet for sentPackets; Minecraft writes it to the player's connection.
     */
    public void m_9829_(Packet<?> packet) {
        sentPackets.add(packet);
    }

    public List<Packet<?>> sentPackets() {
        return Collections.unmodifiableList(sentPackets);
    }
}
