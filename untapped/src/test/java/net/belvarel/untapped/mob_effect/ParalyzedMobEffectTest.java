/*
 * Applies PARALYZED to the server player, the client player and an armour stand. It then checks
 * the sleeping pose, zero movement speed, suffocation damage every 20 ticks, blocked item and
 * block clicks, and blocked keys. It also checks each way the effect ends: removal, running out,
 * holding the merlinisapien alien, and being given milk. Damage is seen through a
 * LivingAttackEvent listener that records the source ids for the player only. Each test starts its
 * own TestWorld.
 */
package net.belvarel.untapped.mob_effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

/** PARALYZED: sleeping pose, no speed, suffocation damage, the lockouts, the cures. */
class ParalyzedMobEffectTest {
    /**
     * 400 ticks keeps the effect active past the 340 ticks that the damage test waits.
     */
    private static MobEffectInstance paralysis() {
        return new MobEffectInstance(UntappedMobEffects.PARALYZED.get(), 400);
    }

    @Test
    void aParalyzedPlayerSleepsCannotMoveAndSuffocates() {
        TestWorld w = TestWorld.start();
        List<String> damage = new ArrayList<>();
        // The listener is added before the effect is applied, and it ignores other entities, so
        // the list holds only the player's damage.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingAttackEvent.class, e -> {
            if (e.getEntity() == w.player) damage.add(e.getSource().m_19385_());
        });
        w.player.m_7292_(paralysis());
        w.tick(1);
        assertEquals(Pose.SLEEPING, w.player.m_20089_());
        assertEquals(0.0, w.player.m_21133_(Attributes.f_22279_));
        // After 1 + 318 ticks health is still the full 20.
        w.tick(318);
        assertEquals(20F, w.player.m_21223_());
        // The first suffocation hit lands on tick 320 and takes exactly 1 health.
        w.tick(1);
        assertEquals(19F, w.player.m_21223_());
        assertEquals(List.of("untapped.suffocation"), damage);
        // Twenty ticks later, at tick 340, the second hit has been recorded.
        w.tick(20);
        assertEquals(2, damage.size(), "then every 20 ticks");

        // Removing the effect must, by the next tick, clear the forced pose, stand the player up
        // and give back the default speed of 0.1.
        w.player.m_21195_(UntappedMobEffects.PARALYZED.get());
        w.tick(1);
        assertNull(w.player.getForcedPose());
        assertEquals(Pose.STANDING, w.player.m_20089_());
        assertEquals(0.1, w.player.m_21133_(Attributes.f_22279_), 1e-9);
        // A 3-tick effect left to run for 5 ticks shows that expiry restores the pose just as
        // removal does.
        w.player.m_7292_(new MobEffectInstance(UntappedMobEffects.PARALYZED.get(), 3));
        w.tick(5);
        assertEquals(Pose.STANDING, w.player.m_20089_(), "also when it runs out");
    }

    @Test
    void lockoutsHoldUnlessMerlinisapien() {
        TestWorld w = TestWorld.start();
        w.player.m_7292_(paralysis());
        // A post that returns true means a listener cancelled the event, so both the item
        // right-click and the block left-click are blocked.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(w.player, InteractionHand.MAIN_HAND)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(w.player, BlockPos.f_121853_, Direction.UP)));

        // The key check runs on the local player: two key mappings held down before the input
        // event must read as not held after it.
        w.localPlayer.m_7292_(paralysis());
        w.client.f_91066_.f_92085_.m_7249_(true);
        w.client.f_91066_.f_92096_.m_7249_(true);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(87, 17, 1, 0));
        assertFalse(w.client.f_91066_.f_92085_.m_90857_());
        assertFalse(w.client.f_91066_.f_92096_.m_90857_());

        // Granting the merlinisapien alien power lifts the click lockout at once, and the pose and
        // speed one tick later, even though the effect is still applied.
        PowerManager.register(new Power(Untapped.alienId("merlinisapien")));
        SuperpowerUtil.addSuperpower(w.player, Untapped.alienId("merlinisapien"));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(w.player, InteractionHand.MAIN_HAND)));
        w.tick(1);
        assertEquals(Pose.STANDING, w.player.m_20089_());
        assertEquals(0.1, w.player.m_21133_(Attributes.f_22279_), 1e-9);
    }

    @Test
    void milkGivenToAParalyzedMobCuresIt() {
        TestWorld w = TestWorld.start();
        ArmorStand mob = EntityType.f_20529_.m_20615_(w.level);
        mob.m_6034_(30, 0, 0);
        w.level.m_7967_(mob);
        // The mob must be lying down under the effect one tick after it is applied, before the
        // cure is tried.
        mob.m_7292_(paralysis());
        w.tick(1);
        assertEquals(Pose.SLEEPING, mob.m_20089_());
        w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42455_));
        // Interacting through ForgeHooks.onInteractEntity with milk in hand must remove the effect
        // and stand the mob up straight away, with no tick in between.
        ForgeHooks.onInteractEntity(w.player, mob, InteractionHand.MAIN_HAND);
        assertFalse(mob.m_21023_(UntappedMobEffects.PARALYZED.get()));
        assertEquals(Pose.STANDING, mob.m_20089_());
        assertEquals(Items.f_42446_, w.player.m_21205_().m_41720_(), "the milk used up, an empty bucket back in its slot");
    }
}
