/*
 * Sets knockback resistance to 0.5 and records the three lowered attributes. It then works out the
 * expected share from the amplifier and the width of the player's box, and applies RESTRAINED at
 * amplifiers 0 and 2. Finally it removes the effect and checks that every value returns to where
 * it was.
 */
package net.belvarel.untapped.mob_effect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.belvarel.untapped.TestWorld;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

/** RESTRAINED takes 25% per level, over the entity's width, of attack, speed; knockback resistance grows by as much. */
class RestrainedMobEffectTest {
    @Test
    void attackAndSpeedFallKnockbackResistanceRisesAndAllComeBack() {
        TestWorld w = TestWorld.start();
        w.player.m_21051_(Attributes.f_22278_).m_22100_(0.5);
        Attribute[] lowered = {Attributes.f_22281_, Attributes.f_22283_, Attributes.f_22279_};
        double[] before = new double[lowered.length];
        // The starting values are captured before any effect, so each later check compares against
        // the player's own defaults.
        for (int i = 0; i < lowered.length; i++) before[i] = w.player.m_21133_(lowered[i]);
        // Amplifier 2 counts as two steps of 0.25, divided by the box width; for example, a width
        // of 0.6 gives 0.5 / 0.6 ≈ 0.83.
        double share = 0.25 * 2 / w.player.m_20191_().m_82362_();

        w.player.m_7292_(new MobEffectInstance(UntappedMobEffects.RESTRAINED.get(), 100, 0));
        // Amplifier 0 gives no change, so the share counts amplifier steps, not levels.
        assertEquals(before[2], w.player.m_21133_(Attributes.f_22279_), 1e-9, "amplifier 0: no change");
        w.player.m_7292_(new MobEffectInstance(UntappedMobEffects.RESTRAINED.get(), 100, 2));
        for (int i = 0; i < lowered.length; i++) assertEquals(before[i] * (1 - share), w.player.m_21133_(lowered[i]), 1e-9, lowered[i].toString());
        // Knockback resistance grows by the same share: 0.5 × (1 + share).
        assertEquals(0.5 * (1 + share), w.player.m_21133_(Attributes.f_22278_), 1e-9);

        w.player.m_21195_(UntappedMobEffects.RESTRAINED.get());
        for (int i = 0; i < lowered.length; i++) assertEquals(before[i], w.player.m_21133_(lowered[i]), 1e-9);
        assertEquals(0.5, w.player.m_21133_(Attributes.f_22278_), 1e-9);
    }
}
