/*
 * Forwards a named key's pressed state from a client to a DigitalDnaSequencerMenu's block entity
 * on the server. The packet carries the key name, its new boolean state and the block position the
 * client expects the menu to belong to. handle checks these against the sender before calling
 * setPressed.
 */
package net.belvarel.untapped.network.packet;

import java.util.Objects;
import java.util.function.Supplier;

import net.belvarel.untapped.menu.DigitalDnaSequencerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class C2SDigitalDnaSequencerKeyPressPacket {
    private final String key;
    private final boolean value;
    private final BlockPos blockPos;

    public C2SDigitalDnaSequencerKeyPressPacket(String key, boolean value,BlockPos blockPos) {
        this.key=key;
        this.value=value;
        this.blockPos=blockPos;
    }

    public C2SDigitalDnaSequencerKeyPressPacket(FriendlyByteBuf buf) {
        // The wire order is string, then boolean, then BlockPos, and encode mirrors it.
        this(buf.m_130277_(),buf.readBoolean(),buf.m_130135_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(key);
        buf.writeBoolean(value);
        buf.m_130064_(blockPos);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            // Only the sequencer whose screen the sender has open, while it is still in reach, takes the key.
            ServerPlayer sender = Objects.requireNonNull(context.get().getSender());
            // Comparing positions keeps a packet aimed at one sequencer from reaching another one
            // that the sender has open. If any check fails, the packet is dropped without any
            // reply.
            if (sender.f_36096_ instanceof DigitalDnaSequencerMenu menu && menu.blockEntity.m_58899_().equals(blockPos) && menu.m_6875_(sender)) {
                menu.blockEntity.setPressed(key,value);
            }
        });
        context.get().setPacketHandled(true);
    }
}
