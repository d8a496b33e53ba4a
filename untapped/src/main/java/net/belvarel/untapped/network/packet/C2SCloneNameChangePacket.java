/*
 * Renames a SplixsonClone on the server at a client's request, picking the clone by its entity id.
 * handle looks the entity up through the sender and ignores anything that is not a SplixsonClone.
 * It then resolves a name that ends in the ";1003" suffix into a stored or plain name. The result
 * is wrapped by Component.m_237113_ and passed to the clone's m_6593_.
 */
package net.belvarel.untapped.network.packet;

import java.util.Objects;
import java.util.function.Supplier;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class C2SCloneNameChangePacket {
    private final String name;
    private final int entityId;

    public C2SCloneNameChangePacket(String name,int entityId) {
        this.name=name;
        this.entityId=entityId;
    }

    /**
     * Reads the string first and the int second, the same order in which encode writes them.
     */
    public C2SCloneNameChangePacket(FriendlyByteBuf buf) {
        this(buf.m_130277_(),buf.readInt());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(name);
        buf.writeInt(entityId);
    }


    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            String name=this.name;
            // requireNonNull throws inside the queued task when there is no sending player, so in
            // that case no clone is renamed.
            Entity entity = Objects.requireNonNull(context.get().getSender()).m_9236_().m_6815_(entityId);
            if (!(entity instanceof SplixsonClone clone)) {
                return;
            }
            // "<type name>;1003" asks for the owner's stored name, falling back to the type name
            if (name.equals(clone.m_6095_().m_20676_().getString() + ";1003") && clone.m_269323_() != null) {
                CompoundTag nbt = new CompoundTag();
                clone.m_269323_().m_20240_(nbt);
                // The key comes from the "alienevo_202" entry inside the "KubeJSPersistentData"
                // compound of the tag filled just above.
                String cloneNameKey=nbt.m_128469_("KubeJSPersistentData").m_128461_("alienevo_202");
                if (!Component.m_237115_(cloneNameKey).getString().isEmpty()) {
                    name=Component.m_237115_(cloneNameKey).getString();
                }
            }
            // This is reached with the suffix still intact when m_269323_() is null or when the
            // stored key produced an empty string. For a type string "Clone", a name of
            // "Clone;1003" ends up as plain "Clone". Any name without the suffix passes through
            // unchanged.
            if (name.equals(clone.m_6095_().m_20676_().getString() + ";1003")) {
                name=clone.m_6095_().m_20676_().getString();
            }
            clone.m_6593_(Component.m_237113_(name));
        });
        context.get().setPacketHandled(true);
    }
}
