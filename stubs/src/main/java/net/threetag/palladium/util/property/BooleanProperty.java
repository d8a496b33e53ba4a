// Stand-in for Palladium's BooleanProperty: a PalladiumProperty holding a Boolean.
package net.threetag.palladium.util.property;

public class BooleanProperty extends PalladiumProperty<Boolean> {
    public BooleanProperty(String key) {
        super(key);
    }

    @Override
    public Class<Boolean> getType() {
        return Boolean.class;
    }
}
