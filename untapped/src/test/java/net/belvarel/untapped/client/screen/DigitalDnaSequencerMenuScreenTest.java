/*
 * Drives the DNA sequencer screen through the block test's helpers: a first screen is opened and
 * closed after 30 ticks, the block is used again, and the new screen is ticked and drawn into a
 * GuiGraphics that keeps what it drew. The bracketed console lines are then checked for colour and
 * for the blinking newest line. Last, key presses on the client screen are checked against the
 * pressed state of the block at UP.
 */
package net.belvarel.untapped.client.screen;

import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.UP;
import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.at;
import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.open;
import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.Test;

/** The sequencer screen: the console log as the client draws it, and the movement keys steering the lanes. */
class DigitalDnaSequencerMenuScreenTest {
    @Test
    void theConsoleIsDrawnAndMovementKeysSteer() {
        TestWorld world = TestWorld.start();
        DigitalDnaSequencerMenuScreen first = open(world);
        world.tick(30);
        // Closing the first screen after 30 ticks is what the red 'user left during setup' line
        // asserted below comes from.
        first.m_7379_();
        use(world.player, null, UP);
        DigitalDnaSequencerMenuScreen screen = (DigitalDnaSequencerMenuScreen) world.client.f_91080_;
        // 37 screen ticks advance the console until its newest line is the tablet program line.
        for (int i = 0; i < 37; i++) screen.m_86600_();
        GuiGraphics graphics = new GuiGraphics(world.client, world.client.m_91269_().m_110104_());
        screen.m_88315_(graphics, 0, 0, 0);
        // Only strings that start with '[' are kept, which leaves the console lines and drops
        // other drawn text.
        List<GuiGraphics.Drawn> lines = graphics.drawn.stream().filter(d -> d.subject() instanceof String s && s.startsWith("[")).toList();
        // 16711680 is 0xFF0000.
        assertEquals(16711680, lines.stream().filter(d -> d.subject().toString().endsWith("]: Error user left during setup")).findFirst().orElseThrow().color(), "errors are red");
        assertTrue(lines.get(lines.size() - 1).subject().toString().endsWith("]: Accessing Tablet Program..._"), "the newest line blinks with dots");

        // The press is read from the block found with at(), so it has to reach the server side.
        screen.m_7933_(87, 0, 0);
        assertTrue(at(world, UP).getPressed("up"), "the forward key steers up, on the server too");
        // Key 87 is released before key 65 is pressed, so 'up' must read false afterwards.
        screen.m_7920_(87, 0, 0);
        screen.m_7933_(65, 0, 0);
        assertFalse(at(world, UP).getPressed("up"));
        assertTrue(at(world, UP).getPressed("left"));
    }
}
