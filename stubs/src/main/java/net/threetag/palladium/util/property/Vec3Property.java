// Stand-in for Palladium's Vec3Property: a PalladiumProperty holding a Vec3.
package net.threetag.palladium.util.property;

import net.minecraft.world.phys.Vec3;

public class Vec3Property extends PalladiumProperty<Vec3> {
    public Vec3Property(String key) {
        super(key);
    }

    @Override
    public Class<Vec3> getType() {
        return Vec3.class;
    }
}
