// Stand-in for Minecraft 1.20.1's ClientboundSetCameraPacket: tells the client which entity to view from.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientboundSetCameraPacket implements Packet<ClientGamePacketListener> {
    private final int cameraId;

    public ClientboundSetCameraPacket(Entity camera) {
        this.cameraId = camera.m_19879_();
    }

    public Entity getEntity(Level level) {
        return level.m_6815_(cameraId);
    }
}
