/*
 * Sets up one Forge SimpleChannel for the mod and sends packets over it. register() builds the
 * channel and binds each packet class to an id, a decoder constructor, an encode method and a
 * handle method. sendToServer, sendToPlayer and sendToAllClients then push packet objects through
 * the shared INSTANCE. register() has to run before any send, because INSTANCE stays null until it
 * is assigned there and every send helper dereferences it.
 */
package net.belvarel.untapped.network;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.network.packet.C2SAskMenuPacket;
import net.belvarel.untapped.network.packet.C2SCloneNameChangePacket;
import net.belvarel.untapped.network.packet.C2SDigitalDnaSequencerKeyPressPacket;
import net.belvarel.untapped.network.packet.C2SDismountSenderPacket;
import net.belvarel.untapped.network.packet.C2SMouseWheelScrollPacket;
import net.belvarel.untapped.network.packet.C2SSpectateEntityMenuKeyPressPacket;
import net.belvarel.untapped.network.packet.S2CPickUpAbilitySyncPacket;
import net.belvarel.untapped.network.packet.S2CSplixsonBurrowSyncPacket;
import net.belvarel.untapped.network.packet.S2CSplixsonExpDataSyncPacket;
import net.belvarel.untapped.network.packet.S2CThrowDataSyncPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    /**
     * Shared by the three send helpers and assigned only in register().
     */
    public static SimpleChannel INSTANCE;

    public static void register() {
        // The channel is named by Untapped.id("main") and reports protocol version "1". Both
        // acceptance predicates return true for any version string, so the version check turns no
        // peer away.
        INSTANCE=NetworkRegistry.newSimpleChannel(Untapped.id("main"), () ->"1",
                s->true,
                s->true);

        // Ids are handed out from 0 in the order the messageBuilder calls below run, so the six
        // client-to-server packets get 0 to 5 and the four server-to-client packets get 6 to 9.
        // Both sides run this method, and a packet's id only matches across them while the order
        // is the same on each side. Inserting or moving a registration renumbers every packet
        // after it.
        int packetId=0;

        // Each registration wires the FriendlyByteBuf constructor as the decoder and encode as the
        // encoder. Those two must read and write the same fields in the same order. PLAY_TO_SERVER
        // marks packets that the client sends.
        INSTANCE.messageBuilder(C2SCloneNameChangePacket.class,packetId++,NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2SCloneNameChangePacket::new)
                .encoder(C2SCloneNameChangePacket::encode)
                .consumerMainThread(C2SCloneNameChangePacket::handle)
                .add();

        INSTANCE.messageBuilder(C2SDismountSenderPacket.class,packetId++,NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2SDismountSenderPacket::new)
                .encoder(C2SDismountSenderPacket::encode)
                .consumerMainThread(C2SDismountSenderPacket::handle)
                .add();

        INSTANCE.messageBuilder(C2SDigitalDnaSequencerKeyPressPacket.class,packetId++,NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2SDigitalDnaSequencerKeyPressPacket::new)
                .encoder(C2SDigitalDnaSequencerKeyPressPacket::encode)
                .consumerMainThread(C2SDigitalDnaSequencerKeyPressPacket::handle)
                .add();

        INSTANCE.messageBuilder(C2SSpectateEntityMenuKeyPressPacket.class,packetId++,NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2SSpectateEntityMenuKeyPressPacket::new)
                .encoder(C2SSpectateEntityMenuKeyPressPacket::encode)
                .consumerMainThread(C2SSpectateEntityMenuKeyPressPacket::handle)
                .add();

        INSTANCE.messageBuilder(C2SMouseWheelScrollPacket.class,packetId++,NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2SMouseWheelScrollPacket::new)
                .encoder(C2SMouseWheelScrollPacket::encode)
                .consumerMainThread(C2SMouseWheelScrollPacket::handle)
                .add();

        INSTANCE.messageBuilder(C2SAskMenuPacket.class,packetId++,NetworkDirection.PLAY_TO_SERVER)
                .decoder(C2SAskMenuPacket::new)
                .encoder(C2SAskMenuPacket::encode)
                .consumerMainThread(C2SAskMenuPacket::handle)
                .add();

        // From here on the direction is PLAY_TO_CLIENT, so these packets are built on the server
        // and handled on the client.
        INSTANCE.messageBuilder(S2CThrowDataSyncPacket.class,packetId++,NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2CThrowDataSyncPacket::new)
                .encoder(S2CThrowDataSyncPacket::encode)
                .consumerMainThread(S2CThrowDataSyncPacket::handle)
                .add();

        INSTANCE.messageBuilder(S2CSplixsonBurrowSyncPacket.class,packetId++,NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2CSplixsonBurrowSyncPacket::new)
                .encoder(S2CSplixsonBurrowSyncPacket::encode)
                .consumerMainThread(S2CSplixsonBurrowSyncPacket::handle)
                .add();

        INSTANCE.messageBuilder(S2CSplixsonExpDataSyncPacket.class,packetId++,NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2CSplixsonExpDataSyncPacket::new)
                .encoder(S2CSplixsonExpDataSyncPacket::encode)
                .consumerMainThread(S2CSplixsonExpDataSyncPacket::handle)
                .add();

        INSTANCE.messageBuilder(S2CPickUpAbilitySyncPacket.class,packetId++,NetworkDirection.PLAY_TO_CLIENT)
                .decoder(S2CPickUpAbilitySyncPacket::new)
                .encoder(S2CPickUpAbilitySyncPacket::encode)
                .consumerMainThread(S2CPickUpAbilitySyncPacket::handle)
                .add();

        // packetId is post-incremented, so after ten registrations it is 10, one past the last id
        // used (9).
        Untapped.LOGGER.info("finished registering packets up to id-" + packetId);
    }

    /**
     * Goes out over INSTANCE to the server this client is connected to, and is meant for the C2S
     * packets.
     */
    public static void sendToServer(Object packet) {
        INSTANCE.sendToServer(packet);
    }

    /**
     * The supplier given to PacketDistributor.PLAYER returns the passed player, so only that one
     * client gets the packet.
     */
    public static void sendToPlayer(Object packet, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(()->player),packet);
    }

    /**
     * PacketDistributor.ALL targets every connected client at once.
     */
    public static void sendToAllClients(Object packet) {
        INSTANCE.send(PacketDistributor.ALL.noArg(),packet);
    }
}
