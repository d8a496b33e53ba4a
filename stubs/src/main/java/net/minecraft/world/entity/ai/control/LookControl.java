// Stand-in for net.minecraft.world.entity.ai.control.LookControl: turns a mob's head toward a wanted point a little each tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl implements Control {
    protected final Mob f_24937_;
    protected float f_24938_;
    protected float f_24939_;
    protected int f_186068_;
    protected double f_24941_;
    protected double f_24942_;
    protected double f_24943_;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_148051_(Entity entity) {
        m_24946_(entity.m_20185_(), wantedY(entity), entity.m_20189_());
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24950_(entity.m_20185_(), wantedY(entity), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void m_24946_(double x, double y, double z) {
        // The game takes this turn speed from the mob rather than using a fixed 10.
        m_24950_(x, y, z, 10.0F, (float) f_24937_.m_8132_());
    }

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        f_24941_ = x;
        f_24942_ = y;
        f_24943_ = z;
        f_24938_ = yMaxRotSpeed;
        f_24939_ = xMaxRotAngle;
        f_186068_ = 2;
    }

    /**
     * Unlike the game, this tick does not reset the mob's pitch to zero first, and it clamps the
     * head to the body even when the mob is not navigating.
     */
    public void m_8128_() {
        if (f_186068_ > 0) {
            --f_186068_;
            double dx = f_24941_ - f_24937_.m_20185_();
            double dy = f_24942_ - (f_24937_.m_20186_() + f_24937_.m_20192_());
            double dz = f_24943_ - f_24937_.m_20189_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dz) > 1.0E-5 || Math.abs(dx) > 1.0E-5) {
                f_24937_.f_20885_ = m_24991_(f_24937_.f_20885_, (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0), f_24938_);
            }
            if (Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5) {
                f_24937_.m_146926_(m_24991_(f_24937_.m_146909_(), (float) -Math.toDegrees(Math.atan2(dy, horizontal)), f_24939_));
            }
        } else {
            f_24937_.f_20885_ = m_24991_(f_24937_.f_20885_, f_24937_.f_20883_, 10.0F);
        }
        float diff = wrap(f_24937_.f_20885_ - f_24937_.f_20883_);
        float max = f_24937_.m_8085_();
        if (Math.abs(diff) > max) f_24937_.f_20885_ = f_24937_.f_20883_ + Math.signum(diff) * max;
    }

    private static float wrap(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    private static double wantedY(Entity entity) {
        return entity instanceof LivingEntity ? entity.m_20186_() + entity.m_20192_()
                : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0;
    }
}
