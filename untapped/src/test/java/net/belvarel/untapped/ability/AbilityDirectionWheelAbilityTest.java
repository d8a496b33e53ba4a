/*
 * Exercises the ability direction wheel from the client: the wheel is built, scrolled, a category
 * entered, an ability chosen and fired, then the wheel is cleared. Entries in "category#key" form
 * sort abilities into categories, and keys the power lacks are dropped. The clicks are played by
 * hand, in the same order as the mixin's calls. The second test covers a wheel with scrolling
 * turned off, where the scroll reaches the hotbar and the HUD draws the default icon.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.client.screen.AskOverlay;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SAskMenuPacket;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.threetag.palladium.network.AbilityKeyPressedMessage;
import net.threetag.palladium.power.ability.AbilityConfiguration;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/**
 * ability_direction_wheel: the client builds the wheel from "category#key" entries, the mouse
 * wheel scrolls it (ClientEvents.onMouseScroll). The clicks come through MinecraftMixin.startAttack,
 * not applied here: the test makes the calls that mixin makes on the wheel, the channel and Palladium.
 */
class AbilityDirectionWheelAbilityTest {
    /**
     * The same power id is used to grant the abilities and, later, to look up the instance the
     * wheel should return.
     */
    private static final ResourceLocation POWER = new ResourceLocation("test", "wheel");

    @Test
    void scrollPickACategoryAndAnAbilityThenFireIt() {
        TestWorld w = TestWorld.start();
        AbilityInstance wheel = TestWorld.givePower(w.player, POWER, "wheel", UntappedAbilities.ABILITY_DIRECTION_WHEEL.get(),
                "flip", UntappedAbilities.FLIP.get(), "slide", UntappedAbilities.SLIDE.get(), "uppercut", UntappedAbilities.UPPERCUT.get());
        AbilityConfiguration config = wheel.getConfiguration();
        // "1#missing" names a key the power does not hold, so it is dropped, and the category list
        // comes out as [0, 1, 1].
        config.set(AbilityDirectionWheelAbility.ABILITIES, new String[]{"0#flip", "1#slide", "1#uppercut", "1#missing"});
        config.set(AbilityDirectionWheelAbility.CATEGORIES, new String[]{"move", "battle"});
        config.set(AbilityDirectionWheelAbility.ASK_DISTANCE, 12F);
        wheel.setEnabled(true);
        w.tick(1);

        AskOverlay.DirectionWheel dw = AskOverlay.CURRENT_WHEEL;
        assertEquals(List.of(0, 1, 1), dw.getAbilitiesCategory(), "a key the holder lacks is dropped");
        // A scroll delta of -1 moves the selection forward, from category 0 (move) to 1 (battle).
        w.client.f_91067_.onScroll(0, 0, -1);
        assertEquals(1, dw.getSelected());
        assertEquals(0, w.localPlayer.m_150109_().f_35977_, "the wheel takes the scroll, not the hotbar");

        // MinecraftMixin.startAttack, first click: open the selected category
        dw.setInCategory(dw.getCategories()[dw.getSelected()]);
        dw.setSelectedDownward(0);
        dw.setSelectedAbility();
        assertEquals(2, dw.abilityAmount());
        // Inside the category the same scroll steps from slide to uppercut.
        w.client.f_91067_.onScroll(0, 0, -1);
        AbilityInstance chosen = dw.getSelectedAbility();
        assertSame(TestWorld.ability(w.localPlayer, POWER, "uppercut"), chosen);

        // second click: the ask packet, then Palladium's key message for the chosen ability
        PacketHandler.sendToServer(new C2SAskMenuPacket(true, dw.getAskDistance()));
        new AbilityKeyPressedMessage(chosen.getReference(), true).send();
        AskOverlay.setDirectionWheel(null);
        // These flags are checked before any tick, so the server has already handled the ask
        // packet by the time sendToServer returns.
        assertTrue(w.player.getPersistentData().m_128471_("inAskMenu"));
        assertEquals(12F, w.player.getPersistentData().m_128457_("askDistance"));
        w.tick(1);
        // One tick later the server has run uppercut, lifting P above y = 0.3.
        assertTrue(w.player.m_20186_() > 0.3, "the server ran uppercut");

        // The wheel is put back first, so the null check below shows that disabling clears it
        // rather than the earlier setDirectionWheel(null).
        AskOverlay.setDirectionWheel(dw);
        wheel.setEnabled(false);
        w.tick(1);
        assertNull(AskOverlay.CURRENT_WHEEL, "lastTick clears the wheel");
    }

    @Test
    void aWheelThatDisablesScrollingLeavesTheScrollToTheHotbar() {
        TestWorld w = TestWorld.start();
        AbilityInstance wheel = TestWorld.givePower(w.player, new ResourceLocation("test", "fixed_wheel"), "wheel", UntappedAbilities.ABILITY_DIRECTION_WHEEL.get(), "flip", UntappedAbilities.FLIP.get());
        // An entry without "#" has no category and falls into the first one, index 0.
        wheel.getConfiguration().set(AbilityDirectionWheelAbility.ABILITIES, new String[]{"flip"});
        wheel.getConfiguration().set(AbilityDirectionWheelAbility.DISABLE_MOUSE_SCROLLING, true);
        wheel.setEnabled(true);
        w.tick(1);
        assertEquals(List.of(0), AskOverlay.CURRENT_WHEEL.getAbilitiesCategory(), "a plain key goes in the first category");
        w.client.f_91067_.onScroll(0, 0, -1);
        assertEquals(0, AskOverlay.CURRENT_WHEEL.getSelected());
        // With scrolling disabled the -1 delta moves the hotbar from slot 0 to 1 instead.
        assertEquals(1, w.localPlayer.m_150109_().f_35977_);
        ForgeGui hud = (ForgeGui) w.client.f_91065_;
        // The HUD is rendered once so its record of drawn overlay ids can be checked.
        hud.m_280421_(new GuiGraphics(w.client, w.client.m_91269_().m_110104_()), 0);
        assertTrue(hud.drawn.contains(new ResourceLocation("palladiumcore", "untapped/ask")), "the default category's icon is drawn");
        // Disabling and ticking clears the static CURRENT_WHEEL, as the first test shows, so no
        // wheel carries over.
        wheel.setEnabled(false);
        w.tick(1);
    }
}
