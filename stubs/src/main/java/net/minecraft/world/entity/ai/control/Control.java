// Stand-in for net.minecraft.world.entity.ai.control.Control: the shared rotation helper of the mob controls.
package net.minecraft.world.entity.ai.control;

public interface Control {
    default float m_24991_(float from, float to, float maxStep) {
        float diff = to - from;
        diff %= 360.0F;
        if (diff >= 180.0F) diff -= 360.0F;
        if (diff < -180.0F) diff += 360.0F;
        return from + Math.max(-maxStep, Math.min(maxStep, diff));
    }
}
