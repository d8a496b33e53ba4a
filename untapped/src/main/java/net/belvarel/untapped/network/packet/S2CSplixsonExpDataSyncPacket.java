/*
 * Copies three experience figures from the server to the client's ClientSplixsonExpData: a float
 * progress, the amount needed for the next level, and the current level. Each packet passes its
 * values to set unchanged, with no checks.
 */
package net.belvarel.untapped.network.packet;

import java.util.function.Supplier;

import net.belvarel.untapped.client.ClientSplixsonExpData;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class S2CSplixsonExpDataSyncPacket {
    private final float experienceProgress;
    private final int xpNeededForNextLevel;
    private final int experienceLevel;

    public S2CSplixsonExpDataSyncPacket(float experienceProgress,int xpNeededForNextLevel ,int experienceLevel) {
        this.experienceProgress=experienceProgress;
        this.xpNeededForNextLevel=xpNeededForNextLevel;
        this.experienceLevel=experienceLevel;
    }

    public S2CSplixsonExpDataSyncPacket(FriendlyByteBuf buf) {
        // The float comes first, then the two ints, with xpNeededForNextLevel before
        // experienceLevel both here and in encode. Swapping the ints on only one side would mix
        // them up without any error.
        this(buf.readFloat(), buf.readInt(), buf.readInt());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(experienceProgress);
        buf.writeInt(xpNeededForNextLevel);
        buf.writeInt(experienceLevel);
    }

    public void handle(Supplier<NetworkEvent.Context> contextsupplier) {
        NetworkEvent.Context context = contextsupplier.get();
        context.enqueueWork(() -> {
            // Queued so that set runs on the client's main thread rather than on the network
            // thread.
            ClientSplixsonExpData.set(experienceProgress, xpNeededForNextLevel, experienceLevel);
        });
        context.setPacketHandled(true);
    }
}
