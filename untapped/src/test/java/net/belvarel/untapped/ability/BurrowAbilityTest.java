/*
 * Exercises burrow end to end inside one JVM. Client mouse scrolls set the movement distance,
 * which the server sends back to ClientSplixsonBurrow, and the right button starts a move of two
 * ticks per block in the facing direction. Rendering draws a marker at the target. Helpers place P
 * facing south, scroll with one tick per step, and hold or release the right button. The tests
 * cover ground checks, moves that stay per player, shortening or cancelling a move, and input
 * lockout while burrowing.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.client.ClientSplixsonBurrow;
import net.belvarel.untapped.entity.Ickthyperambuloid;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import org.joml.Matrix4f;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.threetag.palladium.power.ability.AbilityInstance;
import org.junit.jupiter.api.Test;

import java.util.UUID;

/**
 * burrow: the client's scroll (ClientEvents.onMouseScroll, C2SMouseWheelScrollPacket) sets the
 * distance, shown back through S2CSplixsonBurrowSyncPacket; the right button moves the player that far,
 * two ticks a block; ClientEvents.onRenderLevel draws the marker there. Client and server share this JVM, so the test works the client's mouse as a player would.
 */
class BurrowAbilityTest {
    @Test
    void scrollSetsTheDistanceAndTheRightButtonMovesThePlayerThere() {
        TestWorld w = TestWorld.start();
        burrow(w);
        // Three steps up and one down give a distance of 2.
        scroll(w, 1, 1, 1, -1);
        assertEquals(2, ClientSplixsonBurrow.getMovementDistance(), "three up, one down");
        assertTrue(ClientSplixsonBurrow.getValidSpot());
        assertEquals(0, w.localPlayer.m_150109_().f_35977_, "the scroll does not reach the hotbar");
        MultiBufferSource.Recorder marker = renderMarker(w);
        assertEquals("target.png", marker.renderType.texture().m_135815_().replace("textures/misc/", ""), "a valid spot");
        // The marker's vertices average out at the target's z, two blocks ahead of P.
        assertEquals(w.localPlayer.m_20189_() + 2, marker.vertices.stream().mapToDouble(v -> v[2]).average().orElseThrow(), 1e-3, "two blocks ahead");

        rightClick(w, 1);
        // The move counts from the tick after the click's tick. For 2 blocks at two ticks a block,
        // P is still at z = 0.5 after four ticks and arrives on the fifth.
        w.tick(4);
        assertEquals(0.5, w.player.m_20189_(), 1e-6, "not there before two ticks a block, counted from the tick after the client's tick sent the click");
        w.tick(1);
        assertEquals(2.5, w.player.m_20189_(), 1e-6, "two blocks south, the way it faces");
        // Reaching the target resets the distance to 0.
        assertEquals(0, ClientSplixsonBurrow.getMovementDistance());
    }

    /** P stands at (0.5, 0, 0.5) facing south with burrow enabled, ticked once. */
    private static AbilityInstance burrow(TestWorld w) {
        // Yaw 0 faces south, toward +z.
        w.player.m_7678_(0.5, 0, 0.5, 0, 0);
        AbilityInstance burrow = TestWorld.givePower(w.player, new ResourceLocation("test", "burrow"), "burrow", UntappedAbilities.BURROW.get());
        burrow.setEnabled(true);
        w.tick(1);
        return burrow;
    }

    /** The client's wheel turns by each delta, one tick apart. */
    private static void scroll(TestWorld w, double... deltas) {
        for (double delta : deltas) {
            // Each scroll is followed by a tick so the server's answer updates
            // ClientSplixsonBurrow before the next step.
            w.client.f_91067_.onScroll(0, 0, delta);
            w.tick(1);
        }
    }

    /** The client's right button is held for the given ticks, then let go. */
    private static void rightClick(TestWorld w, int heldTicks) {
        // In GLFW terms, button 1 is the right button, action 1 presses it and action 0 releases
        // it.
        w.client.f_91067_.onPress(0, 1, 1, 0);
        w.tick(heldTicks);
        w.client.f_91067_.onPress(0, 1, 0, 0);
    }

    private static MultiBufferSource.Recorder renderMarker(TestWorld w) {
        MultiBufferSource.BufferSource buffers = w.client.m_91269_().m_110104_();
        // Clearing the buffers first means the only one present after the event is the marker's,
        // which is returned below.
        buffers.buffers.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, null, new PoseStack(), new Matrix4f(), 0, 1F, w.client.f_91063_.m_109153_(), null));
        return buffers.buffers.values().iterator().next();
    }

    @Test
    void scrollUpStopsWhereTheGroundIsNotSolid() {
        TestWorld w = TestWorld.start();
        // The hole two blocks south, below the ground line, caps the distance at 1 block ahead.
        w.level.m_7731_(new BlockPos(0, -2, 2), net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        burrow(w);
        scroll(w, 1, 1, 1);
        assertEquals(1, ClientSplixsonBurrow.getMovementDistance(), "the hole two blocks ahead stops it at 1");
        w.player.m_7678_(0.5, 0, 2.5, 0, 0);
        w.tick(1);
        // Standing over the hole, even one block is refused.
        assertEquals(0, ClientSplixsonBurrow.getMovementDistance(), "over the hole itself it stays at 0");
    }

    @Test
    void eachPlayerMovesOnItsOwnClickAlone() {
        TestWorld w = TestWorld.start();
        w.player.m_7678_(0.5, 0, 0.5, 0, 0);
        ServerPlayer other = new ServerPlayer(w.server, w.level, UUID.randomUUID(), "Other");
        w.server.addPlayer(other);
        other.m_7678_(10.5, 0, 0.5, 90, 0);
        TestWorld.givePower(w.player, new ResourceLocation("test", "burrow"), "burrow", UntappedAbilities.BURROW.get()).setEnabled(true);
        TestWorld.givePower(other, new ResourceLocation("test", "burrow"), "burrow", UntappedAbilities.BURROW.get()).setEnabled(true);
        w.tick(1);
        // The other player's flag is set directly, as its own client's packet would set it, to
        // show that only a click moves a player.
        other.getPersistentData().m_128379_("scrollingUp", true); // as the other player's client sends it
        scroll(w, 1);
        rightClick(w, 2);
        w.tick(3);
        // One block at two ticks a block puts P at z = 1.5 after the held and following ticks.
        assertEquals(1.5, w.player.m_20189_(), 1e-6, "the clicking player moves one block south");
        assertEquals(10.5, other.m_20185_(), 1e-6, "the other player has not clicked");
        // The other player keeps its own yaw of 90.
        assertEquals(90, other.m_146908_(), 1e-6, "nor is its yaw held at the moving player's");
    }

    @Test
    void scrollingDownDuringAMoveEndsItAtTheShorterDistance() {
        TestWorld w = TestWorld.start();
        burrow(w);
        scroll(w, 1, 1);
        rightClick(w, 1);
        w.tick(3);
        // Scrolling down mid-move shortens the target from 2 blocks to 1, so the move stops at z =
        // 1.5.
        scroll(w, -1);
        w.tick(1);
        assertEquals(1.5, w.player.m_20189_(), 1e-6);
        assertEquals(0, ClientSplixsonBurrow.getMovementDistance());
    }

    @Test
    void aMoveCutOffByDisablingDoesNotResume() {
        TestWorld w = TestWorld.start();
        AbilityInstance burrow = burrow(w);
        scroll(w, 1);
        rightClick(w, 1);
        w.tick(1);
        burrow.setEnabled(false);
        // Disabling mid-move drops the move, so re-enabling does not restart it or snap P's yaw
        // back.
        w.tick(1);
        w.player.m_146922_(90);
        burrow.setEnabled(true);
        w.tick(1);
        assertEquals(90, w.player.m_146908_(), 1e-6, "the yaw is not held at the old move's");
    }

    @Test
    void whileBurrowingClicksInteractionsAndAttacksAreLockedOut() {
        TestWorld w = TestWorld.start();
        Ickthyperambuloid mob = TargetSelfAbilityTest.mob(w, 5.5, 0.5);
        TestWorld.givePower(w.player, new ResourceLocation("test", "burrow"), "burrow", UntappedAbilities.BURROW.get()).setEnabled(true);
        // Before the first tick burrow is not yet in effect, so the right-click is not cancelled.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(w.player, InteractionHand.MAIN_HAND)));
        w.tick(1);

        // Forge's post returns true when a listener cancels the event.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(w.player, InteractionHand.MAIN_HAND)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(w.player, BlockPos.f_121853_, Direction.UP)));
        w.player.m_5706_(mob);
        // Full health after the attack shows it was cancelled.
        assertEquals(mob.m_21233_(), mob.m_21223_(), "a burrowing player's attack is cancelled");
        TestWorld.givePower(w.player, new ResourceLocation("test", "uppercut"), "uppercut", UntappedAbilities.UPPERCUT.get()).setEnabled(true);
        w.tick(1);
        w.player.m_5706_(mob);
        // Enabling uppercut lets the attack through while burrowing.
        assertTrue(mob.m_21223_() < mob.m_21233_(), "unless uppercut is enabled");
    }
}
