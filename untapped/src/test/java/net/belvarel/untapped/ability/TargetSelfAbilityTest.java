/*
 * Drives the target_self ability in a TestWorld. The player stands at 0.5, 0, 0.5 with one mob
 * straight ahead along z and another four blocks to the side. Each phase ticks twice, first with
 * the ability off, then on, then with a block placed between the player and the seen mob.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.entity.Ickthyperambuloid;
import net.belvarel.untapped.entity.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** target_self: while enabled, the mob the player looks at targets the player. */
class TargetSelfAbilityTest {
    @Test
    void mobLookedAtTargetsThePlayerOnlyWhileInView() {
        TestWorld w = TestWorld.start();
        w.player.m_7678_(0.5, 0, 0.5, 0, 0);
        AbilityInstance ability = TestWorld.givePower(w.player, new ResourceLocation("test", "target_self"), "target_self", UntappedAbilities.TARGET_SELF.get());
        Ickthyperambuloid seen = mob(w, 0.5, 6.5);
        Ickthyperambuloid aside = mob(w, 4.5, 6.5);

        w.tick(2);
        assertNull(seen.m_5448_(), "nothing happens while the ability is off");
        ability.setEnabled(true);
        w.tick(2);
        assertSame(w.player, seen.m_5448_());
        assertNull(aside.m_5448_(), "a mob out of the look line keeps its target");
        w.level.m_7731_(new BlockPos(0, 1, 3), Blocks.f_50069_.m_49966_(), 3);
        // The target is cleared first, so the check below shows whether the ability sets it again
        // past the block at z 3. That block lies between the player at z 0.5 and the mob at z 6.5.
        seen.m_6710_(null);
        w.tick(2);
        assertNull(seen.m_5448_(), "the ray stops at a wall");
    }

    /**
     * UppercutAbilityTest uses this helper too. Each mob is spawned at y 0 at the given x and z.
     */
    static Ickthyperambuloid mob(TestWorld w, double x, double z) {
        Ickthyperambuloid mob = ModEntities.ICKTHYPERAMBULOID.get().m_20615_(w.level);
        mob.m_21557_(true);
        mob.m_6034_(x, 0, z);
        w.level.m_7967_(mob);
        return mob;
    }
}
