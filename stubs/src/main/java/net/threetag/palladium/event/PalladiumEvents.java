// Stand-in for Palladium's PalladiumEvents: REGISTER_PROPERTY lets mods add properties to each new entity.
package net.threetag.palladium.event;

import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladiumcore.event.Event;

public interface PalladiumEvents {
    Event<RegisterProperty> REGISTER_PROPERTY = new Event<>(listeners -> handler -> listeners.forEach(l -> l.register(handler)));

    @FunctionalInterface
    interface RegisterProperty {
        void register(EntityPropertyHandler handler);
    }
}
