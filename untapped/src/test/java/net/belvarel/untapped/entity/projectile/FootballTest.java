/*
 * Checks that a football thrown at an owned clone is caught rather than landing: the player,
 * placed 3.5 above the clone, charges a throw for 10 ticks and releases it, one Football then
 * exists within 8 blocks of the clone, and four ticks later the ball is gone, no item entity was
 * left and the clone holds a football taken into its MAIN_HAND_SLOT.
 */
package net.belvarel.untapped.entity.projectile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.item.UntappedItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** A clone with room in its inventory catches a football thrown at it. */
class FootballTest {
    @Test
    void aCloneCatchesTheBallIntoItsHand() {
        TestWorld world = TestWorld.start();
        // The clone starts with an empty inventory, so the first slot is free for the catch.
        SplixsonClone clone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), world.level);
        clone.setOwnerUUID(world.player.m_20148_());
        clone.m_6034_(0, 0, 0);
        world.level.m_7967_(clone);
        // Thrown straight down from above, so nothing comes within a block of the clone before the hit.
        world.player.m_6034_(0, 3.5, 0);
        world.player.m_20242_(true);
        world.player.m_146926_(90F);
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(UntappedItems.FOOTBALL.get()));
        // Use is started on the held football and kept for 10 ticks before release, the charge the
        // throw needs.
        world.player.m_21205_().m_41682_(world.level, world.player, InteractionHand.MAIN_HAND);
        world.tick(10);
        world.player.m_21253_();
        // Right after release exactly one ball is in flight near the clone.
        assertEquals(1, world.level.m_45976_(Football.class, clone.m_20191_().m_82400_(8)).size());

        // Four more ticks cover the 3.5-block fall from the player to the clone.
        world.tick(4);
        assertTrue(world.level.m_45976_(Football.class, clone.m_20191_().m_82400_(8)).isEmpty(), "the ball is gone");
        assertTrue(world.level.m_45976_(ItemEntity.class, clone.m_20191_().m_82400_(8)).isEmpty(), "and not dropped");
        assertTrue(clone.m_21205_().m_150930_(UntappedItems.FOOTBALL.get()), "the clone holds it");
        assertTrue(clone.inventory.m_8020_(SplixsonClone.MAIN_HAND_SLOT).m_150930_(UntappedItems.FOOTBALL.get()), "from its first inventory slot");
    }
}
