/*
 * Presses the uppercut key once and ticks once. The player is at 0.5, 0, 0.5, one mob is 0.7
 * blocks away along x and another 4 blocks away. The near mob must lose health and gain height or
 * upward speed, while the far mob keeps its full health and y of 0.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.entity.Ickthyperambuloid;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** uppercut: the player rises and hits and lifts the living touching it; others are left alone. */
class UppercutAbilityTest {
    @Test
    void uppercutLiftsThePlayerAndHitsAndLiftsOnlyTheTouching() {
        TestWorld w = TestWorld.start();
        w.player.m_6034_(0.5, 0, 0.5);
        AbilityInstance uppercut = TestWorld.givePower(w.player, new ResourceLocation("test", "uppercut"), "uppercut", UntappedAbilities.UPPERCUT.get());
        // TargetSelfAbilityTest.mob spawns both at y 0. 1.2 minus 0.5 gives a gap of 0.7 blocks
        // from the player.
        Ickthyperambuloid touching = TargetSelfAbilityTest.mob(w, 1.2, 0.5);
        Ickthyperambuloid far = TargetSelfAbilityTest.mob(w, 4.5, 0.5);

        uppercut.keyPressed(true);
        w.tick(1);
        assertTrue(w.player.m_20186_() > 0.3, "the player goes up");
        assertTrue(touching.m_21223_() < touching.m_21233_(), "the touching mob is hit");
        assertTrue(touching.m_20184_().f_82480_ > 0.3 || touching.m_20186_() > 0.3, "and lifted");
        assertEquals(far.m_21233_(), far.m_21223_());
        assertEquals(0, far.m_20186_());
    }
}
