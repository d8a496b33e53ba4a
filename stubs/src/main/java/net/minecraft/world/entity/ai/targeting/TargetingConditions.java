// Stand-in for net.minecraft.world.entity.ai.targeting.TargetingConditions: whether one living entity may target another (range, sight, combat rules, selector).
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import java.util.function.Predicate;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_();
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions m_148353_() {
        return new TargetingConditions(false);
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_26893_() {
        this.testInvisible = false;
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
        if (attacker == target) return false;
        if (target.m_5833_() || !target.m_6084_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (attacker == null) {
            // Unlike Minecraft, which fails this in peaceful difficulty, the stub ignores
            // difficulty.
            return !isCombat || target.m_142066_();
        }
        // Unlike Minecraft, this stub skips the check that the attacker may attack the target's
        // entity type.
        if (isCombat && (!attacker.m_6779_(target) || attacker.m_7307_(target))) return false;
        if (range > 0.0) {
            double visibility = testInvisible ? target.m_20968_(attacker) : 1.0;
            double max = Math.max(range * visibility, 2.0);
            if (attacker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > max * max) return false;
        }
        return !checkLineOfSight || !(attacker instanceof Mob mob) || mob.m_21574_().m_148306_(target);
    }
}
