/*
 * Checks the mod's game rules where gameplay reads them: the splixson clone limit, the
 * area-culling cap, signal disruption and the add-on alien codes rule. Shared helpers give P the
 * splixson power, summon a clone and step P away, and collect the chat lines the server sent. Each
 * test starts its own world, changes a rule through the live GameRules value and then checks what
 * the clone, drone or merge goal does.
 */
package net.belvarel.untapped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.entity.VolaticusBiopsis;
import net.belvarel.untapped.entity.ai.goal.MergeGoal;
import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

/** The mod's game rules, read where the mod reads them. */
class UntappedGameRulesTest {
    /** P holds the splixson power (else its clones dissipate) and the clone limit is set. */
    private static TestWorld splixson(int limit) {
        TestWorld w = TestWorld.start();
        PowerManager.register(new Power(Untapped.alienId("splixson")));
        SuperpowerUtil.addSuperpower(w.player, Untapped.alienId("splixson"));
        // A limit of -1 leaves the rule untouched, and the defaults test reads its default back as
        // -1, meaning no limit.
        if (limit != -1) w.level.m_46469_().m_46170_(Untapped.RULE_SPLIXSONCLONELIMIT).m_151489_(limit, w.server);
        return w;
    }

    /** Clones at P, then steps P 5 blocks east (a clone touching P would need the mixin) and ticks once. */
    private static void cloneAndStepAway(TestWorld w) {
        SplixsonClone.summonClone(w.player);
        // Y and Z are reset to 0 as well, so P ends up 5 blocks east of the clone at ground level.
        w.player.m_6034_(w.player.m_20185_() + 5, 0, 0);
        w.tick(1);
    }

    private static List<String> messages(TestWorld w) {
        // This reads every packet sent since the world started, so a test sees all its messages in
        // order. Overlay (action-bar) messages are left out, so only chat lines count.
        return w.player.f_8906_.sentPackets().stream().filter(p -> p instanceof ClientboundSystemChatPacket c && !c.overlay())
                .map(p -> ((ClientboundSystemChatPacket) p).content().getString()).toList();
    }

    @Test
    void withALimitOfOneTheSecondCloneIsRefusedWithAMessage() {
        TestWorld w = splixson(1);
        cloneAndStepAway(w);
        assertEquals(1, CloneUtil.getClones(w.player).size());
        cloneAndStepAway(w);
        assertEquals(1, CloneUtil.getClones(w.player).size());
        // The level-wide count also checks that the refused clone was never added to the world,
        // not just left out of P's clone list.
        assertEquals(1, w.level.m_45976_(SplixsonClone.class, w.player.m_20191_().m_82400_(50)).size());
        assertEquals(List.of("Something stops you from cloning again"), messages(w));
    }

    @Test
    void defaultsAndTheLimitOnACloneThatSplits() {
        TestWorld w = splixson(-1);
        GameRules rules = w.level.m_46469_();
        assertEquals(-1, rules.m_46215_(Untapped.RULE_SPLIXSONCLONELIMIT));
        assertEquals(75, rules.m_46215_(Untapped.RULE_SPLIXSONAREACULLING));
        assertTrue(rules.m_46207_(Untapped.RULE_DOTRIXDISRUPTION));
        assertFalse(rules.m_46207_(Untapped.RULE_DOADDONALIENCODES));
        cloneAndStepAway(w);
        cloneAndStepAway(w);
        assertEquals(2, CloneUtil.getClones(w.player).size(), "-1: no limit");

        // With two clones standing and the limit raised to 2, any further clone, even one split
        // off a clone, is over the limit.
        rules.m_46170_(Untapped.RULE_SPLIXSONCLONELIMIT).m_151489_(2, w.server);
        SplixsonClone clone = CloneUtil.getClones(w.player).get(0);
        clone.m_6593_(Component.m_237113_("Bob"));
        SplixsonClone.summonClone(clone);
        // Still 2 in the world means Bob's split was refused.
        assertEquals(2, w.level.m_45976_(SplixsonClone.class, w.player.m_20191_().m_82400_(50)).size());
        // The refusal names the clone by its custom name, and the line reaches P as the owner, not
        // the clone.
        assertEquals(List.of("Something stops Bob from cloning again"), messages(w), "told to the owner");
    }

    @Test
    void trixDisruptionFromADroneFollowsItsRule() {
        TestWorld w = TestWorld.start();
        VolaticusBiopsis drone = ModEntities.VOLATICUS_BIOPSIS.get().m_20615_(w.level);
        // The drone floats 20 blocks east and 10 up, and P must still be within its reach for the
        // true case to pass.
        drone.m_6034_(20, 10, 0);
        w.level.m_7967_(drone);
        // The rule is read on each tick, so flipping it between ticks switches the effect off and
        // then on without respawning the drone.
        w.level.m_46469_().m_46170_(Untapped.RULE_DOTRIXDISRUPTION).m_46246_(false, w.server);
        w.tick(1);
        assertFalse(w.player.m_21023_(UntappedMobEffects.SIGNAL_DISRUPTION.get()));
        w.level.m_46469_().m_46170_(Untapped.RULE_DOTRIXDISRUPTION).m_46246_(true, w.server);
        w.tick(1);
        assertTrue(w.player.m_21023_(UntappedMobEffects.SIGNAL_DISRUPTION.get()));
    }

    @Test
    void areaCullingCapsTheClonesThatMayStandTogether() {
        TestWorld w = TestWorld.start();
        SplixsonClone first = null;
        for (int i = 0; i < 3; i++) {
            SplixsonClone clone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
            // The clones stand at x = 10, 13 and 16, so the first has two others within a few
            // blocks.
            clone.m_6034_(10 + 3 * i, 0, 0);
            w.level.m_7967_(clone);
            if (first == null) first = clone;
        }
        MergeGoal merge = new MergeGoal(first, 1.8, 16);
        // The goal's start check counts nearby clones against the culling rule, and with 2 others
        // under the default of 75 it stays idle.
        assertFalse(merge.m_8036_(), "2 others, under the default 75");
        w.level.m_46469_().m_46170_(Untapped.RULE_SPLIXSONAREACULLING).m_151489_(1, w.server);
        assertTrue(merge.m_8036_(), "over a cap of 1: heads off to merge");

        // Only the clone at x = 13 lies within 4 blocks of the one at x = 10, so it becomes the
        // taker.
        SplixsonClone giver = first, taker = w.level.m_45976_(SplixsonClone.class, first.m_20191_().m_82400_(4)).stream().filter(c -> c != giver).findFirst().orElseThrow();
        giver.inventory.m_6836_(5, new ItemStack(Items.f_42585_, 5));
        giver.mergeWith(taker);
        // The taker's whole inventory is summed, because the 5 items may land in any slot, not
        // only slot 5.
        assertEquals(5, IntStream.range(0, taker.inventory.m_6643_()).mapToObj(taker.inventory::m_8020_).mapToInt(ItemStack::m_41613_).sum());
        // An empty list of item entities near the taker shows the merge moved every stack instead
        // of dropping some.
        assertTrue(w.level.m_6443_(ItemEntity.class, taker.m_20191_().m_82400_(8), e -> true).isEmpty(), "nothing left over to drop");
    }
}
