/*
 * Tests AlienEvoUtil's DNA scan, forced detransform, alien and watch checks, and playlist add and
 * remove. Each test runs against a player prepared by watch(), which registers the watch addon's
 * properties, global alien 12, the selected playlist and slot, and the powers these paths grant.
 * The public static helpers are also used by the signal disruption test, so any change to the
 * setup they build changes what that test sees. Globals added to the shared KubeJS map are removed
 * after each test.
 */
package net.belvarel.untapped.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dev.latvian.mods.kubejs.BuiltinKubeJSPlugin;
import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The watch helpers: scanning, detransforming, the alien playlist, the alien and watch checks. */
public class AlienEvoUtilTest {
    /**
     * Power id of the alien that is stored as global 12 and granted by transform.
     */
    public static final ResourceLocation HEATBLAST = Untapped.alienEvoId("heatblast");

    /**
     * Sets up what the watch addon gives P: its properties, the alien heatblast as global 12, a
     * selected playlist and slot in P's KubeJS data, its powers, and the watch alienevo:<type>_omnitrix.
     */
    public static TestWorld watch(String type) {
        TestWorld w = TestWorld.start();
        // Properties are registered only when the player has a property handler. The ten
        // alien_evo_slot_ entries hold the selected playlist's slots, as the scan and playlist
        // tests assert.
        EntityPropertyHandler.getHandler(w.player).ifPresent(h -> {
            PalladiumPropertyUtil.registerProperty(h, AlienEvoUtil.OMNITRIX_PROPERTY_KEY, "integer", 0);
            PalladiumPropertyUtil.registerProperty(h, "watch", "string", type);
            PalladiumPropertyUtil.registerProperty(h, "watch_namespace", "string", "alienevo");
            PalladiumPropertyUtil.registerProperty(h, "watch_state", "string", "default");
            PalladiumPropertyUtil.registerProperty(h, "quick_change_wheel", "string", "enabled");
            PalladiumPropertyUtil.registerProperty(h, type + "_glow_color_1", "string", "33ff66");
            for (int s = 1; s <= 10; s++) PalladiumPropertyUtil.registerProperty(h, "alien_evo_slot_" + s, "integer", 0);
        });
        // Maps alien number 12 to heatblast for AlienEvoUtil's lookups; forgetAliens removes it
        // again after each test.
        BuiltinKubeJSPlugin.GLOBAL.put("alienevo_alien_12", "[heatblast]");
        kjs(w.player).m_128405_(AlienEvoUtil.CURRENT_PLAYLIST_KEY, 1);
        kjs(w.player).m_128405_(AlienEvoUtil.CURRENT_ALIEN_SLOT_KEY, 1);
        // The dummy and both transform bubble powers are registered up front, because scanning
        // grants the dummy and forcing back grants a bubble.
        for (ResourceLocation id : List.of(HEATBLAST, watchId(type), Untapped.id("dummy_" + type), new ResourceLocation("alienevo", "transform_bubble"), new ResourceLocation("alienevo", "transform_bubble_tout"))) {
            PowerManager.register(new Power(id));
        }
        SuperpowerUtil.addSuperpower(w.player, watchId(type));
        return w;
    }

    /** P as the addon leaves it after transforming into heatblast: the alien's power in place of the watch. */
    public static void transform(TestWorld w) {
        // Any power whose path ends in _omnitrix is removed, so this works for whichever watch
        // type watch() granted.
        SuperpowerUtil.removeSuperpowersByIds(w.player, id -> id.m_135815_().endsWith("_omnitrix"));
        SuperpowerUtil.addSuperpower(w.player, HEATBLAST);
        // The value 12 matches the global set up by watch(), so isAlien sees heatblast as the
        // current alien.
        PalladiumPropertyUtil.setValue(w.player, AlienEvoUtil.OMNITRIX_PROPERTY_KEY, 12);
        w.player.m_20049_("AlienEvo.Transformation");
    }

    public static ResourceLocation watchId(String type) {
        return new ResourceLocation("alienevo", type + "_omnitrix");
    }

    public static CompoundTag kjs(Player player) {
        return player.kjs$getPersistentData();
    }

    public static int timer(TestWorld w) {
        // Reads the AlienEvo.Timer value kept for the player: a scan sets it to 2, a forced
        // detransform with 120 sets it to 120, and one with 0 sets it to 2.
        return w.level.m_6188_().m_83471_(w.player.m_6302_(), w.level.m_6188_().m_83477_("AlienEvo.Timer")).m_83400_();
    }

    public static List<String> messages(TestWorld w) {
        // Only chat packets that are not overlays are kept, so action-bar text is left out.
        return w.player.f_8906_.sentPackets().stream().filter(p -> p instanceof ClientboundSystemChatPacket c && !c.overlay())
                .map(p -> ((ClientboundSystemChatPacket) p).content().getString()).toList();
    }

    @AfterEach
    void forgetAliens() {
        BuiltinKubeJSPlugin.GLOBAL.keySet().removeIf(k -> k.startsWith("alienevo_alien_"));
    }

    @Test
    void scanningStoresTheAlienAndParksTheWatchUntilTheScanEnds() {
        TestWorld w = watch("recal");
        // Scanning 12 writes it to playlist 1 slot 1 and to its slot property, selects it, parks
        // the watch as its dummy, stores the watch id under scanningOmnitype, tags the player,
        // sets the timer to 2 and sends one message.
        AlienEvoUtil.scanAlien(w.player, 12);
        assertEquals(12, kjs(w.player).m_128451_("alienevo.alien_1_1"));
        assertEquals(12, PalladiumPropertyUtil.getInt(w.player, "alien_evo_slot_1"));
        assertEquals(12, PalladiumPropertyUtil.getInt(w.player, AlienEvoUtil.OMNITRIX_PROPERTY_KEY));
        assertEquals(List.of(Untapped.id("dummy_recal")), SuperpowerUtil.getSuperpowerIds(w.player));
        assertEquals("alienevo:recal_omnitrix", w.player.getPersistentData().m_128461_("scanningOmnitype"));
        assertTrue(w.player.m_19880_().contains("AlienEvo.DnaScanning"));
        assertEquals(2, timer(w));
        assertEquals(List.of("<Omnitrix> Alien DNA sample acquired"), messages(w));

        // The dummy stays while the DnaScanning tag is present; once the tag is removed, the next
        // tick puts the real watch back.
        w.tick(1);
        assertTrue(AlienEvoUtil.hasDummyOmnitrix(w.player), "held while the addon scans");
        w.player.m_20137_("AlienEvo.DnaScanning");
        w.tick(1);
        assertEquals(List.of(watchId("recal")), SuperpowerUtil.getSuperpowerIds(w.player));
        // A second scan of an alien already in the playlist only sends the already-acquired
        // message and keeps the watch in place.
        AlienEvoUtil.scanAlien(w.player, 12);
        assertEquals("<Omnitrix> Alien DNA sample already acquired", messages(w).get(1));
        assertTrue(AlienEvoUtil.hasOmnitrix(w.player));
    }

    @Test
    void forceDetransformRestoresTheHumanAndTheWatchWithATimeout() {
        TestWorld w = watch("prototype");
        transform(w);
        // Health stored before the transformation; forcing the player back must restore it, here
        // to 7.
        kjs(w.player).m_128350_("alienevo.previous_health", 7F);
        // A second alien power is added, so forcing back has to strip xlr8 as well as heatblast.
        PowerManager.register(new Power(Untapped.alienEvoId("xlr8")));
        SuperpowerUtil.addSuperpower(w.player, Untapped.alienEvoId("xlr8"));
        assertTrue(AlienEvoUtil.isAlien(w.player));
        assertFalse(AlienEvoUtil.hasOmnitrix(w.player));

        // A timeout of 120 leaves only the timeout bubble and the watch, sets the timer to 120,
        // puts the watch into timeout with the wheel disabled, and resets health_percentage to 1.
        AlienEvoUtil.forceDetransform(w.player, 120);
        assertFalse(AlienEvoUtil.isAlien(w.player));
        assertEquals(List.of(new ResourceLocation("alienevo", "transform_bubble_tout"), watchId("prototype")), SuperpowerUtil.getSuperpowerIds(w.player));
        assertEquals(120, timer(w));
        assertEquals("timeout", PalladiumPropertyUtil.getString(w.player, "watch_state"));
        assertEquals("disabled", PalladiumPropertyUtil.getString(w.player, "quick_change_wheel"));
        assertEquals(7F, w.player.m_21223_());
        assertFalse(w.player.m_19880_().contains("AlienEvo.Transformation"));
        assertEquals(1.0F, kjs(w.player).m_128457_("alienevo.health_percentage"));
        // The health is lowered to 5 afterwards: previous_health still reads 7 after one tick and
        // is stored again only on the second tick.
        w.player.m_21153_(5F);
        w.tick(1);
        assertEquals(7F, kjs(w.player).m_128457_("alienevo.previous_health"));
        w.tick(1);
        assertEquals(5F, kjs(w.player).m_128457_("alienevo.previous_health"), "saved again two ticks later");

        AlienEvoUtil.forceDetransform(w.player, 0);
        assertEquals(120, timer(w), "not an alien: nothing happens");
        // With the current namespace and path pointing at xlr8 and global 13 naming [xlr8], the
        // property becomes 13 before forcing back. A timeout of 0 then gives timer 2 and the plain
        // transform_bubble.
        transform(w);
        BuiltinKubeJSPlugin.GLOBAL.put("alienevo_alien_13", "[xlr8]");
        kjs(w.player).m_128359_("alienevo.current_namespace", "alienevo_aliens");
        kjs(w.player).m_128359_("alienevo.current_path", "xlr8");
        AlienEvoUtil.forceDetransform(w.player, 0);
        assertEquals(13, PalladiumPropertyUtil.getInt(w.player, AlienEvoUtil.OMNITRIX_PROPERTY_KEY), "the stored current alien is resolved first");
        assertEquals(2, timer(w));
        assertTrue(SuperpowerUtil.hasSuperpower(w.player, new ResourceLocation("alienevo", "transform_bubble")));
    }

    @Test
    void alienAndWatchChecks() {
        TestWorld w = watch("prototype");
        transform(w);
        // Three ways isAlien fails: the number has no global, the global names a power the player
        // lacks, or the property is 0.
        PalladiumPropertyUtil.setValue(w.player, AlienEvoUtil.OMNITRIX_PROPERTY_KEY, 13);
        assertFalse(AlienEvoUtil.isAlien(w.player), "no global 13");
        BuiltinKubeJSPlugin.GLOBAL.put("alienevo_alien_13", "alienevo_aliens:wildmutt");
        assertFalse(AlienEvoUtil.isAlien(w.player), "power not held");
        PalladiumPropertyUtil.setValue(w.player, AlienEvoUtil.OMNITRIX_PROPERTY_KEY, 0);
        assertFalse(AlienEvoUtil.isAlien(w.player));

        // transform already removed the real watch, so the player holds only the item and sdm
        // watch powers; neither counts for hasOmnitrix, and a scan without a watch writes nothing.
        for (String id : new String[]{"omnitrix_item", "omnitrix_sdm"}) {
            PowerManager.register(new Power(new ResourceLocation("alienevo", id)));
            SuperpowerUtil.addSuperpower(w.player, new ResourceLocation("alienevo", id));
        }
        assertFalse(AlienEvoUtil.hasOmnitrix(w.player));
        AlienEvoUtil.scanAlien(w.player, 12);
        assertEquals(0, kjs(w.player).m_128451_("alienevo.alien_1_1"), "no watch, no scan");
    }

    @Test
    void addAndRemoveAliensInThePlaylists() {
        TestWorld w = watch("prototype");
        CompoundTag data = kjs(w.player);
        // Slot 1 holds 4 and slot 3 holds 12, so adding 12 moves it into slot 2, the first empty
        // one, clears slot 3 and updates alien_evo_slot_2, while the property is not set to 12.
        data.m_128405_("alienevo.alien_1_1", 4);
        data.m_128405_("alienevo.alien_1_3", 12);
        AlienEvoUtil.addAlien(w.player, 12);
        assertEquals(12, data.m_128451_("alienevo.alien_1_2"), "first empty slot");
        assertEquals(0, data.m_128451_("alienevo.alien_1_3"), "moved from its old slot");
        assertEquals(12, PalladiumPropertyUtil.getInt(w.player, "alien_evo_slot_2"));
        assertEquals(0, PalladiumPropertyUtil.getInt(w.player, AlienEvoUtil.OMNITRIX_PROPERTY_KEY), "slot 1 is selected");

        // Alien 12 now sits in playlist 1 slot 2 and in the selected playlist 3 slot 7. Removing
        // it clears both, leaves the 4 in place, switches the selection back to playlist 1, and
        // sets the property to 4, the alien in its slot 1.
        data.m_128405_("alienevo.alien_3_7", 12);
        data.m_128405_(AlienEvoUtil.CURRENT_PLAYLIST_KEY, 3);
        data.m_128405_(AlienEvoUtil.CURRENT_ALIEN_SLOT_KEY, 7);
        AlienEvoUtil.removeAlien(w.player, 12);
        assertEquals(0, data.m_128451_("alienevo.alien_1_2"));
        assertEquals(0, data.m_128451_("alienevo.alien_3_7"));
        assertEquals(4, data.m_128451_("alienevo.alien_1_1"));
        assertEquals(1, data.m_128451_(AlienEvoUtil.CURRENT_PLAYLIST_KEY));
        assertEquals(0, PalladiumPropertyUtil.getInt(w.player, "alien_evo_slot_2"));
        assertEquals(4, PalladiumPropertyUtil.getInt(w.player, AlienEvoUtil.OMNITRIX_PROPERTY_KEY));
    }
}
