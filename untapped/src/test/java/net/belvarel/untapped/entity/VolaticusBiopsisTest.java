/*
 * Covers the Volaticus Biopsis drone on the server and on the client. spawnFromEgg() uses the egg
 * on a block and expects exactly one drone within 80 blocks, and attacking() reads the drone's
 * isAttacking property, which tells circling from swooping. The server tests check the signal
 * disruption effect near the drone, which needs the doTrixDisruption game rule, then the cycle of
 * picking the player, circling, swooping and biting, and how a creative player ends and avoids it.
 * The client test draws a drone and checks which texture is used and how the head and body parts
 * are posed.
 */
package net.belvarel.untapped.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.client.renderer.entity.VolaticusBiopsisRenderer;
import net.belvarel.untapped.item.UntappedItems;
import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The Volaticus Biopsis drone hunts the player, swoops and circles, and disrupts watches around it. */
class VolaticusBiopsisTest {
    private static VolaticusBiopsis spawnFromEgg(TestWorld world, BlockPos ground) {
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(UntappedItems.VOLATICUS_BIOPSIS_SPAWN_EGG.get()));
        // The hit is on the top face of the ground block, so the drone spawns above it.
        world.player.m_21205_().m_41661_(new UseOnContext(world.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82528_(ground), Direction.UP, ground, false)));
        List<VolaticusBiopsis> drones = world.level.m_45976_(VolaticusBiopsis.class, world.player.m_20191_().m_82400_(80));
        assertEquals(1, drones.size());
        return drones.get(0);
    }

    private static boolean attacking(VolaticusBiopsis drone) {
        // The cast fails with an exception if the property is not a Boolean.
        return (boolean) PalladiumPropertyUtil.getValue(drone, "isAttacking");
    }

    @Test
    void droneTargetsThePlayerSwoopsAndDisruptsHisSignal() {
        TestWorld world = TestWorld.start();
        VolaticusBiopsis drone = spawnFromEgg(world, new BlockPos(0, -1, 12));
        // One tick is enough for the drone, 12 blocks away, to put the effect on the player.
        world.tick(1);
        MobEffectInstance disruption = world.player.m_21124_(UntappedMobEffects.SIGNAL_DISRUPTION.get());
        assertNotNull(disruption, "players within 64 blocks are disrupted");
        // The duration may already have gone down by one tick from 80, hence the check for at
        // least 79.
        assertTrue(disruption.m_19557_() >= 79 && disruption.m_19564_() == 0, "80 ticks at amplifier 0");

        // The counter is shared by the three loops below, so their limits of 40, 80 and 400 ticks
        // add up across them rather than each starting from zero.
        int ticks = 0;
        while (drone.m_5448_() == null && ticks++ < 40) world.tick(1);
        assertEquals(world.player, drone.m_5448_(), "the drone picks the player");
        assertFalse(attacking(drone), "it circles first");
        while (!attacking(drone) && ticks++ < 80) world.tick(1);
        assertTrue(attacking(drone), "then it swoops");
        float health = world.player.m_21223_();
        while (attacking(drone) && ticks++ < 400) world.tick(1);
        assertFalse(attacking(drone), "it circles again after the swoop");
        // The health is noted once the swoop starts, so any drop means the swoop hit the player.
        assertTrue(world.player.m_21223_() < health, "the swoop bit the player");
    }

    @Test
    void disruptionNeedsTheRuleAndReachesOnly64Blocks() {
        TestWorld world = TestWorld.start();
        VolaticusBiopsis drone = spawnFromEgg(world, new BlockPos(0, -1, 70));
        world.tick(1);
        assertNull(world.player.m_21124_(UntappedMobEffects.SIGNAL_DISRUPTION.get()), "70 blocks away");
        // The rule is turned off before the drone is moved within 4 blocks, so the missing effect
        // afterwards comes from the rule and not from distance.
        world.level.m_46469_().m_46170_(Untapped.RULE_DOTRIXDISRUPTION).m_46246_(false, world.server);
        drone.m_6034_(0, 2, 4);
        world.tick(1);
        assertNull(world.player.m_21124_(UntappedMobEffects.SIGNAL_DISRUPTION.get()), "doTrixDisruption off");
    }

    @Test
    void aCreativePlayerEndsTheSwoopAndIsLeftAlone() {
        TestWorld world = TestWorld.start();
        VolaticusBiopsis drone = spawnFromEgg(world, new BlockPos(0, -1, 12));
        int ticks = 0;
        while (!attacking(drone) && ticks++ < 120) world.tick(1);
        assertTrue(attacking(drone));
        world.player.m_143403_(GameType.CREATIVE);
        world.tick(2);
        assertNull(drone.m_5448_(), "the sweep stops and drops its target");
        assertFalse(attacking(drone));
        // 100 more ticks make sure the drone does not pick the creative player again.
        world.tick(100);
        assertNull(drone.m_5448_(), "a creative player is never picked");
    }

    @Test
    void clientDrawsTheDiveWhileAttackingAndTheIdleFlightOtherwise() {
        TestWorld world = TestWorld.start();
        // The drone is made on the client level, so only rendering and the client side of
        // isAttacking are involved.
        VolaticusBiopsis drone = new VolaticusBiopsis(ModEntities.VOLATICUS_BIOPSIS.get(), world.clientLevel);
        drone.m_6034_(0, 20, 0);
        world.clientLevel.m_7967_(drone);
        VolaticusBiopsisRenderer renderer = (VolaticusBiopsisRenderer) world.client.m_91290_().m_114382_(drone);
        // The head is a child of fullbody, and both parts are read after each render to check the
        // pose.
        ModelPart body = renderer.m_7200_().m_142109_().m_171324_("fullbody");
        ModelPart head = body.m_171324_("head");

        PalladiumPropertyUtil.setValue(drone, "isAttacking", true);
        // 12 ticks are more than the 10 that the head's 0.5 s tip takes, so it has reached its
        // full 45 degrees.
        world.tick(12);
        assertEquals(Untapped.id("textures/entity/volaticus_biopsis.png"), render(world, drone));
        assertEquals(Math.toRadians(45), head.f_104205_, 1e-4, "the dive tips the head over 0.5 s");

        PalladiumPropertyUtil.setValue(drone, "isAttacking", false);
        // 20 ticks are one second of idle flight, after which the head is upright again and the
        // body is 1 lower than -6.381.
        world.tick(20);
        assertEquals(Untapped.id("textures/entity/volaticus_biopsis_flying.png"), render(world, drone));
        assertEquals(0, head.f_104205_, 1e-6, "the head is back in its baked pose");
        assertEquals(-6.381F - 1F, body.f_104201_, 1e-4, "a second into the idle flight the body has bobbed");
    }

    /** Draws the drone and returns the one texture its body was drawn with. */
    private static ResourceLocation render(TestWorld world, VolaticusBiopsis drone) {
        // A fresh buffer source means only this draw's render types are counted.
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        world.client.m_91290_().m_114384_(drone, 0, 0, 0, 0F, 0F, new PoseStack(), buffers, 0xF000F0);
        // Exactly one buffer is expected, so body and head share one render type and texture.
        assertEquals(1, buffers.buffers.size());
        RenderType type = buffers.buffers.keySet().iterator().next();
        assertEquals("entity_translucent", type.name());
        assertFalse(buffers.buffers.get(type).vertices.isEmpty());
        return type.texture();
    }
}
