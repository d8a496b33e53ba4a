// Stand-in for Palladium's TextureReferenceProperty: a PalladiumProperty holding a TextureReference.
package net.threetag.palladium.util.property;

import net.threetag.palladium.client.dynamictexture.TextureReference;

public class TextureReferenceProperty extends PalladiumProperty<TextureReference> {
    public TextureReferenceProperty(String key) {
        super(key);
    }

    @Override
    public Class<TextureReference> getType() {
        return TextureReference.class;
    }
}
