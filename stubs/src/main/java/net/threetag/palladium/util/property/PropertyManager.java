// Stand-in for Palladium's PropertyManager: registered properties with their current values.
package net.threetag.palladium.util.property;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.mojang.logging.LogUtils;

public class PropertyManager {
    private final Map<PalladiumProperty<?>, Object> values = new LinkedHashMap<>();

    public <T> PropertyManager register(PalladiumProperty<T> property, T defaultValue) {
        if (this.getPropertyByName(property.getKey()) == null) {
            this.values.put(property, checked(property, defaultValue));
        }
        return this;
    }

    public boolean isRegistered(PalladiumProperty<?> property) {
        return this.values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(PalladiumProperty<T> property) {
        return (T) this.values.get(property);
    }

    public <T> void set(PalladiumProperty<T> property, T value) {
        if (property == null || !this.values.containsKey(property)) {
            LogUtils.getLogger().warn("Tried to set value of unregistered property '{}'", property);
            return;
        }
        this.values.put(property, checked(property, value));
    }

    @SuppressWarnings("rawtypes")
    public PalladiumProperty getPropertyByName(String name) {
        for (PalladiumProperty<?> property : this.values.keySet()) {
            if (property.getKey().equals(name)) {
                return property;
            }
        }
        return null;
    }

    public Map<PalladiumProperty<?>, Object> values() {
        return Collections.unmodifiableMap(this.values);
    }

    private static Object checked(PalladiumProperty<?> property, Object value) {
        if (value != null && !property.getType().isInstance(value)) {
            throw new ClassCastException("Value " + value + " does not fit property '" + property.getKey() + "' of type " + property.getType().getSimpleName());
        }
        return value;
    }
}
