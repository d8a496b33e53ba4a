// Stand-in for Palladium's StringArrayProperty: a PalladiumProperty holding a String[].
package net.threetag.palladium.util.property;

public class StringArrayProperty extends PalladiumProperty<String[]> {
    public StringArrayProperty(String key) {
        super(key);
    }

    @Override
    public Class<String[]> getType() {
        return String[].class;
    }
}
