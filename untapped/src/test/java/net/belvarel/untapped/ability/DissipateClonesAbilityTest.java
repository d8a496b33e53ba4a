/*
 * One test summons a clone while P holds 33 XP, moves it 8 blocks away with an item in slot 3 and
 * then enables dissipate. It checks the dropped item and XP straight away, and checks that the
 * clone is removed at the tick boundary. A second clone, killed outright, checks that its XP drops
 * only once.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** P's clones dissipate at once, drop their items and XP, and are gone 20 ticks later. */
class DissipateClonesAbilityTest {
	@Test
	void clonesDropAndAreGoneAfterTwentyTicks() {
		TestWorld w = TestWorld.start();
		AbilityInstance dissipate = TestWorld.givePower(w.player, Untapped.alienId("splixson"), "dissipate", UntappedAbilities.DISSIPATE_CLONES.get());
		w.player.m_6756_(33);
		SplixsonClone.summonClone(w.player);
		// Straight after the summon the clone is still within 1 block of P.
		SplixsonClone c = w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(1), x -> true).get(0);
		c.setIsStayingPut(true);
		c.m_6034_(w.player.m_20185_() + 8, w.player.m_20186_(), w.player.m_20189_());
		c.inventory.m_6836_(3, new ItemStack(Items.f_42383_));
		// The tick registers the clone with P before dissipate looks for P's clones.
		w.tick(1);
		dissipate.setEnabled(true);
		w.tick(1);
		assertTrue(c.isDissipating());
		assertEquals(1, w.level.m_6443_(ItemEntity.class, c.m_20191_().m_82400_(2), e -> e.m_32055_().m_41720_() == Items.f_42383_).size());
		// The orbs near the clone add up to 14 points: the clone took 16 of P's 33 (see
		// CloneAbilityTest), which puts it at level 2.
		assertEquals(14, w.level.m_6443_(ExperienceOrb.class, c.m_20191_().m_82400_(2), e -> true).stream().mapToInt(o -> o.f_20770_).sum(), "7 a level, clone at level 2");
		// The removal is checked on both sides of the boundary: the clone is still present after
		// 17 more ticks and gone after one more.
		w.tick(17);
		assertFalse(c.m_213877_());
		w.tick(1);
		assertTrue(c.m_213877_());
		assertTrue(CloneUtil.getClones(w.player).isEmpty());

		SplixsonClone.summonClone(w.player);
		SplixsonClone k = w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(1), x -> true).get(0);
		k.m_6034_(w.player.m_20185_() - 8, w.player.m_20186_(), w.player.m_20189_());
		// Killing the clone drops only 7 points; a second drop would give more.
		k.m_6074_();
		assertEquals(7, w.level.m_6443_(ExperienceOrb.class, k.m_20191_().m_82400_(2), e -> true).stream().mapToInt(o -> o.f_20770_).sum(), "killed at level 1: dropped once");
	}
}
