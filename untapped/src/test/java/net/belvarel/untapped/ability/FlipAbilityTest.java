/*
 * Gives P flip facing east with a pitch of -30, enables it for one tick and checks that P moved
 * over a block east without moving up or sideways.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** flip: every enabled tick pushes the player along its horizontal look by the power; nothing upward. */
class FlipAbilityTest {
    @Test
    void flipPushesAlongTheHorizontalLook() {
        TestWorld w = TestWorld.start();
        // The -30 pitch gives the look an upward part that flip must not turn into vertical
        // movement.
        w.player.m_7678_(0.5, 0, 0.5, -90, -30);
        AbilityInstance flip = TestWorld.givePower(w.player, new ResourceLocation("test", "flip"), "flip", UntappedAbilities.FLIP.get());

        flip.setEnabled(true);
        w.tick(1);
        assertTrue(w.player.m_20185_() > 1.5, "moved east, the way it looks: " + w.player.m_20185_());
        // z and y are unchanged, so only the horizontal look was used.
        assertEquals(0.5, w.player.m_20189_(), 1e-6);
        assertEquals(0, w.player.m_20186_(), 1e-6, "the 0.4 upward part is multiplied away");
    }
}
