/*
 * Exercises TIMEOUT_CLONES by writing the player's AlienEvo.Timer score directly and ticking.
 * Clones made through SplixsonClone.summonClone are picked out, told to stay put and moved to a
 * chosen x offset. The tests cover a clone 20 blocks away with a second splixson player on the
 * server, a clone 6 blocks away, a clone when sensory_control_unlock is also granted, and a client
 * tick with no current server. Scores are read back through the level's scoreboard.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.Abilities;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import org.junit.jupiter.api.Test;

/** The watch timer runs out while P has clones: far clones pin it (P's alone), near ones merge, the unlock dissipates them; a client reads no timer. */
class TimeoutClonesAbilityTest {
	/**
	 * The new clone is the entity within one block of the player's box whose tick count is still
	 * 0, so older clones are skipped. get(0) throws if no new clone is found. The clone is then
	 * moved dx blocks along x at the player's height and z.
	 */
	private static SplixsonClone clone(TestWorld w, double dx) {
		SplixsonClone.summonClone(w.player);
		SplixsonClone c = w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(1), x -> x.f_19797_ == 0).get(0);
		c.setIsStayingPut(true);
		c.m_6034_(w.player.m_20185_() + dx, w.player.m_20186_(), w.player.m_20189_());
		return c;
	}

	/**
	 * Reads the player's score on the named objective from the server level's scoreboard.
	 */
	private static int score(TestWorld w, String objective) {
		Scoreboard s = w.level.m_6188_();
		return s.m_83471_(w.player.m_6302_(), s.m_83477_(objective)).m_83400_();
	}

	/**
	 * Writes the player's AlienEvo.Timer score, the value the ability reacts to.
	 */
	private static void setTimer(TestWorld w, int value) {
		Scoreboard s = w.level.m_6188_();
		s.m_83471_(w.player.m_6302_(), s.m_83477_("AlienEvo.Timer")).m_83402_(value);
	}

	@Test
	void farClonePinsTheTimerAndCountsExtraTime() {
		TestWorld w = TestWorld.start();
		AbilityInstance timeout = TestWorld.givePower(w.player, Untapped.alienId("splixson"), "timeout", UntappedAbilities.TIMEOUT_CLONES.get());
		ServerPlayer other = new ServerPlayer(w.server, w.level, UUID.randomUUID(), "Other");
		w.server.addPlayer(other);
		SuperpowerUtil.addSuperpower(other, Untapped.alienId("splixson"));
		SplixsonClone far = clone(w, 20);
		w.tick(1);
		// The watch addon gives players this property.
		EntityPropertyHandler.getHandler(w.player).ifPresent(h -> PalladiumPropertyUtil.registerProperty(h, "watch_state", "string", "recharging"));
		// 5998 is written one tick after the clone was placed. Three ticks later the timer reads
		// 5900, Untapped.ExtraTimer reads 2, and watch_state has gone from recharging to default.
		setTimer(w, 5998);
		w.tick(3);
		assertEquals(5900, score(w, "AlienEvo.Timer"));
		assertEquals(2, score(w, "Untapped.ExtraTimer"));
		assertEquals("default", PalladiumPropertyUtil.getString(w.player, "watch_state"));
		// With the clone brought to 5 blocks away, one tick resets TRIED_TIMEOUT.
		far.m_6034_(w.player.m_20185_() + 5, far.m_20186_(), far.m_20189_());
		w.tick(1);
		assertFalse(timeout.getProperty(TimeoutClonesAbility.TRIED_TIMEOUT));
	}

	@Test
	void nearClonesArePulledInAndTouchingOnesMerge() {
		TestWorld w = TestWorld.start();
		TestWorld.givePower(w.player, Untapped.alienId("splixson"), "timeout", UntappedAbilities.TIMEOUT_CLONES.get());
		// The 33 passed here is checked against f_36079_ after the merge, to show merging leaves
		// it as it was.
		w.player.m_6756_(33);
		SplixsonClone near = clone(w, 6);
		w.tick(1);
		// 5920 sets off the timeout. One tick later, the clone that stood 6 blocks away must have
		// moved closer.
		setTimer(w, 5920);
		w.tick(1);
		assertTrue(near.m_20185_() < w.player.m_20185_() + 6, "pulled towards P");
		// At 0.56 blocks along x the clone touches the player, so the next tick merges it. The
		// clone is removed, while the player's x and the 33 set above stay unchanged.
		near.m_6034_(w.player.m_20185_() + 0.56, near.m_20186_(), near.m_20189_());
		double x = w.player.m_20185_();
		w.tick(1);
		assertTrue(near.m_213877_());
		assertEquals(33, w.player.f_36079_);
		assertEquals(x, w.player.m_20185_(), "mergeInto leaves P where it is");
	}

	@Test
	void withTheUnlockClonesDissipateInstead() {
		TestWorld w = TestWorld.start();
		// The second name and ability pair grants sensory_control_unlock, backed by Palladium's
		// animation timer ability. With it, clones dissipate instead of being pulled in.
		TestWorld.givePower(w.player, Untapped.alienId("splixson"), "timeout", UntappedAbilities.TIMEOUT_CLONES.get(),
				"sensory_control_unlock", Abilities.ANIMATION_TIMER.get());
		SplixsonClone c = clone(w, 6);
		w.tick(1);
		setTimer(w, 5998);
		w.tick(1);
		assertTrue(c.isDissipating());
		// With the unlock, the timer score stays at the 5998 just written, and the clone stays
		// exactly 6 blocks off.
		assertEquals(5998, score(w, "AlienEvo.Timer"));
		assertEquals(6, c.m_20185_() - w.player.m_20185_(), 1e-9, "not pulled in");
	}

	@Test
	void aClientOfAnotherServerTicksItWithoutTheTimer() {
		TestWorld w = TestWorld.start();
		TestWorld.givePower(w.player, Untapped.alienId("splixson"), "timeout", UntappedAbilities.TIMEOUT_CLONES.get());
		w.tick(1);
		// Its scoreboard is then the client's own, which gets only displayed objectives.
		ServerLifecycleHooks.setCurrentServer(null);
		// The client level must tick without error while no server is current. The server is put
		// back afterwards.
		assertDoesNotThrow(() -> w.clientLevel.m_104804_());
		ServerLifecycleHooks.setCurrentServer(w.server);
	}
}
