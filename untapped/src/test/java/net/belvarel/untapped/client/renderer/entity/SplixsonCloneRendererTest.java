/*
 * Checks how the Splixson clone renderer draws on the client: the body slides out of its owner, or
 * out of the clone it split from, over its first ticks, and only the owner sees a thought bubble
 * with the icon of the clone's last task. Each case builds a clone with clone(), sets a task
 * through ask(), draws it at a chosen age with render() into a fresh buffer source, and reads
 * positions, width and alpha back with extent(). The local player is put at x 0 and the clone at x
 * 2, so the expected x values are fractions of that two-block gap.
 */
package net.belvarel.untapped.client.renderer.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.vertex.PoseStack;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** A clone is drawn sliding out of its owner, and its owner sees its last task in a thought bubble. */
class SplixsonCloneRendererTest {
    /**
     * Vertices are looked up in the buffer map by these keys, so they only match if the renderer
     * asks for an equal render type for the same texture.
     */
    private static final RenderType BUBBLE = RenderType.m_110473_(Untapped.id("textures/misc/thought_bubble_low_res.png"));
    private static final RenderType BODY = RenderType.m_110458_(Untapped.id("textures/entity/humanoid.png"));

    /**
     * The local player is moved to the origin first, so whichever owner is at x 0 gives the start
     * of the split and the clone's own spot, x 2, its end.
     */
    private static SplixsonClone clone(TestWorld world, UUID owner) {
        world.localPlayer.m_6034_(0, 0, 0);
        SplixsonClone clone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), world.clientLevel);
        clone.m_6034_(2, 0, 0);
        clone.setOwnerUUID(owner);
        world.clientLevel.m_7967_(clone);
        return clone;
    }

    /**
     * The age is written straight into the entity before drawing because the split animation is
     * read from it: 2 falls inside the split and 10 is past it. A new buffer source per call keeps
     * one draw's vertices apart from the next.
     */
    private static MultiBufferSource.BufferSource render(TestWorld world, SplixsonClone clone, int age) {
        clone.f_19797_ = age;
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        world.client.m_91290_().m_114384_(clone, clone.m_20185_(), clone.m_20186_(), clone.m_20189_(), 0F, 0F, new PoseStack(), buffers, 0xF000F0);
        return buffers;
    }

    /** {min x, max x, mean x, mean y, alpha} of what was drawn with the render type. */
    private static double[] extent(MultiBufferSource.BufferSource buffers, RenderType type) {
        // The type must have been drawn, and with at least one vertex, because vertex 0 is read
        // for the alpha.
        List<float[]> vertices = buffers.buffers.get(type).vertices;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, x = 0, y = 0;
        for (float[] v : vertices) {
            min = Math.min(min, v[0]);
            max = Math.max(max, v[0]);
            // Each x and y is divided by the count as it is added, so the sums are the means. For
            // four bubble vertices around 0.8 the result is 0.8.
            x += v[0] / vertices.size();
            y += v[1] / vertices.size();
        }
        return new double[]{min, max, x, y, vertices.get(0)[6]};
    }

    private static void ask(SplixsonClone clone, String task) {
        // The task goes in as a one-element array, and doTasks() then acts on it so the renderer
        // has a current task to show.
        PalladiumPropertyUtil.setValue(clone, "ask_task", new String[]{task});
        clone.doTasks();
    }

    @Test
    void ownerSeesTheCloneSplitOutWithItsTaskInABubble() {
        TestWorld world = TestWorld.start();
        SplixsonClone clone = clone(world, world.localPlayer.m_20148_());
        // At age 10 the body is fully out, so its centre and width are the reference for the split
        // checks below.
        double[] grown = extent(render(world, clone, 10), BODY);
        assertEquals(2, (grown[0] + grown[1]) / 2, 0.05, "from tick 5 the clone stands where it is");

        // Starting the fade from 0 makes the alpha after one frame exactly one step: (int) (0.01 *
        // 255) is 2.
        clone.thoughtBubbleAnimation = 0;
        ask(clone, "stay_here");
        MultiBufferSource.BufferSource buffers = render(world, clone, 2);
        double[] body = extent(buffers, BODY);
        // With the owner at 0 and the clone at 2, keeping 60% of the way back gives 2 - 1.2 = 0.8.
        assertEquals(2 - 0.6 * 2, (body[0] + body[1]) / 2, 0.05, "at tick 2 it keeps 60% of the way back to its owner");
        assertEquals(0.4, (body[1] - body[0]) / (grown[1] - grown[0]), 0.02, "and is 0.4 as wide");
        double[] bubble = extent(buffers, BUBBLE);
        assertEquals(4, buffers.buffers.get(BUBBLE).vertices.size());
        assertEquals(0.8, bubble[2], 1e-3, "the bubble goes with the split");
        assertEquals(clone.m_20206_() + 0.5, bubble[3], 1e-3, "half a block over the head");
        assertEquals((int) (0.01F * 255), bubble[4], "it fades in by 0.01 a frame");
        // Each task name maps to an icon texture under the alien_202 GUI folder, and each must
        // come out as one 4-vertex quad.
        for (String task : new String[]{"wander", "owner_target", "stop_picking_up", "stay_here"}) {
            ask(clone, task);
            RenderType icon = RenderType.m_110473_(Untapped.id("textures/gui/aliens/alien_202/" + task + ".png"));
            assertEquals(4, render(world, clone, 10).buffers.get(icon).vertices.size(), task);
        }

        ask(clone, "follow");
        // Set one fade step above zero: this draw still shows the emptied bubble, and the next
        // one, with the fade at 0, draws only the body.
        clone.thoughtBubbleAnimation = 0.01F;
        buffers = render(world, clone, 10);
        // Comparing lists also checks the order in which the buffer map yields its keys, bubble
        // before body.
        assertEquals(List.of(BUBBLE, BODY), List.copyOf(buffers.buffers.keySet()), "a cleared thought leaves the empty bubble fading out");
        assertEquals(List.of(BODY), List.copyOf(render(world, clone, 10).buffers.keySet()), "until it is gone");
    }

    @Test
    void othersSeeNoBubbleAndTheSplitStartsAtTheOrigin() {
        TestWorld world = TestWorld.start();
        // This player owns the clone but is not the local player, so the viewer is not the owner.
        LocalPlayer other = new LocalPlayer(world.clientLevel, UUID.randomUUID(), "Other");
        other.m_6034_(0, 0, 0);
        world.clientLevel.m_7967_(other);
        SplixsonClone clone = clone(world, other.m_20148_());
        ask(clone, "wander");
        MultiBufferSource.BufferSource buffers = render(world, clone, 2);
        assertEquals(List.of(BODY), List.copyOf(buffers.buffers.keySet()), "only the owner sees the thought");
        double[] body = extent(buffers, BODY);
        // The split is the same 0.8 as for the owner, because the other player also stands at x 0.
        assertEquals(0.8, (body[0] + body[1]) / 2, 0.05, "the split is drawn for every viewer");

        clone.setCreatedByClone(UUID.randomUUID());
        // Once a creator clone is set, its x of 5 replaces the owner's as the start: 2 + 0.6 * 3 =
        // 3.8.
        clone.setCreatedByCloneX(5F);
        body = extent(render(world, clone, 2), BODY);
        assertEquals(2 + 0.6 * 3, (body[0] + body[1]) / 2, 0.05, "a clone split from a clone slides out of where that one stood");

        // Its random owner UUID matches no loaded entity, so no owner is found and the clone is
        // drawn at its own x and full width even at age 2.
        SplixsonClone stray = clone(world, UUID.randomUUID());
        assertNull(stray.m_269323_());
        body = extent(render(world, stray, 2), BODY);
        assertEquals(2, (body[0] + body[1]) / 2, 0.05, "no owner, no split");
        assertTrue(body[1] - body[0] > 0.5, "at full width");
    }
}
