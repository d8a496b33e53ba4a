// Stand-in for net.minecraft.client.Camera: a position and an orientation.
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0.0, 0.0, 0.0);
    private final Quaternionf rotation = new Quaternionf();

    public Vec3 m_90583_() {
        return position;
    }

    public void m_90584_(Vec3 position) {
        this.position = position;
    }

    public Quaternionf m_253121_() {
        return rotation;
    }

    public void m_90572_(float yRot, float xRot) {
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
    }
}
