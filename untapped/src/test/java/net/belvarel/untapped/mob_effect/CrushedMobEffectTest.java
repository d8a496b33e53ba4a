/*
 * Sets the player's armour to 20 and applies CRUSHED at two strengths, reading the armour value
 * each time, and then again after the effect is removed.
 */
package net.belvarel.untapped.mob_effect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.belvarel.untapped.TestWorld;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

/** CRUSHED takes 10% of the armour per level while it lasts. */
class CrushedMobEffectTest {
    @Test
    void armourDropsByTenPercentPerLevelAndComesBack() {
        TestWorld w = TestWorld.start();
        w.player.m_21051_(Attributes.f_22284_).m_22100_(20);
        // Amplifier 1 is level 2, so 20 minus 2 × 10% gives 16.
        w.player.m_7292_(new MobEffectInstance(UntappedMobEffects.CRUSHED.get(), 100, 1));
        assertEquals(16.0, w.player.m_21133_(Attributes.f_22284_), 1e-9);
        // Amplifier 2 is level 3, so 30% comes off the base of 20, giving 14 rather than 16 minus
        // a further share.
        w.player.m_7292_(new MobEffectInstance(UntappedMobEffects.CRUSHED.get(), 100, 2));
        assertEquals(14.0, w.player.m_21133_(Attributes.f_22284_), 1e-9, "a stronger one replaces it");
        // After removal the armour must read the full 20 again.
        w.player.m_21195_(UntappedMobEffects.CRUSHED.get());
        assertEquals(20.0, w.player.m_21133_(Attributes.f_22284_), 1e-9);
    }
}
