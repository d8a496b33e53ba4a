// Stand-in for net.minecraft.world.entity.ai.control.MoveControl: turns a mob toward a wanted position and sets its forward speed, or strafes.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl implements Control {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected float f_24979_;
    protected float f_24980_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        if (f_24981_ != Operation.JUMPING) f_24981_ = Operation.MOVE_TO;
    }

    public void m_24988_(float forward, float right) {
        f_24981_ = Operation.STRAFE;
        f_24979_ = forward;
        f_24980_ = right;
        f_24978_ = 0.25;
    }

    public void m_8126_() {
        // Unlike the game, strafing skips the walkable-ground check and its fallback to plain
        // forward movement.
        if (f_24981_ == Operation.STRAFE) {
            float speed = (float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_));
            float forward = f_24979_;
            float right = f_24980_;
            float length = (float) Math.sqrt(forward * forward + right * right);
            if (length < 1.0F) length = 1.0F;
            f_24974_.m_7910_(speed);
            f_24974_.m_21564_(forward * speed / length);
            f_24974_.m_21570_(right * speed / length);
            f_24981_ = Operation.WAIT;
        } else if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - f_24974_.m_20185_();
            double dz = f_24977_ - f_24974_.m_20189_();
            double dy = f_24976_ - f_24974_.m_20186_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                f_24974_.m_21564_(0.0F);
                return;
            }
            f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0), 90.0F));
            f_24974_.m_7910_((float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_)));
            // The game tests dy against the mob's step height rather than 1, and also jumps from
            // inside the collision shape of a block that is not a door or fence.
            if (dy > 1.0 && dx * dx + dz * dz < Math.max(1.0F, f_24974_.m_20205_())) {
                f_24974_.m_21569_().m_24901_();
                f_24981_ = Operation.JUMPING;
            }
        } else if (f_24981_ == Operation.JUMPING) {
            f_24974_.m_7910_((float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_)));
            if (f_24974_.m_20096_()) f_24981_ = Operation.WAIT;
        } else {
            f_24974_.m_21564_(0.0F);
        }
    }

    public enum Operation {
        WAIT, MOVE_TO, STRAFE, JUMPING
    }
}
