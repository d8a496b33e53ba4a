/*
 * Carries two scroll flags from client to server. encode writes them and the buffer constructor
 * reads them. On the server, handle stores them in the sender's persistent data as scrollingUp and
 * scrollingDown for other code to read.
 */
package net.belvarel.untapped.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class C2SMouseWheelScrollPacket {
    private final boolean up;
    private final boolean down;

    public C2SMouseWheelScrollPacket(boolean up, boolean down) {
        this.up = up;
        this.down = down;
    }

    public C2SMouseWheelScrollPacket(FriendlyByteBuf buf) {
        // Reads up then down, the same order encode writes them. Swapping either side would swap
        // the flags.
        this(buf.readBoolean(), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.up);
        buf.writeBoolean(this.down);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // The work is queued for the server's main thread, since persistent data is touched there.
        context.get().enqueueWork(() -> {
            ServerPlayer sender = context.get().getSender();
            // A packet with no sender player is dropped.
            if (sender == null) {
                return;
            }

            // Both flags are overwritten on every packet, so they keep their last sent values
            // until the next one.
            sender.getPersistentData().m_128379_("scrollingUp", up);
            sender.getPersistentData().m_128379_("scrollingDown", down);
        });
        context.get().setPacketHandled(true);
    }
}
