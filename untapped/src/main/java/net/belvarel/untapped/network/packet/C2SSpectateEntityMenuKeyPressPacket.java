/*
 * Passes a named key's pressed state from a client to the server. The server hands it to the
 * sending player's persistent data tag under an entry named after the key.
 */
package net.belvarel.untapped.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class C2SSpectateEntityMenuKeyPressPacket {
    private final String key;
    private final boolean value;

    public C2SSpectateEntityMenuKeyPressPacket(String key, boolean value) {
        this.key = key;
        this.value = value;
    }

    public C2SSpectateEntityMenuKeyPressPacket(FriendlyByteBuf buf) {
        // Reads the key string before the boolean, the same order in which encode writes them.
        this(buf.m_130277_(), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(this.key);
        buf.writeBoolean(this.value);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer sender = context.get().getSender();
            if (sender == null) {
                return;
            }

            // The key is appended to a fixed prefix, so a key "jump" goes under
            // "Untapped.SpectateEntityMenuKeyPress.jump". Different keys therefore use different
            // entry names.
            sender.getPersistentData().m_128379_("Untapped.SpectateEntityMenuKeyPress." + key, value);
        });
        context.get().setPacketHandled(true);
    }
}
