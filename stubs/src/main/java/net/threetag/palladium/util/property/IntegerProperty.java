// Stand-in for Palladium's IntegerProperty: a PalladiumProperty holding a Integer.
package net.threetag.palladium.util.property;

public class IntegerProperty extends PalladiumProperty<Integer> {
    public IntegerProperty(String key) {
        super(key);
    }

    @Override
    public Class<Integer> getType() {
        return Integer.class;
    }
}
