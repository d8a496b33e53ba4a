/*
 * Enables extend_up for one tick and reads Pehkui's hitbox-height and eye-height scales, then
 * disables it for one tick and reads them again.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.belvarel.untapped.TestWorld;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;
import virtuoel.pehkui.api.ScaleTypes;

/** extend_up: enabling sets Pehkui's hitbox and eye height scales to the length; disabling sets them back to 1. */
class ExtendUpAbilityTest {
    @Test
    void extendUpScalesHeightAndEyesWhileEnabled() {
        TestWorld w = TestWorld.start();
        AbilityInstance extend = TestWorld.givePower(w.player, new ResourceLocation("test", "extend_up"), "extend_up", UntappedAbilities.EXTEND_UP.get());

        extend.setEnabled(true);
        w.tick(1);
        // The test power's length is 2, so both scales read exactly 2 after one enabled tick.
        assertEquals(2F, ScaleTypes.HITBOX_HEIGHT.getScaleData(w.player).getScale());
        assertEquals(2F, ScaleTypes.EYE_HEIGHT.getScaleData(w.player).getScale());
        extend.setEnabled(false);
        // One tick after disabling is enough for both scales to return to 1.
        w.tick(1);
        assertEquals(1F, ScaleTypes.HITBOX_HEIGHT.getScaleData(w.player).getScale());
        assertEquals(1F, ScaleTypes.EYE_HEIGHT.getScaleData(w.player).getScale());
    }
}
