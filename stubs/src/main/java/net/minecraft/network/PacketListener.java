// Stand-in for Minecraft 1.20.1's net.minecraft.network.PacketListener: the side that handles received packets.
package net.minecraft.network;

public interface PacketListener {
}
