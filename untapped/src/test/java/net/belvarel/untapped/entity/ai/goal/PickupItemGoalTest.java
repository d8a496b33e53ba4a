/*
 * Spawns two owned clones and an item closer to one of them, then ticks the world to check that
 * only the nearer clone records the item as its itemTarget, reaches and removes it within 100
 * ticks, holds the stack of 2 in its main hand, and drops the claim a tick later. A second item
 * then checks that setting the ask_task property to stop_picking_up while a clone is on its way
 * leaves the item in place and splits off no helper. Last, a clone with a timed effect calls
 * summonCloneWithTarget and is expected to keep only half of that effect's time.
 */
package net.belvarel.untapped.entity.ai.goal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

/**
 * The nearest clone claims a dropped item, walks to it and takes it; the others leave it.
 * Arrows, tridents and XP orbs are taken through SplixsonClone.touch, which only the mixins join.
 */
class PickupItemGoalTest {
    /**
     * Makes a clone owned by the test player and adds it to the level; callers give only x and z,
     * so every clone here starts at height 0.
     */
    private static SplixsonClone cloneAt(TestWorld w, double x, double z) {
        SplixsonClone clone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
        clone.setOwnerUUID(w.player.m_20148_());
        clone.m_6034_(x, 0, z);
        w.level.m_7967_(clone);
        return clone;
    }

    @Test
    void theNearestCloneClaimsTheItemAndTakesIt() {
        TestWorld w = TestWorld.start();
        PowerManager.register(new Power(Untapped.alienId("splixson")));
        SuperpowerUtil.addSuperpower(w.player, Untapped.alienId("splixson"));
        // The item lies at (4, 8.5), so near is 4 blocks from it and far is sqrt(8² + 4²), about
        // 8.9 blocks, which is why near is the one that claims it.
        SplixsonClone near = cloneAt(w, 4, 4.5), far = cloneAt(w, -4, 4.5);
        ItemEntity item = new ItemEntity(w.level, 4, 0, 8.5, new ItemStack(Items.f_42585_, 2));
        w.level.m_7967_(item);
        w.tick(1);
        assertEquals(item, near.itemTarget);
        assertNull(far.itemTarget, "only the nearest clone claims it");

        // Polls one tick at a time for up to 100 ticks and stops as soon as the item is removed,
        // so a clone that never arrives fails the next assertion instead of looping forever.
        for (int i = 0; i < 100 && !item.m_213877_(); i++) w.tick(1);
        assertTrue(item.m_213877_());
        assertEquals(2, near.m_21205_().m_41613_(), "the first free slot is the main hand");
        w.tick(1);
        assertNull(near.itemTarget, "the claim ends with the item");

        far.m_21553_(false);
        // The bucket is offset by 7 from near's current coordinates, wherever its walk left it, so
        // near again claims it.
        ItemEntity bucket = new ItemEntity(w.level, near.m_20185_() + 7, 0, near.m_20189_(), new ItemStack(Items.f_42446_));
        w.level.m_7967_(bucket);
        w.tick(5);
        assertEquals(bucket, near.itemTarget);
        // The request is written as a one-element string array while near is still on its way; the
        // 20 ticks that follow would be enough to reach the bucket if the request were ignored.
        PalladiumPropertyUtil.setValue(near, "ask_task", new String[]{"stop_picking_up"});
        w.tick(20);
        assertFalse(bucket.m_213877_(), "told to stop picking up on its way: the item stays");
        // Searches 16 blocks around near, where exactly two clones exist; a third would mean a
        // helper was split off despite the request.
        assertEquals(2, w.level.m_45976_(SplixsonClone.class, near.m_20191_().m_82400_(16)).size(), "told to stop picking up: no helper is split off");

        far.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200));
        // The 200-tick effect is given before the split so the summon has a duration to divide.
        SplixsonClone.summonCloneWithTarget(far, bucket);
        far.m_6034_(far.m_20185_() - 5, 0, far.m_20189_()); // out of the new clone's touch
        w.tick(1);
        // 200 halved gives 100, and one tick later 99 remain.
        assertEquals(99, far.m_21124_(MobEffects.f_19606_).m_19557_(), "its own half of 200, ticked once a tick");
    }
}
