/*
 * Seats the player as a passenger on a zombie, changes the player's game mode and checks that
 * neither entity is still linked.
 */
package net.belvarel.untapped.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

/** ModEvents.onPlayerChangeGamemode, a static handler registered through its class, drops what a player carries when its game mode changes. */
class ModEventsGameModeTest {
    @Test
    void changingGameModeDropsTheCarriedPassenger() {
        TestWorld world = TestWorld.start();
        Zombie zombie = new Zombie(EntityType.f_20501_, world.level);
        zombie.m_6034_(0.5, 0.0, 0.5);
        world.level.m_7967_(zombie);
        // The assertion confirms the link exists before the mode changes, so the later checks show
        // the change broke it.
        assertTrue(zombie.m_7998_(world.player, true));

        // No tick runs between the change and the checks, so the drop happens during the change
        // itself.
        world.player.m_143403_(GameType.CREATIVE);
        assertFalse(zombie.m_20159_());
        assertFalse(world.player.m_20160_());
    }
}
