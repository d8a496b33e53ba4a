/*
 * Lets a player riding a SplixsonClone ask to be launched with a given strength. The server plays
 * a sound at the clone and calls m_8127_ on the sender. It then stores the sender in riderToLaunch
 * and the strength in pendingLaunch. A missing sender, a vehicle that is not a SplixsonClone, or a
 * strength of 0 or less ends the work early.
 */
package net.belvarel.untapped.network.packet;

import java.util.function.Supplier;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class C2SDismountSenderPacket {
    private final float scale;

    public C2SDismountSenderPacket(float scale) {
        this.scale=scale;
    }

    public C2SDismountSenderPacket(FriendlyByteBuf buf) {
        this(buf.readFloat());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(scale);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer serverPlayer = context.get().getSender();
            if (serverPlayer == null) {
                return;
            }
            Entity vehicle = serverPlayer.m_20202_();
            if (!(vehicle instanceof SplixsonClone clone)) {
                return;
            }
            // Zero and negative strengths are rejected here, so a scale of 0 never queues a
            // launch.
            if (scale <= 0) {
                return;

            }

            // If any of these three checks fails, the request is dropped with no sound and no
            // stored launch.
            if (!clone.isFloating && clone.m_20201_().m_20096_() && serverPlayer.m_20159_()) {
                clone.m_9236_().m_5594_(null, clone.m_20183_(), SoundEvents.f_12034_, SoundSource.PLAYERS, 6, 2);
                serverPlayer.m_8127_();
                clone.riderToLaunch = serverPlayer;
                // pendingLaunch takes the client's scale exactly as sent, so 1.5 stays 1.5. Only
                // values at or below 0 were filtered out above.
                clone.pendingLaunch = scale;
            }
        });
        context.get().setPacketHandled(true);
    }
}
