/*
 * touchingClone builds a registered clone right next to P, and the first two tests enable merge
 * for one tick. The first checks that P gets back its health, XP, off-hand item and inventory and
 * ends at the clone's x. The second checks that items with no room drop and that a dissipating
 * clone is not merged. The third calls mergeWith directly between two clones.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** P merges with its own clone on touch and gets back its XP, items and health. */
class MergeAbilityTest {
	/** A registered clone of P that ends touching P's box on its +x side. */
	private static SplixsonClone touchingClone(TestWorld w) {
		SplixsonClone.summonClone(w.player);
		SplixsonClone c = w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(1), x -> x.f_19797_ == 0).get(0);
		// The clone ticks once, staying put 5 blocks away so it registers with P, and only then is
		// moved to touch P.
		c.setIsStayingPut(true);
		c.m_6034_(w.player.m_20185_() + 5, w.player.m_20186_(), w.player.m_20189_());
		w.tick(1);
		c.m_6034_(w.player.m_20185_() + 0.56, w.player.m_20186_(), w.player.m_20189_());
		return c;
	}

	@Test
	void mergeGivesBackXpItemsAndHealth() {
		TestWorld w = TestWorld.start();
		AbilityInstance merge = TestWorld.givePower(w.player, Untapped.alienId("splixson"), "merge", UntappedAbilities.MERGE.get());
		w.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
		w.player.m_6756_(33);
		SplixsonClone c = touchingClone(w);
		// The clone holds 3 items in slot 5 and has 10 health against P's 5, so after merging P
		// should have 5 + 10 = 15.
		c.inventory.m_6836_(5, new ItemStack(Items.f_42383_, 3));
		c.m_21153_(10);
		w.player.m_21153_(5);
		merge.setEnabled(true);
		w.tick(1);
		assertTrue(c.m_213877_());
		assertEquals(15, w.player.m_21223_());
		// P keeps 17 of its 33 points and the clone holds 16, so getting them back restores the
		// full 33.
		assertEquals(33, w.player.f_36079_);
		assertEquals(Items.f_42740_, w.player.m_21206_().m_41720_());
		assertTrue(w.player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == Items.f_42383_ && s.m_41613_() == 3));
		// P is moved to the clone's x when they merge.
		assertEquals(c.m_20185_(), w.player.m_20185_());
	}

	@Test
	void itemsWithNoRoomDropAndDissipatingClonesStay() {
		TestWorld w = TestWorld.start();
		AbilityInstance merge = TestWorld.givePower(w.player, Untapped.alienId("splixson"), "merge", UntappedAbilities.MERGE.get());
		SplixsonClone c = touchingClone(w);
		// All 36 main inventory slots are filled with full stacks, so the clone's item cannot fit
		// and must drop near the clone.
		for (int i = 0; i < 36; i++) w.player.m_150109_().m_6836_(i, new ItemStack(Items.f_42585_, 64));
		c.inventory.m_6836_(5, new ItemStack(Items.f_42383_));
		merge.setEnabled(true);
		w.tick(1);
		assertTrue(c.m_213877_());
		assertEquals(1, w.level.m_6443_(ItemEntity.class, c.m_20191_().m_82400_(2), e -> e.m_32055_().m_41720_() == Items.f_42383_).size());

		SplixsonClone d = touchingClone(w);
		// The clone is dissipating before merge runs, and it is neither removed nor stopped from
		// dissipating.
		d.dissipateClone();
		w.tick(1);
		assertFalse(d.m_213877_());
		assertTrue(d.isDissipating());
	}

	@Test
	void aCloneMergingIntoAnotherHandsOnItsXp() {
		TestWorld w = TestWorld.start();
		// b is created directly and never added to the level, so the direct mergeWith call is the
		// only way its XP can reach a.
		SplixsonClone a = touchingClone(w), b = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
		b.giveExperiencePoints(16);
		b.mergeWith(a);
		// Reaching level 2 takes 7 points for the first level and 9 for the second, exactly b's
		// 16.
		assertEquals(2, a.experienceLevel, "b's 16 points: 7 + 9");
	}
}
