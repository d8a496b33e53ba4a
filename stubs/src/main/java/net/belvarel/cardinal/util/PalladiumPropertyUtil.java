// Stand-in for Cardinal's PalladiumPropertyUtil (written from the mod's calls): registers typed Palladium properties
// by name and reads/writes them on an entity's EntityPropertyHandler.
package net.belvarel.cardinal.util;

import net.minecraft.world.entity.Entity;
import net.threetag.palladium.util.property.BooleanProperty;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.IntegerProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringArrayProperty;
import net.threetag.palladium.util.property.StringProperty;

public class PalladiumPropertyUtil {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void registerProperty(EntityPropertyHandler handler, String name, String type, Object defaultValue) {
        PalladiumProperty property = switch (type) {
            case "string" -> new StringProperty(name);
            case "integer" -> new IntegerProperty(name);
            case "boolean" -> new BooleanProperty(name);
            case "float" -> new FloatProperty(name);
            case "string_array" -> new StringArrayProperty(name);
            default -> throw new IllegalArgumentException("Unknown property type '" + type + "' for property '" + name + "'");
        };
        handler.register(property, PalladiumProperty.fixValues(property, defaultValue));
    }

    public static Object getValue(Entity entity, String name) {
        return EntityPropertyHandler.getHandler(entity).map(h -> {
            PalladiumProperty<?> property = h.getPropertyByName(name);
            return property == null ? null : (Object) h.get(property);
        }).orElse(null);
    }

    public static String getString(Entity entity, String name) {
        Object value = getValue(entity, name);
        return value == null ? null : value.toString();
    }

    public static int getInt(Entity entity, String name) {
        return getValue(entity, name) instanceof Number n ? n.intValue() : 0;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void setValue(Entity entity, String name, Object value) {
        EntityPropertyHandler.getHandler(entity).ifPresent(h -> {
            PalladiumProperty property = h.getPropertyByName(name);
            if (property != null) {
                h.set(property, PalladiumProperty.fixValues(property, value));
            }
        });
    }
}
