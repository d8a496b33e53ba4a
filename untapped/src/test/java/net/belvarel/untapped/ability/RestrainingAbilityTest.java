/*
 * The tests give P the restrain ability, put another player 0.9 in front of P and summon clones at
 * chosen places. The first checks that the target gets RESTRAINED at amplifier 0 and a clone walks
 * to it until the ability is turned off. The second checks that a clone within a block raises the
 * amplifier, and that looking at one of P's own clones clears every clone's target.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** The entity P looks at within a block is restrained; P's clones walk to it and raise the amplifier. */
class RestrainingAbilityTest {
	/**
	 * Summons through summonClone, picks the new clone out by f_19797_ being 0, then moves it to
	 * the given spot.
	 */
	private static SplixsonClone clone(TestWorld w, double x, double y, double z) {
		SplixsonClone.summonClone(w.player);
		SplixsonClone c = w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(1), e -> e.f_19797_ == 0).get(0);
		c.m_6034_(x, y, z);
		return c;
	}

	/** Another player, standing 0.9 in front of P (P looks along +z). */
	private static ServerPlayer target(TestWorld w) {
		ServerPlayer other = new ServerPlayer(w.server, w.level, UUID.randomUUID(), "Other");
		w.server.addPlayer(other);
		// With its default facing P looks along +z, so a player 0.9 ahead is within the one-block
		// reach.
		other.m_6034_(w.player.m_20185_(), w.player.m_20186_(), w.player.m_20189_() + 0.9);
		return other;
	}

	private static AbilityInstance restrain(TestWorld w) {
		return TestWorld.givePower(w.player, Untapped.alienId("splixson"), "restrain", UntappedAbilities.RESTRAINING.get());
	}

	@Test
	void targetIsRestrainedAndClonesWalkToIt() {
		TestWorld w = TestWorld.start();
		AbilityInstance restrain = restrain(w);
		ServerPlayer other = target(w);
		SplixsonClone c = clone(w, w.player.m_20185_() + 8, w.player.m_20186_(), w.player.m_20189_());
		restrain.setEnabled(true);
		w.tick(1);
		// No clone is near the target yet, so the amplifier stays 0.
		assertEquals(0, other.m_21124_(UntappedMobEffects.RESTRAINED.get()).m_19564_());
		assertSame(other, c.restrainingTarget);
		assertTrue(c.isRestraining());
		double before = c.m_20185_();
		// Two ticks are enough for the clone, which is 8 blocks east, to move west towards the
		// target.
		w.tick(2);
		assertTrue(c.m_20185_() < before, "walks towards the target");
		// Turning the ability off clears the clone's target and its restraining state on the next
		// tick.
		restrain.setEnabled(false);
		w.tick(1);
		assertNull(c.restrainingTarget);
		assertFalse(c.isRestraining());
	}

	@Test
	void amplifierCountsTouchingClonesAndOwnCloneClears() {
		TestWorld w = TestWorld.start();
		AbilityInstance restrain = restrain(w);
		ServerPlayer other = target(w);
		SplixsonClone far = clone(w, w.player.m_20185_() + 8, w.player.m_20186_(), w.player.m_20189_());
		// Staying put keeps far 8 blocks off, so only the clone placed above can count towards the
		// amplifier.
		far.setIsStayingPut(true);
		// Above the target's head: within a block of it, but not within a ticking clone's touch range.
		SplixsonClone above = clone(w, other.m_20185_(), 2.6, other.m_20189_());
		above.setIsStayingPut(true);
		restrain.setEnabled(true);
		w.tick(1);
		// One clone within a block of the target raises the amplifier from 0 to 1.
		assertEquals(1, other.m_21124_(UntappedMobEffects.RESTRAINED.get()).m_19564_());
		assertSame(other, far.restrainingTarget);
		// The clone above is moved well away so it no longer counts.
		above.m_6034_(w.player.m_20185_() - 8, 0, w.player.m_20189_());
		// The new clone is placed just above P, and the pitch of -90 makes it the entity P looks
		// at, so both clones' targets are cleared on the next tick.
		clone(w, w.player.m_20185_(), 2.45, w.player.m_20189_());
		w.player.m_146926_(-90);
		w.tick(1);
		assertNull(far.restrainingTarget);
		assertNull(above.restrainingTarget);
	}
}
