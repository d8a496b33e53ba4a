/*
 * Uses the watch setup from AlienEvoUtilTest to apply SIGNAL_DISRUPTION and follow the watch
 * through it. On the first tick the watch power becomes untapped:dummy_<type>, its id is stored
 * under disruptedOmnitype, an interference message is sent and a sound is stopped. When the effect
 * ends, the real watch comes back. Messages and stopped sounds are read from the packets recorded
 * on the player's connection. The teardown removes the alienevo_alien_ globals that watch() puts
 * into the shared KubeJS map, so one test's aliens do not leak into another.
 */
package net.belvarel.untapped.mob_effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.latvian.mods.kubejs.BuiltinKubeJSPlugin;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.util.AlienEvoUtil;
import net.belvarel.untapped.util.AlienEvoUtilTest;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** SIGNAL_DISRUPTION parks the watch as untapped:dummy_<type> and ends transformations; ModEvents relinks after. */
class SignalDisruptionMobEffectTest {
    @AfterEach
    void forgetAliens() {
        BuiltinKubeJSPlugin.GLOBAL.keySet().removeIf(k -> k.startsWith("alienevo_alien_"));
    }

    /**
     * Collects the sound id of each stop-sound packet sent to the player, in the order they were
     * sent.
     */
    private static List<ResourceLocation> stoppedSounds(TestWorld w) {
        return w.player.f_8906_.sentPackets().stream().filter(p -> p instanceof ClientboundStopSoundPacket)
                .map(p -> ((ClientboundStopSoundPacket) p).getName()).toList();
    }

    @Test
    void theWatchIsSwappedForItsDummyAndRelinkedWhenTheEffectEnds() {
        TestWorld w = AlienEvoUtilTest.watch("recal");
        // A 20-tick effect: the first tick parks the watch, stores its id, sends the interference
        // message and stops the relinked_primus sound.
        w.player.m_7292_(new MobEffectInstance(UntappedMobEffects.SIGNAL_DISRUPTION.get(), 20));
        w.tick(1);
        assertEquals(List.of(Untapped.id("dummy_recal")), SuperpowerUtil.getSuperpowerIds(w.player));
        assertEquals("alienevo:recal_omnitrix", w.player.getPersistentData().m_128461_("disruptedOmnitype"));
        assertEquals(List.of("<Omnitrix> Parallel signal interference detected"), AlienEvoUtilTest.messages(w));
        assertEquals(List.of(Untapped.id("relinked_primus")), stoppedSounds(w));

        // At tick 19 the dummy is still held.
        w.tick(18);
        assertTrue(AlienEvoUtil.hasDummyOmnitrix(w.player));
        // By tick 21 the effect has ended, the real watch is back and disruptedOmnitype is
        // cleared.
        w.tick(2);
        assertFalse(w.player.m_21023_(UntappedMobEffects.SIGNAL_DISRUPTION.get()));
        assertEquals(List.of(AlienEvoUtilTest.watchId("recal")), SuperpowerUtil.getSuperpowerIds(w.player));
        assertEquals("", w.player.getPersistentData().m_128461_("disruptedOmnitype"));
        // Index 1, because the interference message was index 0.
        assertEquals("<Omnitrix> Link to Primus reestablished, all functions available", AlienEvoUtilTest.messages(w).get(1));
        assertTrue(stoppedSounds(w).contains(Untapped.id("parallel_signal")));
    }

    @Test
    void anAlienIsForcedBackAfterEightyFiveTicks() {
        TestWorld w = AlienEvoUtilTest.watch("prototype");
        AlienEvoUtilTest.transform(w);
        // A transformed player under a 100-tick effect stays an alien through tick 85 and is
        // forced back on tick 86, which leaves the timer at 2.
        w.player.m_7292_(new MobEffectInstance(UntappedMobEffects.SIGNAL_DISRUPTION.get(), 100));
        w.tick(85);
        assertTrue(AlienEvoUtil.isAlien(w.player));
        w.tick(1);
        assertFalse(AlienEvoUtil.isAlien(w.player));
        assertEquals(2, AlienEvoUtilTest.timer(w));
        // One tick later the watch that was handed back is parked as a dummy as well.
        w.tick(1);
        assertTrue(SuperpowerUtil.hasSuperpower(w.player, Untapped.id("dummy_prototype")), "the returned watch is disrupted too");
        // By tick 102 the 100-tick effect has ended, the real watch is back and AlienResetTime
        // reads 0.
        w.tick(15);
        assertTrue(SuperpowerUtil.hasSuperpower(w.player, AlienEvoUtilTest.watchId("prototype")));
        assertFalse(AlienEvoUtil.hasDummyOmnitrix(w.player));
        assertEquals(0, w.player.getPersistentData().m_128451_("AlienResetTime"));
    }

    @Test
    void eachWearerCountsItsOwnDisruptionAndAForcedBackWatchIsNotInterferedTwice() {
        TestWorld w = AlienEvoUtilTest.watch("recal");
        // Each 1-tick effect runs out before the next one is applied, so its count starts fresh
        // every time and never reaches the reset.
        for (int i = 0; i < 50; i++) {
            w.player.m_7292_(new MobEffectInstance(UntappedMobEffects.SIGNAL_DISRUPTION.get(), 1));
            w.tick(1);
        }
        assertFalse(AlienEvoUtilTest.messages(w).contains("<Omnitrix> Omnitrix resetting"), "fifty short disruptions do not add up to one count of 50");

        // A fresh world with a transformed wearer: after 87 ticks only the first interference
        // message has been sent, so the watch handed back on tick 86 is not announced again.
        w = AlienEvoUtilTest.watch("recal");
        AlienEvoUtilTest.transform(w);
        w.player.m_7292_(new MobEffectInstance(UntappedMobEffects.SIGNAL_DISRUPTION.get(), 100));
        w.tick(87);
        assertEquals(List.of("<Omnitrix> Parallel signal interference detected"), AlienEvoUtilTest.messages(w), "the watch handed back at 85 takes the 85 branch");
    }
}
