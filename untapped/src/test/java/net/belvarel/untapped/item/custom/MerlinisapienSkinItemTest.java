/*
 * Drives the Merlinisapien skin through a real main-hand use. A player holding the prototype watch
 * power, with a first alien already in the playlist, scans the skin on the first use: alien 200 is
 * granted and the stack is not used up. The next use starts eating. A player with no watch power
 * goes straight to eating and never gains alien 200. The eat helper checks the whole eating path:
 * PASS from use, eating in progress, 32 ticks, one item gone and the paralysis effect applied.
 */
package net.belvarel.untapped.item.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.item.UntappedItems;
import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import net.belvarel.untapped.util.AlienEvoUtil;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.PowerUtil;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

/** The Merlinisapien skin gives a watch holder alien 200 by a scan; anyone else eats it and is paralyzed. */
class MerlinisapienSkinItemTest {
    /**
     * Runs the held stack's use for the main hand and returns only the interaction result, which
     * tells the scan branch (SUCCESS) from the eating branch (PASS).
     */
    private static InteractionResult use(TestWorld world) {
        return world.player.m_21205_().m_41682_(world.level, world.player, InteractionHand.MAIN_HAND).m_19089_();
    }

    private static void eat(TestWorld world) {
        assertEquals(InteractionResult.PASS, use(world));
        assertTrue(world.player.m_6117_(), "eating starts");
        world.tick(32);
        assertEquals(1, world.player.m_21205_().m_41613_(), "one skin is eaten");
        MobEffectInstance paralyzed = world.player.m_21124_(UntappedMobEffects.PARALYZED.get());
        assertNotNull(paralyzed);
        // The effect's duration counts down as ticks pass after eating ends, so any remaining
        // duration above 140 and up to 150 is accepted.
        assertTrue(paralyzed.m_19557_() > 140 && paralyzed.m_19557_() <= 150, "for 150 ticks");
    }

    @Test
    void aWatchScansTheSkinOnceThenItIsEaten() {
        TestWorld world = TestWorld.start();
        ResourceLocation watch = new ResourceLocation("alienevo", "prototype_omnitrix");
        PowerManager.register(new Power(watch));
        // The dummy power is registered because the scan swaps the watch for
        // untapped:dummy_prototype, as checked below.
        PowerManager.register(new Power(Untapped.id("dummy_prototype")));
        SuperpowerUtil.addSuperpower(world.player, watch);
        world.player.kjs$getPersistentData().m_128405_("alienevo.alien_1_1", 1); // the addon's first alien
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(UntappedItems.MERLINISAPIEN_SKIN.get(), 2));

        // SUCCESS marks the scan branch: the stack stays at 2, eating does not begin and no
        // paralysis is applied.
        assertEquals(InteractionResult.SUCCESS, use(world));
        assertFalse(world.player.m_6117_(), "a scanned skin is not eaten");
        assertEquals(2, world.player.m_21205_().m_41613_());
        assertTrue(AlienEvoUtil.hasAlien(world.player, 200), "alien 200 is acquired");
        assertEquals(List.of(Untapped.id("dummy_prototype")), List.copyOf(PowerUtil.getPowerIds(world.player)), "the watch is swapped for its dummy while it scans");
        assertNull(world.player.m_21124_(UntappedMobEffects.PARALYZED.get()));

        // With the watch now parked as its dummy and alien 200 already held, the second use falls
        // through to eating.
        eat(world);
    }

    @Test
    void withoutAWatchTheSkinIsEaten() {
        TestWorld world = TestWorld.start();
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(UntappedItems.MERLINISAPIEN_SKIN.get(), 2));
        // With no watch power at all, the first use already eats the skin.
        eat(world);
        assertFalse(AlienEvoUtil.hasAlien(world.player, 200));
    }
}
