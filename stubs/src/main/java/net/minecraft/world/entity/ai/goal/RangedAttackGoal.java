// Stand-in for net.minecraft.world.entity.ai.goal.RangedAttackGoal: keeps a ranged mob within range of its target and fires at the game's intervals.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

import java.util.EnumSet;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private LivingEntity target;
    protected int f_25760_ = -1;
    protected final double f_25761_;
    protected int f_25762_;
    protected final int f_25763_;
    protected final int f_25764_;
    protected final float f_25765_;
    protected final float f_25766_;

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackInterval, float attackRadius) {
        this(rangedAttackMob, speedModifier, attackInterval, attackInterval, attackRadius);
    }

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
        if (!(rangedAttackMob instanceof LivingEntity)) throw new IllegalArgumentException("ArrowAttackGoal requires Mob implements RangedAttackMob");
        this.rangedAttackMob = rangedAttackMob;
        this.mob = (Mob) rangedAttackMob;
        this.f_25761_ = speedModifier;
        this.f_25763_ = attackIntervalMin;
        this.f_25764_ = attackIntervalMax;
        this.f_25765_ = attackRadius;
        this.f_25766_ = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity candidate = mob.m_5448_();
        if (candidate != null && candidate.m_6084_()) {
            target = candidate;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return m_8036_() || target.m_6084_() && !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_() {
        target = null;
        f_25762_ = 0;
        f_25760_ = -1;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        double distance = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        boolean canSee = mob.m_21574_().m_148306_(target);
        if (canSee) ++f_25762_; else f_25762_ = 0;
        if (distance <= f_25766_ && f_25762_ >= 5) mob.m_21573_().m_26573_();
        else mob.m_21573_().m_5624_(target, f_25761_);
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        float ratio = (float) Math.sqrt(distance) / f_25765_;
        if (--f_25760_ == 0) {
            if (!canSee) return;
            rangedAttackMob.m_6504_(target, Math.max(0.1F, Math.min(1.0F, ratio)));
            f_25760_ = (int) Math.floor(ratio * (f_25764_ - f_25763_) + f_25763_);
        } else if (f_25760_ < 0) {
            f_25760_ = (int) Math.floor(ratio * (f_25764_ - f_25763_) + f_25763_);
        }
    }
}
