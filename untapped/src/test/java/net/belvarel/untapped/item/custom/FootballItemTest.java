/*
 * Checks the football's charge-and-throw behaviour from the player's hand. A use held for 5 ticks
 * throws nothing and keeps both footballs; one held for 10 ticks throws one Football owned by the
 * player, with more than 0.9 of its velocity on the checked component, and within 60 ticks the
 * entity is removed and leaves a single football item more than 5 blocks out along that axis.
 */
package net.belvarel.untapped.item.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.entity.projectile.Football;
import net.belvarel.untapped.item.UntappedItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** A football held for 10 ticks or more is thrown on release and drops as an item where it lands. */
class FootballItemTest {
    /**
     * Searches 64 blocks around the player, who stays near the origin, wide enough to take in the
     * landing spot.
     */
    private static List<Football> balls(TestWorld world) {
        return world.level.m_45976_(Football.class, world.player.m_20191_().m_82400_(64));
    }

    /**
     * Starts using the held stack, checks the use began, ticks the given count and then releases.
     */
    private static void charge(TestWorld world, int ticks) {
        world.player.m_21205_().m_41682_(world.level, world.player, InteractionHand.MAIN_HAND);
        assertTrue(world.player.m_6117_(), "holding use charges the throw");
        world.tick(ticks);
        world.player.m_21253_();
    }

    @Test
    void aChargedThrowFliesAndDropsTheBallWhereItLands() {
        TestWorld world = TestWorld.start();
        world.player.m_6034_(0, 0, 0);
        world.player.m_146926_(-10F);
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(UntappedItems.FOOTBALL.get(), 2));

        charge(world, 5);
        assertTrue(balls(world).isEmpty(), "5 ticks are too short");
        assertEquals(2, world.player.m_21205_().m_41613_());

        // The second charge uses the stack left after the first, still 2 footballs.
        charge(world, 10);
        assertEquals(1, world.player.m_21205_().m_41613_(), "one ball is thrown");
        Football ball = balls(world).get(0);
        assertEquals(world.player, ball.m_19749_());
        assertTrue(ball.m_20184_().f_82481_ > 0.9, "along the look");

        // Ticks until the ball entity is removed, for up to 60 ticks.
        for (int i = 0; i < 60 && !ball.m_213877_(); i++) world.tick(1);
        assertTrue(ball.m_213877_(), "it lands");
        // Looks for item entities within 2 blocks of the removed ball's last position.
        List<ItemEntity> dropped = world.level.m_45976_(ItemEntity.class, ball.m_20191_().m_82400_(2));
        assertEquals(1, dropped.size(), "a ball item is left where it landed");
        assertTrue(dropped.get(0).m_32055_().m_150930_(UntappedItems.FOOTBALL.get()));
        // The ball ends more than 5 blocks out on the same axis as the velocity checked above.
        assertTrue(ball.m_20189_() > 5);
    }
}
