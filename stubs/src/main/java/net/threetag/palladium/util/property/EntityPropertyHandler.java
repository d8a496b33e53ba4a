// Stand-in for Palladium's EntityPropertyHandler: each entity's properties, filled through REGISTER_PROPERTY on creation.
package net.threetag.palladium.util.property;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.threetag.palladium.Palladium;
import net.threetag.palladium.event.PalladiumEvents;

public class EntityPropertyHandler extends PropertyManager {
    private static final Map<Entity, EntityPropertyHandler> HANDLERS = Collections.synchronizedMap(new WeakHashMap<>());
    private final WeakReference<Entity> entity;

    private EntityPropertyHandler(Entity entity) {
        this.entity = new WeakReference<>(entity);
    }

    public Entity getEntity() {
        return this.entity.get();
    }

    public static Optional<EntityPropertyHandler> getHandler(Entity entity) {
        return Optional.ofNullable(entity == null ? null : HANDLERS.get(entity));
    }

    public static void create(Entity entity) {
        EntityPropertyHandler handler = new EntityPropertyHandler(entity);
        HANDLERS.put(entity, handler);
        PalladiumEvents.REGISTER_PROPERTY.invoker().register(handler);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void syncFromServer() {
        EntityPropertyHandler server = getHandler(Palladium.getServerEntity(this.getEntity())).orElse(null);
        Minecraft mc = Minecraft.m_91087_();
        boolean self = mc != null && this.getEntity() == mc.f_91074_;
        if (server != null) {
            server.values().forEach((property, value) -> {
                PalladiumProperty own = this.getPropertyByName(property.getKey());
                if (own != null && (property.getSyncType() == SyncType.EVERYONE || (property.getSyncType() == SyncType.SELF && self))) {
                    this.set(own, value);
                }
            });
        }
    }
}
