/*
 * Builds a level with an alienevo crash_site structure start covering the origin and a player
 * there holding the prototype_omnitrix power, then drives the spawnVBDronesTimer countdown kept in
 * the player's persistent data. The countdown is armed on the 20th tick, falls by one each tick,
 * and on reaching zero rolls for a raid of 1 to 10 VolaticusBiopsis drones and re-arms between
 * 1200 and 2400. The second test checks what stops a raid: a DnaSequencerSignalDeflect flag,
 * lowered then removed over two ticks while the countdown holds at zero; standing outside the
 * structure's box; and losing the watch power.
 */
package net.belvarel.untapped.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.entity.VolaticusBiopsis;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

/** A watch holder inside a crash site draws Volaticus Biopsis drones (ModEvents.onPlayerTick) unless a running sequencer deflects the signal. */
class DroneRaidTest {
    /**
     * Key of the countdown in the player's persistent data; the key is removed when the countdown
     * ends without a raid.
     */
    private static final String TIMER = "spawnVBDronesTimer";
    /**
     * Key of the flag whose presence holds off a raid; the tick handler first sets it false, then
     * removes it.
     */
    private static final String DEFLECT = "DnaSequencerSignalDeflect";

    /** A player with the addon's prototype watch standing in a crash site. */
    private static TestWorld crashSite() {
        TestWorld world = TestWorld.start();
        // The structure is looked up by id in the server registry and given a start spanning -40
        // to 40 on x and z and -10 to 30 in height, so the origin is inside and x 60 is not.
        Structure crashSite = world.server.m_206579_().m_175515_(Registries.f_256944_).m_7745_(new ResourceLocation("alienevo", "crash_site"));
        world.level.m_215010_().addStructureStart(crashSite, new BoundingBox(-40, -10, -40, 40, 30, 40));
        world.player.m_6034_(0, 0, 0);
        ResourceLocation watch = new ResourceLocation("alienevo", "prototype_omnitrix");
        PowerManager.register(new Power(watch));
        SuperpowerUtil.addSuperpower(world.player, watch);
        return world;
    }

    private static List<VolaticusBiopsis> drones(TestWorld world) {
        // Searches 64 blocks around the player, past the spread and height expected of spawned
        // drones.
        return world.level.m_45976_(VolaticusBiopsis.class, world.player.m_20191_().m_82400_(64));
    }

    /** Lets the countdown hit zero until a roll spawns drones (40% a try). */
    private static List<VolaticusBiopsis> raid(TestWorld world) {
        CompoundTag data = world.player.getPersistentData();
        // Each attempt forces the countdown to zero and ticks once; at 40% a try, all 40 attempts
        // fail with a chance of 0.6^40, about 1.3 in a billion.
        for (int attempt = 0; attempt < 40 && drones(world).isEmpty(); attempt++) {
            data.m_128405_(TIMER, 0);
            world.tick(1);
            int rearmed = data.m_128451_(TIMER);
            assertTrue(rearmed >= 1200 && rearmed <= 2400, "each zero is one attempt and re-arms the timer: " + rearmed);
        }
        return drones(world);
    }

    @Test
    void aWatchHolderInACrashSiteIsRaided() {
        TestWorld world = crashSite();
        CompoundTag data = world.player.getPersistentData();
        world.tick(20);
        int armed = data.m_128451_(TIMER);
        assertTrue(armed >= 1199 && armed <= 2400, "the countdown is armed on the 20th tick: " + armed);
        world.tick(3);
        assertEquals(armed - 3, data.m_128451_(TIMER), "one less each tick");

        List<VolaticusBiopsis> drones = raid(world);
        assertTrue(drones.size() >= 1 && drones.size() <= 10, "1 to 10 drones: " + drones.size());
        for (VolaticusBiopsis drone : drones) {
            assertTrue(drone.m_20186_() >= 24 && drone.m_20186_() <= 36, "high above: " + drone.m_20186_());
            assertTrue(Math.hypot(drone.m_20185_(), drone.m_20189_()) <= 34, "within 32 blocks around");
        }
    }

    @Test
    void deflectionMissingWatchAndLeavingTheSiteStopTheRaid() {
        TestWorld world = crashSite();
        CompoundTag data = world.player.getPersistentData();
        // A countdown already at zero together with the flag shows the flag wins over a due raid.
        data.m_128405_(TIMER, 0);
        data.m_128379_(DEFLECT, true);
        world.tick(1);
        assertTrue(data.m_128441_(DEFLECT) && !data.m_128471_(DEFLECT), "the flag is lowered first");
        world.tick(1);
        assertFalse(data.m_128441_(DEFLECT), "then dropped");
        assertTrue(drones(world).isEmpty(), "no raid while the sequencer deflects");
        assertEquals(0, data.m_128451_(TIMER), "and the countdown waits");
        // raid() itself forces the countdown back to zero, so once the flag is gone the next
        // attempts can spawn drones.
        assertFalse(raid(world).isEmpty(), "it resumes once the flag is gone");

        world = crashSite();
        data = world.player.getPersistentData();
        // x 60 lies outside the box, which ends at 40.
        world.player.m_6034_(60, 0, 0);
        // With 2 left, three ticks take the countdown past zero.
        data.m_128405_(TIMER, 2);
        world.tick(3);
        assertFalse(data.m_128441_(TIMER), "outside the site the countdown ends without a raid");
        assertTrue(drones(world).isEmpty());

        world = crashSite();
        data = world.player.getPersistentData();
        SuperpowerUtil.removeSuperpower(world.player, new ResourceLocation("alienevo", "prototype_omnitrix"));
        // A countdown of 100 cannot run out in 20 ticks, so its removal shows that losing the
        // watch clears it.
        data.m_128405_(TIMER, 100);
        world.tick(20);
        assertFalse(data.m_128441_(TIMER), "no watch, no countdown");
    }
}
