/*
 * Checks that brush_tool, enabled while P looks straight down at a brushable block, brushes it on
 * a ten-tick cycle. The dusted stage rises only on some brushes, and ten brushes turn the block
 * into plain sand.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.belvarel.untapped.TestWorld;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** brush_tool: brushes the brushable block looked at once every 10 ticks until it is brushed clean. */
class BrushToolAbilityTest {
    @Test
    void brushesTheBlockLookedAtEveryTenTicks() {
        TestWorld w = TestWorld.start();
        BlockPos sand = new BlockPos(0, -1, 0);
        // Flag 3 both updates neighbours and sends the change to clients.
        w.level.m_7731_(sand, Blocks.f_276445_.m_49966_(), 3);
        // Pitch 90 points P straight down at the block below its feet.
        w.player.m_7678_(0.5, 0, 0.5, 0, 90);
        AbilityInstance brush = TestWorld.givePower(w.player, new ResourceLocation("test", "brush_tool"), "brush_tool", UntappedAbilities.BRUSH_TOOL.get());

        brush.setEnabled(true);
        w.tick(5);
        // The dusted level is still 0 after five ticks and reaches 1 on the sixth.
        assertEquals(0, w.level.m_8055_(sand).m_61143_(BlockStateProperties.f_271481_), "no brush before the fifth enabled tick");
        w.tick(1);
        assertEquals(1, w.level.m_8055_(sand).m_61143_(BlockStateProperties.f_271481_));
        w.tick(9);
        assertEquals(1, w.level.m_8055_(sand).m_61143_(BlockStateProperties.f_271481_), "two brushes so far, still the first stage");
        // After 105 ticks in all, enough brushes have run to finish the block.
        w.tick(90);
        assertEquals(Blocks.f_49992_, w.level.m_8055_(sand).m_60734_(), "ten brushes turn it into sand");
    }
}
