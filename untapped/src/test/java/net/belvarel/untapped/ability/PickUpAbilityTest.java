/*
 * The first test checks that P lifts a mob only with one of its clones nearby. Holding the lift
 * charges a throw power that is synced to the client, where the HUD shows the throw meter instead
 * of the experience bar, and releasing throws the mob along the look. The second test runs a lead
 * clone's step once and checks that idle clones near the load join as helpers 1 and 2. The third
 * checks that the throw power survives a respawn through Forge's PlayerEvent.Clone.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.capabilities.PlayerThrowPowerProvider;
import net.belvarel.untapped.client.ClientThrowData;
import net.belvarel.untapped.entity.Ickthyperambuloid;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.entity.ai.goal.SplixsonOwnerHurtTargetGoalTest;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

/**
 * pick_up: right-click lifts (ModEvents.onEntityInteraction, through Forge's interact event),
 * holding charges the throw power (synced to the client's meter), release throws along the look.
 * The lift test measures AABB.getSize (the mean edge), so a mob of 0.6 x 1.8 (1.0) needs one own clone.
 */
class PickUpAbilityTest {
    /**
     * Makes a clone directly instead of through summonClone, so nothing is taken from P, and only
     * the owner UUID ties the clone to P.
     */
    private static SplixsonClone clone(TestWorld w, double x, double z) {
        SplixsonClone clone = ModEntities.SPLIXSON_CLONE.get().m_20615_(w.level);
        clone.setOwnerUUID(w.player.m_20148_());
        clone.m_6034_(x, 0, z);
        w.level.m_7967_(clone);
        return clone;
    }

    @Test
    void liftWithAHelperCloneChargeShowTheMeterAndThrowOnRelease() {
        TestWorld w = TestWorld.start();
        // At yaw 0 P looks south, along +z, which is the way the throw goes at the end.
        w.player.m_7678_(0.5, 0, 0.5, 0, 0);
        AbilityInstance pickUp = TestWorld.givePower(w.player, new ResourceLocation("test", "pick_up"), "pick_up", UntappedAbilities.PICK_UP.get());
        pickUp.setEnabled(true);
        w.tick(1);
        // The mob stands 2 blocks south of P, in front of its look.
        Ickthyperambuloid mob = TargetSelfAbilityTest.mob(w, 0.5, 2.5);

        // Without a clone nearby the lift fails, because a load of size 1.0 needs one of P's
        // clones.
        w.player.m_36157_(mob, InteractionHand.MAIN_HAND);
        assertNull(mob.m_20202_(), "size 1.0 and no clone: not lifted");
        SplixsonClone helper = clone(w, 1.8, 2.5);
        // With the helper 1.3 blocks from the mob, the interaction is handled by the mod and
        // cancelled, so it returns PASS while the mob is now carried by P.
        assertEquals(InteractionResult.PASS, w.player.m_36157_(mob, InteractionHand.MAIN_HAND), "the interaction is cancelled");
        assertSame(w.player, mob.m_20202_(), "the player and one clone lift it");
        assertTrue(helper.isPickUpTarget());
        helper.m_142687_(Entity.RemovalReason.DISCARDED); // its carrying is the clone's job (and its touch needs EntityMixin)

        // Five ticks give 0.5, so the power rises by 0.1 a tick.
        w.tick(5);
        assertEquals(0.5F, ClientThrowData.getThrowPower(), 1e-6, "five ticks charged, sent by S2CThrowDataSyncPacket");
        Ickthyperambuloid shown = ModEntities.ICKTHYPERAMBULOID.get().m_20615_(w.clientLevel);
        shown.m_20329_(w.localPlayer); // what the server's passenger sync shows the client
        GuiGraphics graphics = new GuiGraphics(w.client, w.client.m_91269_().m_110104_());
        ForgeGui hud = (ForgeGui) w.client.f_91065_;
        // Renders the HUD once so its drawn lists record which overlays ran and the size of the
        // last draw.
        hud.m_280421_(graphics, 0);
        assertFalse(hud.drawn.contains(new ResourceLocation("experience_bar")), "ClientEvents hides the experience bar");
        assertTrue(hud.drawn.contains(new ResourceLocation("palladiumcore", "untapped/throw_meter")));
        // The meter is the last thing drawn, and it is 91 wide at a power of 0.5.
        assertEquals(91, graphics.drawn.get(graphics.drawn.size() - 1).width(), "meter half full");

        pickUp.setEnabled(false);
        w.tick(1);
        assertNull(mob.m_20202_());
        // The release throws along P's look: a z velocity of about 1.0 is twice the 0.5 power.
        assertEquals(1.0, mob.m_20184_().f_82481_, 0.05, "pushed south along the look at twice the power");
        // The power is reset once the mob is thrown, and the client's copy follows.
        assertEquals(0F, ClientThrowData.getThrowPower());
    }

    @Test
    void idleClonesByTheLoadJoinAsHelpersOneAndTwoAndNoMore() {
        TestWorld w = TestWorld.start();
        Zombie zombie = SplixsonOwnerHurtTargetGoalTest.zombie(w, 0.5);
        // The zombie rides P, so it is the load the lead clone is already set to carry.
        zombie.m_7998_(w.player, true);
        SplixsonClone lead = clone(w, 6, 0.5);
        lead.setPickUpTarget(zombie);
        lead.setIsPickUpTarget(true);
        // Three idle clones stand around the load; the expected helper numbers 1 and 2 show that
        // only two join, and the test does not fix which one is left out.
        List<SplixsonClone> idle = List.of(clone(w, 2, 0.5), clone(w, -1, 0.5), clone(w, 0.5, -1));
        lead.m_8107_(); // the lead's step alone: the idle clones stand within a block of the load, whose touch needs EntityMixin
        assertEquals(List.of(1, 2), idle.stream().filter(c -> c.pickUpTarget == zombie).map(SplixsonClone::getHelperNumber).sorted().toList());
    }

    @Test
    void theThrowPowerIsKeptThroughARespawn() {
        TestWorld w = TestWorld.start();
        // Sets a throw power of 0.5 on the old player before the respawn.
        w.player.getCapability(PlayerThrowPowerProvider.PLAYER_THROW_POWER).ifPresent(p -> p.setThrowPower(0.5F));
        w.player.m_142687_(Entity.RemovalReason.DISCARDED); // as the respawn takes the dead player out
        ServerPlayer respawned = new ServerPlayer(w.server, w.level, w.player.m_20148_(), "Dev");
        // The event's third argument marks the copy as following a death.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, w.player, true));
        // A one-element array lets the lambda hand the value back out.
        float[] copied = {0F};
        respawned.getCapability(PlayerThrowPowerProvider.PLAYER_THROW_POWER).ifPresent(p -> copied[0] = p.getThrowPower());
        assertEquals(0.5F, copied[0]);
        // The old player's capabilities are no longer present after the copy, so they were
        // invalidated again once the value was copied.
        assertFalse(w.player.getCapability(PlayerThrowPowerProvider.PLAYER_THROW_POWER).isPresent(), "invalidated again");
    }
}
