// Stand-in for com.mojang.math.Axis: rotations about the positive X and Y axes as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = f -> new Quaternionf().rotationX(f);
    Axis f_252436_ = f -> new Quaternionf().rotationY(f);

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * ((float) Math.PI / 180F));
    }
}
