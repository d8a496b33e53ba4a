// Stand-in for GeckoLib's CoreGeoBone: a named model bone with a rotation (radians).
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();

    float getRotX();

    void setRotX(float rotX);

    void setRotY(float rotY);

    void setRotZ(float rotZ);

    default void updateRotation(float xRot, float yRot, float zRot) {
        this.setRotX(xRot);
        this.setRotY(yRot);
        this.setRotZ(zRot);
    }
}
