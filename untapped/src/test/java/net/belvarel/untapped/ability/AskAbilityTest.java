/*
 * Checks the splixson ask flow: the ask-menu packet puts P in the menu, and enabling ask or
 * mass_ask hands the configured tasks to clones through their ask_task property. On the next tick
 * the clone runs the tasks it knows. ask aims at the first clone on P's line of sight, while
 * mass_ask reaches every clone within the ask distance. Each test toggles the ability off and on
 * with a tick between to fire it again, and reads outcomes from clone flags, clone counts and the
 * chat P receives.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SAskMenuPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** The ask menu packet, then ask gives its tasks to the clone looked at, mass_ask to all in range; doTasks runs them. */
class AskAbilityTest {
	/**
	 * The new clone is found as the one within a block of P that has not yet ticked. It is told to
	 * stay put so it does not walk off its offset.
	 */
	private static SplixsonClone clone(TestWorld w, double dx, double dz) {
		SplixsonClone.summonClone(w.player);
		SplixsonClone c = w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(1), x -> x.f_19797_ == 0).get(0);
		c.setIsStayingPut(true);
		c.m_6034_(w.player.m_20185_() + dx, w.player.m_20186_(), w.player.m_20189_() + dz);
		return c;
	}

	private static AbilityInstance ask(TestWorld w, String key, String... tasks) {
		AbilityInstance ask = TestWorld.givePower(w.player, Untapped.alienId("splixson"), key, UntappedAbilities.ASK.get());
		// The tasks go into the ability's ASK setting, which is copied to whichever clone the
		// ability reaches.
		ask.getConfiguration().set(AskAbility.ASK, tasks);
		return ask;
	}

	private static List<String> chat(TestWorld w) {
		// Unlike the game-rules test, overlay messages are kept here.
		return w.player.f_8906_.sentPackets().stream().filter(p -> p instanceof ClientboundSystemChatPacket)
				.map(p -> ((ClientboundSystemChatPacket) p).content().getString()).toList();
	}

	@Test
	void askGivesTheTaskToTheCloneLookedAt() {
		TestWorld w = TestWorld.start();
		AbilityInstance ask = ask(w, "ask", "wander");
		// The clone straight ahead sits at 4.2 blocks, inside the ask distance of 5 sent below. A
		// foreign-owned clone sits in front of it at 2 blocks.
		SplixsonClone ahead = clone(w, 0, 4.2);
		SplixsonClone aside = clone(w, 5, 0);
		SplixsonClone foreign = clone(w, 0, 2);
		foreign.setOwnerUUID(UUID.randomUUID());
		w.tick(1);
		PacketHandler.sendToServer(new C2SAskMenuPacket(true, 5F));
		ask.setEnabled(true);
		w.tick(1);
		// The ray stops at the foreign clone, so neither clone gets the task and P stays in the
		// menu.
		assertFalse(foreign.getIsWandering() || ahead.getIsWandering(), "the first clone hit is not P's");
		assertTrue(w.player.getPersistentData().m_128471_("inAskMenu"));
		// After the blocker is discarded, ask is disabled and enabled again with a tick between,
		// so it fires once more.
		foreign.m_146870_();
		ask.setEnabled(false);
		w.tick(1);
		ask.setEnabled(true);
		w.tick(1);
		assertTrue(ahead.getIsWandering());
		assertEquals("wander", ahead.getLastTaskTexture());
		assertFalse(aside.getIsWandering());
		// A successful ask clears inAskMenu.
		assertFalse(w.player.getPersistentData().m_128471_("inAskMenu"));
	}

	@Test
	void massSplitKeepsTheCloneLimit() {
		TestWorld w = TestWorld.start();
		AbilityInstance ask = ask(w, "mass_ask", "split");
		// Two clones lie within the ask distance of 5 (at x ± 3), and one at x + 10 lies outside
		// it.
		clone(w, 3, 0);
		clone(w, -3, 0);
		clone(w, 10, 0);
		w.tick(1);
		w.level.m_46469_().m_46170_(Untapped.RULE_SPLIXSONCLONELIMIT).m_151489_(5, w.server);
		PacketHandler.sendToServer(new C2SAskMenuPacket(true, 5F));
		ask.setEnabled(true);
		w.tick(1);
		// With the limit set to 5 both splits are refused and the count stays at 3. The refusal
		// says "them" because it covers several clones at once.
		assertEquals(3, w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(20), c -> true).size());
		assertTrue(chat(w).contains("Something stops them from cloning again"));
		// A refused mass ask leaves P in the menu.
		assertTrue(w.player.getPersistentData().m_128471_("inAskMenu"));

		w.level.m_46469_().m_46170_(Untapped.RULE_SPLIXSONCLONELIMIT).m_151489_(-1, w.server);
		ask.setEnabled(false);
		w.tick(1);
		ask.setEnabled(true);
		w.tick(1);
		// With no limit, only the two in range split, giving 5.
		assertEquals(5, w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(20), c -> true).size(), "the two in range split");
	}

	@Test
	void doTasksRunsKnownTasksAndKeepsUnknownOnes() {
		TestWorld w = TestWorld.start();
		TestWorld.givePower(w.player, Untapped.alienId("splixson"), "ask", UntappedAbilities.ASK.get());
		SplixsonClone c = clone(w, 5, 0);
		// Writing ask_task directly skips the ability, so the next tick runs the queue as if it
		// had been handed over.
		PalladiumPropertyUtil.setValue(c, "ask_task", new String[]{"wander", "owner_target", "stop_picking_up", "bogus"});
		w.tick(1);
		assertTrue(c.getIsWandering() && !c.getIsStayingPut() && c.getAttackOwnerTarget() && !c.m_21531_());
		// The last texture comes from the last known task run, and "bogus" is unknown, so it stays
		// queued.
		assertEquals("stop_picking_up", c.getLastTaskTexture());
		assertArrayEquals(new String[]{"bogus"}, (String[]) PalladiumPropertyUtil.getValue(c, "ask_task"));
		PalladiumPropertyUtil.setValue(c, "ask_task", new String[]{"stay_here", "decide_target", "start_picking_up"});
		w.tick(1);
		assertTrue(c.getIsStayingPut() && !c.getIsWandering() && !c.getAttackOwnerTarget() && c.m_21531_());
		// After this batch the last texture reads empty.
		assertEquals("", c.getLastTaskTexture());
		PalladiumPropertyUtil.setValue(c, "ask_task", new String[]{"follow"});
		w.tick(1);
		assertFalse(c.getIsStayingPut());
	}

	@Test
	void splitTaskHalvesTheXpUnderTheLimitAndDissipateEnds() {
		TestWorld w = TestWorld.start();
		TestWorld.givePower(w.player, Untapped.alienId("splixson"), "ask", UntappedAbilities.ASK.get());
		// P gets 33 experience before the clone is made, and after the split the clone and its
		// child each hold 8.
		w.player.m_6756_(33);
		SplixsonClone c = clone(w, 5, 0);
		w.tick(1);
		PalladiumPropertyUtil.setValue(c, "ask_task", new String[]{"split"});
		w.tick(1);
		SplixsonClone child = w.level.m_6443_(SplixsonClone.class, c.m_20191_().m_82400_(1), x -> x.f_19797_ == 0).get(0);
		// The child records the clone that split it, but its owner is still P.
		assertEquals(c.m_20148_(), child.getCreatedByClone());
		assertEquals(w.player.m_20148_(), child.m_21805_());
		assertEquals(8, child.totalExperience);
		assertEquals(8, c.totalExperience);
		child.m_6034_(c.m_20185_(), c.m_20186_(), c.m_20189_() + 5);
		w.tick(1);
		// With the clone and its child counting toward a limit of 2, the next split is over it.
		w.level.m_46469_().m_46170_(Untapped.RULE_SPLIXSONCLONELIMIT).m_151489_(2, w.server);
		PalladiumPropertyUtil.setValue(c, "ask_task", new String[]{"split"});
		w.tick(1);
		// No freshly made clone near the parent means the split was refused.
		assertTrue(w.level.m_6443_(SplixsonClone.class, c.m_20191_().m_82400_(1), x -> x.f_19797_ == 0).isEmpty());
		assertTrue(chat(w).stream().anyMatch(m -> m.startsWith("Something stops ") && m.endsWith(" from cloning again")));
		assertEquals(0, ((String[]) PalladiumPropertyUtil.getValue(c, "ask_task")).length, "split is dropped even when refused");
		PalladiumPropertyUtil.setValue(c, "ask_task", new String[]{"dissipate"});
		w.tick(1);
		assertTrue(c.isDissipating());
	}
}
