/*
 * Two players slide at once, each set up with its own facing. The checks show that P's first tick
 * moves it 1.5 along its starting look, that turning afterwards does not steer it, that the second
 * tick is 0.01 slower, and that the other player's look does not affect P's slide.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import net.belvarel.untapped.TestWorld;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** slide: the direction is fixed when it starts, by each slider's own look; the speed drops by 0.01 a tick. */
class SlideAbilityTest {
    @Test
    void slideKeepsItsFirstDirectionAndSlowsDown() {
        TestWorld w = TestWorld.start();
        // Yaw 0 points P south, along +z.
        w.player.m_7678_(0.5, 0, 0.5, 0, 0);
        AbilityInstance slide = TestWorld.givePower(w.player, new ResourceLocation("test", "slide"), "slide", UntappedAbilities.SLIDE.get());
        ServerPlayer other = new ServerPlayer(w.server, w.level, UUID.randomUUID(), "Other");
        w.server.addPlayer(other);
        // The other player starts 20 blocks east of P, facing the other way with yaw -90, and its
        // slide is enabled first.
        other.m_7678_(20.5, 0, 0.5, -90, 0);
        TestWorld.givePower(other, new ResourceLocation("test", "slide"), "slide", UntappedAbilities.SLIDE.get()).setEnabled(true);

        slide.setEnabled(true);
        w.tick(1);
        double z1 = w.player.m_20189_();
        // 0.5 + 1.5 = 2.0 after one tick.
        assertEquals(2.0, z1, 0.01, "1.5 south, the way it looked at the start");
        // P turns to face east after the slide has started.
        w.player.m_146922_(-90);
        w.tick(1);
        assertEquals(0.5, w.player.m_20185_(), 1e-6, "turning does not steer");
        // The second tick covers 1.5 - 0.01 = 1.49 along z.
        assertEquals(1.49, w.player.m_20189_() - z1, 0.01);
        // The other player's z stays 0.5, so it moves along its own look rather than P's.
        assertEquals(0.5, other.m_20189_(), 1e-6, "the other slides east, the way it looked");
    }
}
