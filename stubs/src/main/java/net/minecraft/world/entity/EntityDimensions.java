// Stand-in for net.minecraft.world.entity.EntityDimensions: an entity's width and height, scalable or fixed.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;
    public final boolean f_20379_;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = width;
        this.f_20378_ = height;
        this.f_20379_ = fixed;
    }

    public AABB m_20393_(double x, double y, double z) {
        float half = f_20377_ / 2.0F;
        return new AABB(x - half, y, z - half, x + half, y + f_20378_, z + half);
    }

    public EntityDimensions m_20388_(float factor) {
        return m_20390_(factor, factor);
    }

    public EntityDimensions m_20390_(float widthFactor, float heightFactor) {
        return !f_20379_ && (widthFactor != 1.0F || heightFactor != 1.0F) ? m_20395_(f_20377_ * widthFactor, f_20378_ * heightFactor) : this;
    }

    public static EntityDimensions m_20395_(float width, float height) {
        return new EntityDimensions(width, height, false);
    }

    public static EntityDimensions m_20398_(float width, float height) {
        return new EntityDimensions(width, height, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityDimensions d && d.f_20377_ == f_20377_ && d.f_20378_ == f_20378_ && d.f_20379_ == f_20379_;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(f_20377_) * 31 + Float.hashCode(f_20378_);
    }

    @Override
    public String toString() {
        return "EntityDimensions w=" + f_20377_ + ", h=" + f_20378_ + ", fixed=" + f_20379_;
    }
}
