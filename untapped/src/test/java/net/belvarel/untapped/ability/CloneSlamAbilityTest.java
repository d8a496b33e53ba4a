/*
 * A single test gives P clone_slam under a test power id and places a sturdy mob 3 blocks away.
 * fallAndRelease then drops P from a chosen height and releases the ability once P lands. The
 * steps check, in order: a 4-block fall does nothing, a 12-block fall deals about 20 to the mob
 * and none to P, a release with no new fall does nothing, and another player's fall does not arm
 * P's slam.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.VolaticusBiopsis;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** clone_slam: released after a fall of 8 or more, it deals 20 to the living around but not its user, once a fall; a short fall, or another user's fall, does nothing. */
class CloneSlamAbilityTest {
    @Test
    void releaseAfterALongFallHurtsTheLivingAroundAShortOneDoesNot() {
        TestWorld w = TestWorld.start();
        AbilityInstance slam = TestWorld.givePower(w.player, new ResourceLocation("test", "clone_slam"), "clone_slam", UntappedAbilities.CLONE_SLAM.get());
        VolaticusBiopsis near = ModEntities.VOLATICUS_BIOPSIS.get().m_20615_(w.level);
        near.m_21557_(true);
        // The mob's attribute base and health are raised so that 20 damage leaves it alive and the
        // health checks compare against a full mob.
        near.m_21051_(Attributes.f_22276_).m_22100_(100);
        near.m_21153_(near.m_21233_());
        near.m_6034_(3, 0, 0);
        w.level.m_7967_(near);

        fallAndRelease(w, slam, 4);
        assertEquals(near.m_21233_(), near.m_21223_(), "a 4-block fall is too short");

        fallAndRelease(w, slam, 12);
        // A tolerance of 1 allows for small differences in the damage applied.
        assertEquals(near.m_21233_() - 20, near.m_21223_(), 1, "20 damage within 4 blocks");
        assertEquals(w.player.m_21233_(), w.player.m_21223_(), "not the user");
        // After the ticks pass, the release from height 0 starts on the ground, so no fall is
        // recorded and health must not drop.
        w.tick(20);
        float before = near.m_21223_();
        fallAndRelease(w, slam, 0);
        assertTrue(near.m_21223_() >= before, "one fall gives one slam");

        ServerPlayer other = new ServerPlayer(w.server, w.level, UUID.randomUUID(), "Other");
        w.server.addPlayer(other);
        AbilityInstance otherSlam = TestWorld.givePower(other, new ResourceLocation("test", "clone_slam"), "clone_slam", UntappedAbilities.CLONE_SLAM.get());
        // The other player falls 12 blocks on the far side of the mob with its own slam enabled,
        // and 30 ticks let it land before P releases from the ground.
        other.m_6034_(-3, 12, 0);
        otherSlam.setEnabled(true);
        w.tick(30);
        fallAndRelease(w, slam, 0);
        assertTrue(near.m_21223_() >= before, "another user's fall gives this one no slam");
    }

    /**
     * Puts P at the given height above block centre 0.5, 0.5, enables the ability, ticks until P
     * lands, then disables it and ticks once so the release is handled on that tick.
     */
    private static void fallAndRelease(TestWorld w, AbilityInstance slam, double height) {
        w.player.m_6034_(0.5, height, 0.5);
        slam.setEnabled(true);
        w.player.m_6853_(false);
        // The 100-tick cap ends the loop even if P never lands.
        for (int i = 0; i < 100 && !w.player.m_20096_(); i++) {
            w.tick(1);
        }
        slam.setEnabled(false);
        w.tick(1);
    }
}
