/*
 * Sends one float, the throw power, from the server to the client and passes it to
 * ClientThrowData.set when it arrives.
 */
package net.belvarel.untapped.network.packet;

import java.util.function.Supplier;

import net.belvarel.untapped.client.ClientThrowData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class S2CThrowDataSyncPacket {
    private final float throwPower;

    public S2CThrowDataSyncPacket(float throwPower) {
        this.throwPower=throwPower;
    }

    public S2CThrowDataSyncPacket(FriendlyByteBuf buf) {
        this(buf.readFloat());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(throwPower);
    }

    public void handle(Supplier<NetworkEvent.Context> contextsupplier) {
        NetworkEvent.Context context = contextsupplier.get();
        // The set call is queued onto the client's main thread, and the packet is marked handled
        // straight after queuing.
        context.enqueueWork(() -> {
            ClientThrowData.set(throwPower);
        });
        context.setPacketHandled(true);
    }
}
