/*
 * Tells a client which entity a SplixsonClone has picked up, or that it holds nothing, along with
 * a helper number. The server side builds the packet from entities and turns them into ids. The
 * client side looks both ids up through mc.f_91073_ and sets the clone's pickUpTarget and helper
 * number to match.
 */
package net.belvarel.untapped.network.packet;

import java.util.function.Supplier;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class S2CPickUpAbilitySyncPacket {
    private final int entityId;
    private final int cloneId;
    private final int helperNumber;

    /**
     * entity may be null and is then sent as id -1. clone must not be null, because its id is read
     * unconditionally.
     */
    public S2CPickUpAbilitySyncPacket(Entity entity, SplixsonClone clone,int helperNumber) {
        if (entity != null) {
            this.entityId = entity.m_19879_();
        }
        else {
            this.entityId = -1;
        }
        this.cloneId = clone.m_19879_();
        this.helperNumber = helperNumber;
    }

    /**
     * Reads the three ints in the order encode writes them: entity, then clone, then helper
     * number.
     */
    public S2CPickUpAbilitySyncPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.cloneId = buf.readInt();
        this.helperNumber = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeInt(this.cloneId);
        buf.writeInt(this.helperNumber);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // The work is skipped while mc.f_91073_ is null, and also when cloneId does not
            // resolve to a SplixsonClone on this client.
            if (mc.f_91073_ != null) {
                Entity target = mc.f_91073_.m_6815_(cloneId);
                if (target instanceof SplixsonClone clone) {
                    // entityId of -1 means the clone dropped what it was holding
                    if (entityId != -1) {
                        // m_20329_ runs only when the entity is found here, clone.m_269323_() is
                        // non-null, and that object's m_146895_() is null.
                        if (mc.f_91073_.m_6815_(entityId) != null && clone.m_269323_() != null && clone.m_269323_().m_146895_() == null) {
                            mc.f_91073_.m_6815_(entityId).m_20329_(clone.m_269323_());
                        }
                        // pickUpTarget is set whether or not the step above ran. It is null when
                        // entityId is not known to this client.
                        clone.pickUpTarget = mc.f_91073_.m_6815_(entityId);
                        clone.setHelperNumber(helperNumber);
                    }
                    else {
                        clone.pickUpTarget = null;
                        clone.setHelperNumber(0);
                    }
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
