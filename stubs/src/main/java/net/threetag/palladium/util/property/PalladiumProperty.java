// Stand-in for Palladium's PalladiumProperty: a named, typed property with a description and a sync type.
package net.threetag.palladium.util.property;

public abstract class PalladiumProperty<T> {
    private final String key;
    private String description;
    private SyncType syncType = SyncType.EVERYONE;

    public PalladiumProperty(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public SyncType getSyncType() {
        return this.syncType;
    }

    public PalladiumProperty<T> configurable(String description) {
        this.description = description;
        return this;
    }

    public PalladiumProperty<T> sync(SyncType syncType) {
        this.syncType = syncType;
        return this;
    }

    public abstract Class<T> getType();

    public static Object fixValues(PalladiumProperty<?> property, Object value) {
        if (value instanceof Number n) {
            if (property instanceof IntegerProperty) {
                return n.intValue();
            } else if (property instanceof FloatProperty) {
                return n.floatValue();
            }
        }
        if (property instanceof StringProperty && value != null && !(value instanceof String)) {
            return value.toString();
        }
        return value;
    }

    @Override
    public String toString() {
        return this.key;
    }
}
