package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.power.ability.AbilityUtil;
import org.junit.jupiter.api.Test;

/**
 * J25 movement_sensing: the glow itself is MinecraftMixin.showGlow (not applied here), which asks the
 * client's camera entity whether the ability type is enabled and reads each instance's IN_WATER. This
 * follows that path as far as the mod's own code goes: the client player gets the enabled instance
 * and its flag from the server.
 */
class MovementSensingAbilityTest {
    @Test
    void clientPlayerSeesTheEnabledAbilityAndItsWaterFlag() {
        TestWorld w = TestWorld.start();
        ResourceLocation id = new ResourceLocation("test", "movement_sensing");
        AbilityInstance sensing = TestWorld.givePower(w.player, id, "sensing", UntappedAbilities.MOVEMENT_SENSING.get());
        sensing.getConfiguration().set(MovementSensingAbility.IN_WATER, true);

        w.tick(1);
        assertFalse(AbilityUtil.isTypeEnabled(w.localPlayer, UntappedAbilities.MOVEMENT_SENSING.get()));
        sensing.setEnabled(true);
        w.tick(2);
        assertTrue(AbilityUtil.isTypeEnabled(w.localPlayer, UntappedAbilities.MOVEMENT_SENSING.get()));
        assertEquals(1, AbilityUtil.getInstances(w.localPlayer, UntappedAbilities.MOVEMENT_SENSING.get()).size());
        assertTrue(AbilityUtil.getInstances(w.localPlayer, UntappedAbilities.MOVEMENT_SENSING.get()).get(0).getProperty(MovementSensingAbility.IN_WATER));
    }
}
