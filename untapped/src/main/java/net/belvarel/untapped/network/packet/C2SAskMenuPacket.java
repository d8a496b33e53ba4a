/*
 * Carries a flag and a distance from a client to the server. There, both values are handed to the
 * sending player's persistent data tag under the keys "inAskMenu" and "askDistance".
 */
package net.belvarel.untapped.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class C2SAskMenuPacket {
    private final boolean inAskMenu;
    private final float askDistance;

    public C2SAskMenuPacket(boolean inAskMenu,float askDistance) {
        this.inAskMenu = inAskMenu;
        this.askDistance = askDistance;
    }

    /**
     * Reads the boolean before the float, matching the order in which encode writes them.
     */
    public C2SAskMenuPacket(FriendlyByteBuf buf) {
        this(buf.readBoolean(),buf.readFloat());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(inAskMenu);
        buf.writeFloat(askDistance);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer sender = context.get().getSender();
            // When the queued work has no sending player, it returns before touching any data.
            if (sender == null) {
                return;
            }

            sender.getPersistentData().m_128379_("inAskMenu", inAskMenu);
            sender.getPersistentData().m_128350_("askDistance", askDistance);
        });
        // The packet is marked handled right after its work is queued, before that work has run.
        context.get().setPacketHandled(true);
    }
}
