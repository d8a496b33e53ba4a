/*
 * Checks the taunt ability against a VolaticusBiopsis drone and against a clone the player owns,
 * both standing on the player's line along z. The first test reads armour and damage before
 * taunting, so the ENRAGED modifiers can be compared as ratios, then clears the target with and
 * without the effect. The second presets ENRAGED levels to see how one key press stacks on them.
 * The third shows an owned clone is neither targeted nor enraged.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.entity.VolaticusBiopsis;
import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/** taunt: the mob looked at targets the player, gets ENRAGED and keeps that target. */
class TauntAbilityTest {
    /**
     * Every test in this class grants the power under this one id.
     */
    private static final ResourceLocation POWER = new ResourceLocation("test", "taunt");

    @Test
    void tauntedMobIsEnragedAndLocksItsTargetUntilItEnds() {
        TestWorld w = TestWorld.start();
        w.player.m_7678_(0.5, 0, 0.5, 0, 0);
        AbilityInstance taunt = TestWorld.givePower(w.player, POWER, "taunt", UntappedAbilities.TAUNT.get());
        VolaticusBiopsis mob = drone(w);
        // These are base values read before any taunt. At amplifier 0 the checks below expect 0.9
        // times this armour and 1.05 times this damage.
        double armour = mob.m_21133_(Attributes.f_22284_), damage = mob.m_21133_(Attributes.f_22281_);

        taunt.setEnabled(true);
        w.tick(2);
        assertSame(w.player, mob.m_5448_());
        MobEffectInstance rage = mob.m_21124_(UntappedMobEffects.ENRAGED.get());
        assertEquals(0, rage.m_19564_());
        assertEquals(armour * 0.9, mob.m_21133_(Attributes.f_22284_), 1e-9, "armour -10% a level");
        assertEquals(damage * 1.05, mob.m_21133_(Attributes.f_22281_), 1e-9, "damage +5% a level");

        // While ENRAGED is on, clearing the target does not stick. After the effect is removed,
        // the same call does clear it.
        mob.m_6710_(null);
        assertSame(w.player, mob.m_5448_(), "ModEvents.onTargetChange keeps an enraged mob's living target");

        mob.m_21195_(UntappedMobEffects.ENRAGED.get());
        assertEquals(armour, mob.m_21133_(Attributes.f_22284_), 1e-9);
        mob.m_6710_(null);
        assertEquals(null, mob.m_5448_());
    }

    @Test
    void retauntEscalatesOnlyAnEndingRageBelowFour() {
        TestWorld w = TestWorld.start();
        w.player.m_7678_(0.5, 0, 0.5, 0, 0);
        AbilityInstance taunt = TestWorld.givePower(w.player, POWER, "taunt", UntappedAbilities.TAUNT.get());
        VolaticusBiopsis mob = drone(w);
        // The preset is amplifier 1 with 200 ticks left. One press raises it to 2 and its duration
        // to about 799 ticks, within the tolerance of 1.0.
        mob.m_7292_(new MobEffectInstance(UntappedMobEffects.ENRAGED.get(), 200, 1));
        taunt.keyPressed(true);
        w.tick(1);
        MobEffectInstance rage = mob.m_21124_(UntappedMobEffects.ENRAGED.get());
        assertEquals(2, rage.m_19564_());
        assertEquals(799, rage.m_19557_(), 1.0);

        // Amplifier 4 is already the cap, and two ticks pass before the press. The level must stay
        // 4, and the duration must not rise above 300, so no refresh to the longer time happens.
        mob.m_7292_(new MobEffectInstance(UntappedMobEffects.ENRAGED.get(), 200, 4));
        w.tick(2);
        taunt.keyPressed(true);
        w.tick(1);
        assertEquals(4, mob.m_21124_(UntappedMobEffects.ENRAGED.get()).m_19564_(), "amplifier 4 is the cap");
        assertFalse(mob.m_21124_(UntappedMobEffects.ENRAGED.get()).m_19557_() > 300);
    }

    @Test
    void anOwnCloneInViewIsNotTaunted() {
        TestWorld w = TestWorld.start();
        w.player.m_7678_(0.5, 0, 0.5, 0, 0);
        // The clone stands five blocks ahead on the player's line, as the drone does, so only its
        // owner link sets it apart.
        SplixsonClone clone = ModEntities.SPLIXSON_CLONE.get().m_20615_(w.level);
        clone.setOwnerUUID(w.player.m_20148_());
        clone.m_6034_(0.5, 0, 5.5);
        w.level.m_7967_(clone);
        TestWorld.givePower(w.player, POWER, "taunt", UntappedAbilities.TAUNT.get()).setEnabled(true);
        w.tick(2);
        assertEquals(null, clone.m_5448_());
        assertFalse(clone.m_21023_(UntappedMobEffects.ENRAGED.get()));
    }

    /**
     * The drone goes to x 0.5, z 5.5, in line with a player at x 0.5, z 0.5, at a height of 1.2.
     */
    private static VolaticusBiopsis drone(TestWorld w) {
        VolaticusBiopsis mob = ModEntities.VOLATICUS_BIOPSIS.get().m_20615_(w.level);
        mob.m_21557_(true);
        mob.m_6034_(0.5, 1.2, 5.5);
        w.level.m_7967_(mob);
        return mob;
    }
}
