// Stand-in for GeckoLib's GeoBone: a bone of a baked model, with children and current rotation.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final String name;
    private final float[] initialRotation;
    private final List<GeoBone> children = new ArrayList<>();
    private float rotX, rotY, rotZ;

    /**
     * This stub drops the parent argument, unlike GeckoLib's GeoBone, which stores it and returns
     * it from getParent().
     */
    public GeoBone(GeoBone parent, String name, float[] initialRotation) {
        this.name = name;
        this.initialRotation = initialRotation;
        this.resetRotation();
    }

    public List<GeoBone> getChildBones() {
        return this.children;
    }

    public void resetRotation() {
        this.rotX = this.initialRotation[0];
        this.rotY = this.initialRotation[1];
        this.rotZ = this.initialRotation[2];
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public float getRotX() {
        return this.rotX;
    }

    @Override
    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    @Override
    public void setRotY(float rotY) {
        this.rotY = rotY;
    }

    @Override
    public void setRotZ(float rotZ) {
        this.rotZ = rotZ;
    }
}
