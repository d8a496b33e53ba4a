/*
 * Renders a SplixsonClone on the client level through the entity render dispatcher. It then reads
 * back the SplixsonCloneModel that the renderer used, checking arm and head angles after each
 * change to the clone's held items, item use and flags. A fresh draw comes before each reading, so
 * every check reflects the state set just before it.
 */
package net.belvarel.untapped.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.client.renderer.entity.SplixsonCloneRenderer;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The clone model poses its arms from the clone's state as the renderer draws it. */
class SplixsonCloneModelTest {
    /**
     * Angles are in radians. The crossbow check is offset from a quarter turn.
     */
    private static final float HALF_PI = (float) Math.PI / 2;

    private static SplixsonCloneModel<?> draw(TestWorld world, SplixsonClone clone) {
        // Renders at the origin with zero yaw and partial tick, a new pose stack and buffer
        // source, and a packed light value, so the model is posed for this clone.
        world.client.m_91290_().m_114384_(clone, 0, 0, 0, 0F, 0F, new PoseStack(), new MultiBufferSource.BufferSource(), 0xF000F0);
        // The cast throws if the dispatcher maps the clone to any renderer other than
        // SplixsonCloneRenderer.
        return (SplixsonCloneModel<?>) ((SplixsonCloneRenderer) world.client.m_91290_().m_114382_(clone)).m_7200_();
    }

    @Test
    void armsFollowTheClonesState() {
        TestWorld world = TestWorld.start();
        SplixsonClone clone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), world.clientLevel);
        world.clientLevel.m_7967_(clone);
        // This model is baked apart from the renderer, to check the layer by itself.
        assertNotNull(new SplixsonCloneModel<>(new EntityModelSet().m_171103_(SplixsonCloneModel.MODEL_LAYER)).f_102811_, "the clone's own layer bakes a humanoid");

        clone.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42717_));
        SplixsonCloneModel<?> model = draw(world, clone);
        // f_102811_'s first angle is the head's plus 0.1 minus a quarter turn. Its second angle is
        // the head's less 0.3.
        assertEquals(-HALF_PI + model.f_102808_.f_104203_ + 0.1F, model.f_102811_.f_104203_, 1e-5, "a held crossbow is aimed");
        assertEquals(-0.3F + model.f_102808_.f_104204_, model.f_102811_.f_104204_, 1e-5);

        clone.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        clone.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
        // Using the off-hand shield sets isBlocking and turns f_102812_ in by π/6, while f_102811_
        // stays at 0.
        clone.m_6672_(InteractionHand.OFF_HAND);
        model = draw(world, clone);
        assertTrue(model.isBlocking);
        assertEquals(Math.PI / 6, model.f_102812_.f_104204_, 1e-5, "the shield arm turns in to block");
        assertEquals(0, model.f_102811_.f_104204_, 1e-5, "the other arm hangs free");

        // Once use stops, the next draw clears the flag.
        clone.m_21253_();
        model = draw(world, clone);
        assertFalse(model.isBlocking, "flags do not outlive the use");
        clone.setRestraining(true);
        model = draw(world, clone);
        assertEquals(-1.5F, model.f_102811_.f_104203_, 1e-6, "restraining reaches forward");
        assertEquals(-1.5F, model.f_102812_.f_104203_, 1e-6);

        clone.setRestraining(false);
        // Restraining is switched off first, so the lifted pose is the one being checked.
        clone.setIsPickUpTarget(true);
        assertEquals(-2.5F, draw(world, clone).f_102811_.f_104203_, 1e-6, "a lifted clone raises its arms");
        // The pick-up flag is still on when thrown is set, and the thrown pose shows anyway.
        clone.setWasThrown(true);
        model = draw(world, clone);
        assertEquals(0.5F, model.f_102811_.f_104205_, 1e-6, "a thrown clone spreads its arms");
        assertEquals(12F, model.f_102808_.f_104201_, 1e-6, "and lies flat");
    }
}
