/*
 * Plays the sequencer's calibration game through its client screen and its server block entity
 * together, using the helpers from DigitalDnaSequencerTest. After open, the program counts down
 * for 100 ticks before play starts. The tests then feed key presses through the screen, force
 * values such as corruption, matched pairs and progress on the upper half's block entity, and
 * check the console log, the slots and the items dropped.
 */
package net.belvarel.untapped.block.entity;

import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.LOW;
import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.UP;
import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.at;
import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.dropped;
import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.open;
import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.place;
import static net.belvarel.untapped.block.custom.DigitalDnaSequencerTest.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.block.custom.DigitalDnaSequencer;
import net.belvarel.untapped.client.screen.DigitalDnaSequencerMenuScreen;
import net.belvarel.untapped.item.UntappedItems;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SDigitalDnaSequencerKeyPressPacket;
import net.belvarel.untapped.sound.UntappedSounds;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The calibration game, played with the arrow keys on the sequencer's screen. */
public class DigitalDnaSequencerEntityTest {
    /**
     * Maps the base-pair names the block entity returns to the key codes passed to the screen's
     * key handlers.
     */
    static final Map<String, Integer> KEYS = Map.of("Left", 263, "Down", 264, "Up", 265, "Right", 262);

    public static String lastLog(DigitalDnaSequencerEntity sequencer) {
        // Returns the newest console line. An empty log would throw on index -1.
        String[] log = sequencer.getConsoleLog();
        return log[log.length - 1];
    }

    @Test
    void calibrationPlayedOnTheScreenDropsATaggedTablet() {
        TestWorld world = TestWorld.start();
        world.level.setDifficulty(Difficulty.EASY);
        DigitalDnaSequencerMenuScreen screen = open(world);
        DigitalDnaSequencerEntity sequencer = at(world, UP);
        // 100 ticks cover the countdown, so the counter stands at 100 and the last line is the
        // countdown's final 0.
        world.tick(100);
        assertEquals(100, sequencer.getDataOverwriteProgramOpen());
        assertTrue(List.of(sequencer.getConsoleLog()).stream().anyMatch(line -> line.endsWith("]: Beginning in 3")));
        assertTrue(lastLog(sequencer).endsWith("]: 0"));

        // Every draw is recorded in graphics.drawn, which the last check searches for the progress
        // text.
        GuiGraphics graphics = new GuiGraphics(world.client, world.client.m_91269_().m_110104_());
        // held is -1 while no key is down. Each tick the wanted key is the one for the next pair.
        // On a change the old key is released before the new one is pressed, since the screen
        // keeps one key at a time.
        int held = -1;
        // The loop stops once the tablet leaves slot 0, or after 3000 ticks.
        for (int t = 0; t < 3000 && sequencer.hasItem(0); t++) {
            var shown = screen.m_6262_();
            int wanted = KEYS.get(shown.blockEntity.getBasePair(shown.getMatchedPairs()));
            if (wanted != held) {
                if (held >= 0) screen.m_7920_(held, 0, 0);
                screen.m_7933_(wanted, 0, 0);
                held = wanted;
            }
            // The world ticks before the screen is ticked and drawn, so each frame follows the
            // server's latest step.
            world.tick(1);
            screen.m_86600_();
            screen.m_88315_(graphics, 0, 0, 0);
        }
        // get(0) takes the first item entity within 3 blocks of UP. The sample is used up, so the
        // tablet should be the only drop.
        ItemEntity tablet = world.level.m_6443_(ItemEntity.class, new net.minecraft.world.phys.AABB(UP).m_82400_(3), e -> true).get(0);
        assertEquals(UntappedItems.CODE_TABLET_TRANSFORMATION.get(), tablet.m_32055_().m_41720_());
        assertEquals("alienevo_aliens:merlinisapien", tablet.m_32055_().m_41783_().m_128461_("AlienID"));
        assertFalse(at(world, LOW).hasItem(1), "the sample is used up");
        assertTrue(lastLog(sequencer).endsWith("]: Code Tablet ejected"));
        assertTrue(graphics.drawn.stream().anyMatch(d -> String.valueOf(d.subject()).equals("Progress: 96%")), "the screen showed the progress");
    }

    @Test
    void fullCorruptionDestroysTheTabletAndKeepsTheSample() {
        TestWorld world = TestWorld.start();
        open(world);
        DigitalDnaSequencerEntity sequencer = at(world, UP);
        world.tick(100);
        // Corruption set to 99 reaches its limit within the next 80 ticks. The tablet is then
        // destroyed with no drop, the sample stays, and corruption and the counter both return to
        // 0.
        sequencer.setCorruption(99);
        world.tick(80);
        assertFalse(sequencer.hasItem(0));
        assertTrue(at(world, LOW).hasItem(1));
        assertEquals(List.of(), dropped(world));
        assertTrue(lastLog(sequencer).endsWith("]: Error Code Tablet destroyed"));
        assertEquals(0, sequencer.getCorruption() + sequencer.getDataOverwriteProgramOpen());
    }

    @Test
    void keyPacketsHoldOneKeyAndAWrongCatchCorrupts() {
        TestWorld world = TestWorld.start();
        DigitalDnaSequencerMenuScreen screen = open(world);
        DigitalDnaSequencerEntity sequencer = at(world, UP);
        // Left is pressed, then Up while Left is still held. Only Left registers, and releasing it
        // clears it.
        screen.m_7933_(263, 0, 0);
        screen.m_7933_(265, 0, 0);
        assertTrue(sequencer.getPressed("left"));
        assertFalse(sequencer.getPressed("up"), "one key at a time");
        screen.m_7920_(263, 0, 0);
        assertFalse(sequencer.getPressed("left"));

        world.tick(100);
        // Matched pairs is forced to 3. wrong is the first key whose name differs from the base of
        // pair 3.
        sequencer.setMatchedPairs(3);
        int wrong = KEYS.entrySet().stream().filter(e -> !e.getKey().equals(sequencer.getBasePair(3))).findFirst().get().getValue();
        screen.m_7933_(wrong, 0, 0);
        // The catch comes some ticks after the press, so ticking goes on until the matched count
        // changes, for at most 80 ticks.
        for (int t = 0; t < 80 && sequencer.getMatchedPairs() == 3; t++) world.tick(1);
        assertEquals(2, sequencer.getMatchedPairs(), "a wrong catch steps back one pair");
        assertTrue(world.level.sounds.stream().anyMatch(s -> s.sound() == UntappedSounds.DNA_SEQUENCER_ERROR.get()));
        assertEquals(0, sequencer.getProgress());
    }

    @Test
    void leavingDuringTheCountdownResetsIt() {
        TestWorld world = TestWorld.start();
        DigitalDnaSequencerMenuScreen screen = open(world);
        DigitalDnaSequencerEntity sequencer = at(world, UP);
        world.tick(50);
        // Closing the screen at tick 50, inside the 100-tick countdown, resets the counter to 0
        // and logs the setup error.
        screen.m_7379_();
        world.tick(1);
        assertEquals(0, sequencer.getDataOverwriteProgramOpen());
        assertTrue(lastLog(sequencer).endsWith("]: Error user left during setup"));
        // The packet is sent after the screen has closed, so its sender is no longer the machine's
        // user and it changes nothing.
        PacketHandler.sendToServer(new C2SDigitalDnaSequencerKeyPressPacket("left", true, UP));
        assertFalse(sequencer.getPressed("left"), "only the screen's user steers");
    }

    @Test
    void aMachineStackedOnAnotherTicks() {
        TestWorld world = TestWorld.start();
        place(world.player);
        // A second machine is placed at the block above UP, on top of the first. Its block entity
        // must keep the tablet through a tick.
        DigitalDnaSequencer.placeAt(world.level, world.level.m_8055_(LOW), UP.m_7494_(), 3);
        at(world, UP.m_7494_()).setTabletSlot(new ItemStack(UntappedItems.CODE_TABLET_TRANSFORMATION.get()));
        world.tick(1);
        assertTrue(at(world, UP.m_7494_()).hasItem(0));
    }

    @Test
    void aSampleNamingNoAlienStillGivesTheTablet() {
        TestWorld world = TestWorld.start();
        place(world.player);
        use(world.player, UntappedItems.CODE_TABLET_TRANSFORMATION.get(), UP);
        // The sample names no alien. With progress forced to 100 after the countdown, the tablet
        // still drops.
        use(world.player, Items.f_42583_, LOW);
        use(world.player, null, UP);
        world.tick(100);
        at(world, UP).setProgress(100);
        world.tick(1);
        assertEquals(List.of(UntappedItems.CODE_TABLET_TRANSFORMATION.get()), dropped(world));
    }
}
