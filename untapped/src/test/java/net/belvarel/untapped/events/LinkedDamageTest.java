/*
 * Checks how damage is shared between the player and its clones. With sensory_control_unlock
 * locked, a hit on the player or on any clone takes the same amount once from all of them; with it
 * unlocked, hits stay on whoever took them until sensory_share is enabled, and then only the clone
 * chosen through spectatingSplixsonClone shares with the player, both ways. A hit that would kill
 * the player instead moves it to the nearest clone, gives it that clone's health and leaves that
 * clone dissipating, while the other clone takes only the hit itself.
 */
package net.belvarel.untapped.events;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.ability.Abilities;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import org.junit.jupiter.api.Test;

/** ModEvents.onLivingDamage links the hurt of P and its clones, and a lethal hit swaps P with a clone. */
class LinkedDamageTest {
    /**
     * Grants splixson with both abilities, adds one owned clone per x given at z 0.5, and ticks
     * once before any hit.
     */
    private static TestWorld world(double... cloneXs) {
        TestWorld w = TestWorld.start();
        TestWorld.givePower(w.player, Untapped.alienId("splixson"), "sensory_control_unlock", Abilities.ANIMATION_TIMER.get(), "sensory_share", Abilities.ANIMATION_TIMER.get());
        for (double x : cloneXs) {
            SplixsonClone clone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
            clone.setOwnerUUID(w.player.m_20148_());
            clone.m_6034_(x, 0, 0.5);
            w.level.m_7967_(clone);
        }
        w.tick(1);
        return w;
    }

    private static DamageSource hit(TestWorld w) {
        // Every hit in these tests uses a source of the same kind, built from the level.
        return w.level.m_269111_().m_269264_();
    }

    /** The health of each entity, which then loses its hurt immunity for the next hit. */
    private static float[] health(LivingEntity... entities) {
        // Reading and resetting in one call lets each assertion also prepare the entities for the
        // next hit.
        float[] h = new float[entities.length];
        for (int i = 0; i < h.length; i++) {
            h[i] = entities[i].m_21223_();
            entities[i].f_19802_ = 0;
        }
        return h;
    }

    @Test
    void hitsOnPlayerAndCloneSpreadToAllOnce() {
        TestWorld w = world(5, -5);
        // Locking sensory_control_unlock selects the mode where every hit reaches all three.
        TestWorld.ability(w.player, Untapped.alienId("splixson"), "sensory_control_unlock").setUnlocked(false);
        List<SplixsonClone> clones = CloneUtil.getClones(w.player);
        w.player.m_6469_(hit(w), 4);
        // All start at 20; a 4-point hit on the player leaves all three at 16, not lower, so the
        // spread does not come back to the player.
        assertArrayEquals(new float[]{16, 16, 16}, health(w.player, clones.get(0), clones.get(1)));
        clones.get(0).m_6469_(hit(w), 3);
        // A 3-point hit on clone 0 takes all three from 16 to 13.
        assertArrayEquals(new float[]{13, 13, 13}, health(w.player, clones.get(0), clones.get(1)));
    }

    @Test
    void onceUnlockedOnlyTheSpectatedCloneSharesWhileSensoryShareIsOn() {
        TestWorld w = world(5, -5);
        List<SplixsonClone> clones = CloneUtil.getClones(w.player);
        w.player.m_6469_(hit(w), 4);
        // With the unlock in place and sharing off, only the player drops, from 20 to 16.
        assertArrayEquals(new float[]{16, 20, 20}, health(w.player, clones.get(0), clones.get(1)), "sensory share off");

        TestWorld.ability(w.player, Untapped.alienId("splixson"), "sensory_share").setEnabled(true);
        EntityPropertyHandler.getHandler(w.player).ifPresent(h -> h.set(h.getPropertyByName("spectatingSplixsonClone"), 2));
        // A tick passes after the property is set and before the next hit.
        w.tick(1);
        w.player.m_6469_(hit(w), 4);
        assertArrayEquals(new float[]{12, 20, 16}, health(w.player, clones.get(0), clones.get(1)), "spectated 2 is clone 1 in the list");
        clones.get(0).m_6469_(hit(w), 3);
        clones.get(1).m_6469_(hit(w), 3);
        // Clone 0 goes 20 to 17 alone; clone 1 goes 16 to 13 and brings the player from 12 to 9.
        assertArrayEquals(new float[]{9, 17, 13}, health(w.player, clones.get(0), clones.get(1)), "only the spectated clone's hit comes back");
    }

    @Test
    void aLethalHitSwapsPlayerWithTheNearestClone() {
        // Clones at x 5 and x 30, so the one at 5 is the nearest.
        TestWorld w = world(5, 30);
        TestWorld.ability(w.player, Untapped.alienId("splixson"), "sensory_control_unlock").setUnlocked(false);
        SplixsonClone near = CloneUtil.getNearestMergeClone(w.player);
        SplixsonClone far = CloneUtil.getClones(w.player).stream().filter(c -> c != near).findFirst().orElseThrow();
        assertEquals(5, near.m_20185_(), 1);
        near.m_21153_(15);
        w.player.m_21153_(6);
        // A 10-point hit against 6 health is lethal; instead of dying, the player takes the near
        // clone's 15 health.
        w.player.m_6469_(hit(w), 10);
        assertEquals(15F, w.player.m_21223_());
        assertEquals(5, w.player.m_20185_(), 1, "P stands where the clone stood");
        assertTrue(near.isDissipating());
        // far starts at 20 and loses only the 10 of the hit.
        assertEquals(10F, far.m_21223_(), "the other clone shares only the hit, not the swapped clone's kill");
    }
}
