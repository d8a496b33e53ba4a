// Stand-in for Palladium's StringProperty: a PalladiumProperty holding a String.
package net.threetag.palladium.util.property;

public class StringProperty extends PalladiumProperty<String> {
    public StringProperty(String key) {
        super(key);
    }

    @Override
    public Class<String> getType() {
        return String.class;
    }
}
