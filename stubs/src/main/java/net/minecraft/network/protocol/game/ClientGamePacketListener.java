// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientGamePacketListener: the client's handlers for the game packets the mod sends.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);

    void handleSetCamera(ClientboundSetCameraPacket packet);

    void handleSetEntityMotion(ClientboundSetEntityMotionPacket packet);

    void handleStopSoundEvent(ClientboundStopSoundPacket packet);

    void handleSystemChat(ClientboundSystemChatPacket packet);
}
