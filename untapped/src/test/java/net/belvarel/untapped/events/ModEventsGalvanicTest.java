/*
 * Gives the player the galvanic_mechamorph power with an unlocked tech_upgrade ability, places a
 * DIGITAL_DNA_SEQUENCER block under the player and ticks. While the ability is not enabled the
 * block stays; once it is enabled, two ticks replace the block, remove galvanic_mechamorph and
 * grant galvanic_sequencer.
 */
package net.belvarel.untapped.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.block.UntappedBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** A galvanic mechamorph with tech_upgrade on, standing on a DNA sequencer, absorbs it (ModEvents.onPlayerTick). */
class ModEventsGalvanicTest {
    private static final ResourceLocation MECHAMORPH = Untapped.alienEvoId("galvanic_mechamorph");

    @Test
    void standingOnASequencerWithTechUpgradeAbsorbsIt() {
        TestWorld w = TestWorld.start();
        // tech_upgrade is a plain Ability that is unlocked but not yet enabled, so only the
        // enabled flag differs between the two halves of the test.
        AbilityInstance techUpgrade = TestWorld.givePower(w.player, MECHAMORPH, "tech_upgrade", new Ability());
        techUpgrade.setUnlocked(true);
        BlockPos below = w.player.m_20183_().m_7495_();
        w.level.m_7731_(below, UntappedBlocks.DIGITAL_DNA_SEQUENCER.get().m_49966_(), 3);
        w.tick(2);
        assertEquals(UntappedBlocks.DIGITAL_DNA_SEQUENCER.get(), w.level.m_8055_(below).m_60734_(), "tech_upgrade off");

        // Enabling the ability is the only change before the next two ticks, so it alone triggers
        // the absorption.
        techUpgrade.setEnabled(true);
        w.tick(2);
        assertEquals(Blocks.f_50016_, w.level.m_8055_(below).m_60734_());
        assertFalse(SuperpowerUtil.hasSuperpower(w.player, MECHAMORPH));
        assertTrue(SuperpowerUtil.hasSuperpower(w.player, Untapped.alienEvoId("galvanic_sequencer")));
    }
}
