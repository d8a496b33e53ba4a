/*
 * Sends the burrow state to the client: a movement distance and two flags. encode and the buffer
 * constructor use the same field order. On arrival, handle copies the three values into
 * ClientSplixsonBurrow's static setters on the client's main thread.
 */
package net.belvarel.untapped.network.packet;

import java.util.function.Supplier;

import net.belvarel.untapped.client.ClientSplixsonBurrow;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class S2CSplixsonBurrowSyncPacket {
    private final int movementDistance;
    private final boolean validSpot;
    private final boolean canGoUp;

    public S2CSplixsonBurrowSyncPacket(int movementDistance, boolean validSpot, boolean canGoUp) {
        this.movementDistance = movementDistance;
        this.validSpot = validSpot;
        this.canGoUp = canGoUp;
    }

    public S2CSplixsonBurrowSyncPacket(FriendlyByteBuf buf) {
        // The int comes first, then validSpot, then canGoUp, matching encode. Any change must be
        // made on both sides together.
        this(buf.readInt(), buf.readBoolean(), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(movementDistance);
        buf.writeBoolean(validSpot);
        buf.writeBoolean(canGoUp);
    }

    public void handle(Supplier<NetworkEvent.Context> contextsupplier) {
        NetworkEvent.Context context = contextsupplier.get();
        // Queued so the ClientSplixsonBurrow setters run on the main thread, not the network
        // thread.
        context.enqueueWork(() -> {
            ClientSplixsonBurrow.set(movementDistance);
            ClientSplixsonBurrow.setValidSpot(validSpot);
            ClientSplixsonBurrow.setCanGoUp(canGoUp);
        });
        // Marked handled at once, even though the setters run later when the queued work executes.
        context.setPacketHandled(true);
    }
}
