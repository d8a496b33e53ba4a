/*
 * Each test gives P the splixson clone ability through TestWorld, makes a clone (by key press or
 * by calling summonClone directly), ticks the world and finds the new clone with fresh. The first
 * test checks what the clone takes from P: the off-hand item, half the XP, half of an effect's
 * time and P's movement speed. It also checks that the clone is listed as P's once it has ticked
 * away from P. The second test checks the clone limit game rule and the timer score, and the third
 * checks how the pitch decides whether clones stack on P or P rides one.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** The clone ability summons a clone of P; the clone limit, the timer and the pitch rules. */
class CloneAbilityTest {
	/**
	 * Keeps only clones within 3 blocks of P whose f_19797_ is 0. With no tick between two summons
	 * both clones still match, which is why the stacking test below filters the first clone out by
	 * identity.
	 */
	private static List<SplixsonClone> fresh(TestWorld w) {
		return w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(3), c -> c.f_19797_ == 0);
	}

	@Test
	void cloneTakesOffHandAndHalfTheXp() {
		TestWorld w = TestWorld.start();
		// givePower registers the ability under splixson's power id and returns the instance the
		// test presses.
		AbilityInstance clone = TestWorld.givePower(w.player, Untapped.alienId("splixson"), "clone", UntappedAbilities.CLONE.get());
		w.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
		// The odd total of 33 points is chosen so that halving shows the flooring described below.
		w.player.m_6756_(33);
		w.player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200));
		// The press takes effect on a world tick, so one tick runs before the clone is looked for.
		clone.keyPressed(true);
		w.tick(1);
		List<SplixsonClone> clones = fresh(w);
		assertEquals(1, clones.size());
		SplixsonClone c = clones.get(0);
		assertSame(w.player, c.m_269323_());
		assertEquals(0.1, c.m_21133_(Attributes.f_22279_), 1e-9, "P's movement speed");
		assertEquals(Items.f_42740_, c.m_21206_().m_41720_());
		// P's off hand is empty, so the item was moved to the clone rather than duplicated.
		assertTrue(w.player.m_21206_().m_41619_());
		// getTotalXp floors the level progress, so 33 points read as 32: the clone gets 16, P keeps 17.
		assertEquals(16, c.totalExperience);
		assertEquals(17, w.player.f_36079_);
		// The clone ticks once, 5 blocks away from P, and only then does CloneUtil.getClones list
		// it.
		c.m_6034_(c.m_20185_() + 5, c.m_20186_(), c.m_20189_());
		w.tick(1);
		assertEquals(List.of(c), CloneUtil.getClones(w.player));
		assertEquals(99, c.m_21124_(MobEffects.f_19606_).m_19557_(), "its own half of P's 200, ticked once a tick");
	}

	@Test
	void noCloneAtTheLimitOrOnALateTimer() {
		TestWorld w = TestWorld.start();
		AbilityInstance clone = TestWorld.givePower(w.player, Untapped.alienId("splixson"), "clone", UntappedAbilities.CLONE.get());
		// A limit of 1 means the first clone alone fills it.
		w.level.m_46469_().m_46170_(Untapped.RULE_SPLIXSONCLONELIMIT).m_151489_(1, w.server);
		clone.keyPressed(true);
		w.tick(1);
		SplixsonClone first = fresh(w).get(0);
		first.m_6034_(first.m_20185_() + 5, first.m_20186_(), first.m_20189_());
		// The first clone is moved away and told to stay put before the tick that registers it, so
		// it counts against the limit.
		first.setIsStayingPut(true);
		w.tick(1);
		clone.keyPressed(true);
		w.tick(1);
		// No second clone appears, and P is told why by a system chat packet.
		assertTrue(fresh(w).isEmpty());
		assertTrue(w.player.f_8906_.sentPackets().stream().anyMatch(p -> p instanceof ClientboundSystemChatPacket chat
				&& chat.content().getString().equals("Something stops you from cloning again")));
		// With the rule at -1 the limit no longer stops the press, so only the timer score set
		// next can block it.
		w.level.m_46469_().m_46170_(Untapped.RULE_SPLIXSONCLONELIMIT).m_151489_(-1, w.server);
		// Sets P's score on the AlienEvo.Timer objective to 5900; at that value the press makes no
		// clone.
		w.level.m_6188_().m_83471_(w.player.m_6302_(), w.level.m_6188_().m_83477_("AlienEvo.Timer")).m_83402_(5900);
		clone.keyPressed(true);
		w.tick(1);
		assertTrue(fresh(w).isEmpty());
		assertEquals(1, CloneUtil.getClones(w.player).size());
	}

	@Test
	void lookingUpStacksClonesAndDownRidesOne() {
		TestWorld w = TestWorld.start();
		TestWorld.givePower(w.player, Untapped.alienId("splixson"), "clone", UntappedAbilities.CLONE.get());
		// With both hands full, the stacking clone takes both items into its own hand slots and
		// P's hands end up empty.
		w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
		w.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
		// A pitch of -90 (looking up) puts the new clone on top of P.
		w.player.m_146926_(-90);
		SplixsonClone.summonClone(w.player);
		SplixsonClone a = fresh(w).get(0);
		assertSame(w.player, a.m_20202_());
		assertEquals(Items.f_42383_, a.getInvMainHandItem().m_41720_());
		assertEquals(Items.f_42740_, a.getInvOffhandItem().m_41720_());
		assertTrue(w.player.m_21205_().m_41619_());
		// A second summon while still looking up stacks b on a, and the main-hand item moves on
		// from a to b, leaving both of a's hands empty.
		SplixsonClone.summonClone(w.player);
		SplixsonClone b = fresh(w).stream().filter(c -> c != a).findFirst().orElseThrow();
		assertSame(a, b.m_20202_());
		assertEquals(Items.f_42383_, b.getInvMainHandItem().m_41720_());
		assertTrue(a.getInvMainHandItem().m_41619_() && a.getInvOffhandItem().m_41619_());

		// A second world checks the downward pitch separately, so the stack built above does not
		// interfere.
		TestWorld v = TestWorld.start();
		TestWorld.givePower(v.player, Untapped.alienId("splixson"), "clone", UntappedAbilities.CLONE.get());
		// With a pitch of 90 (looking down), P ends up riding the new clone.
		v.player.m_146926_(90);
		SplixsonClone.summonClone(v.player);
		assertSame(fresh(v).get(0), v.player.m_20202_());
	}
}
