// Stand-in for Palladium's FloatProperty: a PalladiumProperty holding a Float.
package net.threetag.palladium.util.property;

public class FloatProperty extends PalladiumProperty<Float> {
    public FloatProperty(String key) {
        super(key);
    }

    @Override
    public Class<Float> getType() {
        return Float.class;
    }
}
