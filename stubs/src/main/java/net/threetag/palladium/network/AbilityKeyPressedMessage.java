// Stand-in for Palladium's AbilityKeyPressedMessage: client -> server key press for an ability, encoded to bytes,
// decoded and handled for the server player with the local player's UUID.
package net.threetag.palladium.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.power.ability.AbilityReference;

public class AbilityKeyPressedMessage {
    private final AbilityReference reference;
    private final boolean pressed;

    public AbilityKeyPressedMessage(AbilityReference reference, boolean pressed) {
        this.reference = reference;
        this.pressed = pressed;
    }

    public AbilityKeyPressedMessage(FriendlyByteBuf buf) {
        this.reference = new AbilityReference(buf.m_130281_(), buf.m_130277_());
        this.pressed = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130085_(this.reference.powerId());
        buf.m_130070_(this.reference.abilityKey());
        buf.writeBoolean(this.pressed);
    }

    /**
     * The message is encoded, decoded and handled at once on the caller's thread for the
     * integrated server's player, where Palladium instead sends it to the server as a packet.
     */
    public void send() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        this.toBytes(buf);
        AbilityKeyPressedMessage received = new AbilityKeyPressedMessage(buf);
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer sender = server == null ? null : server.m_6846_().m_11259_(Minecraft.m_91087_().f_91074_.m_20148_());
        if (sender != null) {
            received.handle(sender);
        }
    }

    private void handle(ServerPlayer player) {
        AbilityInstance instance = this.reference.getEntry(player);
        if (instance != null) {
            instance.keyPressed(this.pressed);
        }
    }
}
