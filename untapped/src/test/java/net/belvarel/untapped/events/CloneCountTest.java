/*
 * Checks bookkeeping done for a player on each tick. The first test registers the player
 * properties the handler reads, adds two owned clones and later discards them one by one, checking
 * that splixsonCloneAmount follows the live count, that quick_change_wheel goes from enabled to
 * disabled once clones exist and stays so at zero, and that an action-bar message reading the
 * count, coloured from the second glow colour property, is sent only while clones remain. The
 * second checks that a positive Untapped.ExtraTimer score is spent one point per tick while
 * AlienEvo.Timer is set to 3000.
 */
package net.belvarel.untapped.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.world.scores.Scoreboard;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import org.junit.jupiter.api.Test;

/** ModEvents.onPlayerTick keeps splixsonCloneAmount on the live count, locks the quick-change wheel, shows the count. */
class CloneCountTest {
    @Test
    void countFollowsTheLiveClonesLocksTheWheelAndShowsOnTheActionBar() {
        TestWorld w = TestWorld.start();
        PowerManager.register(new Power(Untapped.alienId("splixson")));
        SuperpowerUtil.addSuperpower(w.player, Untapped.alienId("splixson"));
        // These properties must exist before the first tick: the wheel starts enabled, uniform is
        // default, and the two glow colours of that uniform supply the text colour.
        EntityPropertyHandler.getHandler(w.player).ifPresent(h -> {
            PalladiumPropertyUtil.registerProperty(h, "quick_change_wheel", "string", "enabled");
            PalladiumPropertyUtil.registerProperty(h, "uniform", "string", "default");
            PalladiumPropertyUtil.registerProperty(h, "splixson_default_glowcolor_1_color_1", "string", "e9e83b");
            PalladiumPropertyUtil.registerProperty(h, "splixson_default_glowcolor_1_color_2", "string", "bfd525");
        });
        // One tick with no clones leaves the wheel enabled.
        w.tick(1);
        assertEquals("enabled", PalladiumPropertyUtil.getString(w.player, "quick_change_wheel"));
        SplixsonClone[] clones = new SplixsonClone[2];
        for (int i = 0; i < 2; i++) {
            clones[i] = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
            clones[i].setOwnerUUID(w.player.m_20148_());
            // The clones stand at x 5 and x 8.
            clones[i].m_6034_(5 + 3 * i, 0, 0.5);
            w.level.m_7967_(clones[i]);
        }
        w.tick(2);
        assertEquals(2, PalladiumPropertyUtil.getInt(w.player, "splixsonCloneAmount"));
        assertEquals("disabled", PalladiumPropertyUtil.getString(w.player, "quick_change_wheel"));
        // The action-bar message is the last packet sent to the player, so it is read from the end
        // of the recorded list.
        ClientboundSystemChatPacket bar = (ClientboundSystemChatPacket) last(w.player.f_8906_.sentPackets());
        assertTrue(bar.overlay());
        assertEquals("Clones: 2", bar.content().getString());
        // The expected colour is the _color_2 value, bfd525, not the _color_1 value.
        assertEquals(TextColor.m_131268_("#bfd525"), bar.content().m_7383_().m_131135_());

        clones[1].m_146870_();
        w.tick(1);
        // Discarding one clone drops the count from 2 to 1 after a single tick.
        assertEquals(1, PalladiumPropertyUtil.getInt(w.player, "splixsonCloneAmount"));
        clones[0].m_146870_();
        // The packet count is taken before the tick, so any message sent with zero clones would
        // show up as growth.
        int sent = w.player.f_8906_.sentPackets().size();
        w.tick(1);
        assertEquals(0, PalladiumPropertyUtil.getInt(w.player, "splixsonCloneAmount"));
        assertEquals(sent, w.player.f_8906_.sentPackets().size(), "no count shown without clones");
        assertEquals("disabled", PalladiumPropertyUtil.getString(w.player, "quick_change_wheel"), "nothing here enables it again");
    }

    @Test
    void extraTimeOutsideSplixsonIsPaidOncePerTick() {
        TestWorld w = TestWorld.start();
        w.tick(1);
        Scoreboard s = w.level.m_6188_();
        // Ten points of extra time are set after a first tick; one more tick pays out one point,
        // leaving 9, and sets AlienEvo.Timer to 3000.
        s.m_83471_(w.player.m_6302_(), s.m_83477_("Untapped.ExtraTimer")).m_83402_(10);
        w.tick(1);
        assertEquals(3000, s.m_83471_(w.player.m_6302_(), s.m_83477_("AlienEvo.Timer")).m_83400_());
        assertEquals(9, s.m_83471_(w.player.m_6302_(), s.m_83477_("Untapped.ExtraTimer")).m_83400_());
    }

    /**
     * Expects a non-empty list; an empty one makes the index -1 and the call throws.
     */
    private static Object last(List<?> list) {
        return list.get(list.size() - 1);
    }
}
