/*
 * For each of two spawn eggs, uses the egg on a block top and expects exactly one mob of the
 * matching class nearby. It then reads the X rotation of four limb bones from the GeckoLib model
 * after a render. The limbs must be still while the mob stands, swing in a diagonal gait after it
 * is pushed along x for six ticks, and rest again once its health is 0. The bone names are passed
 * in the order right arm, left arm, right leg, left leg, and pose() returns the rotations in that
 * order.
 */
package net.belvarel.untapped.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.item.UntappedItems;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The Ickthyperambuloid and the Biotsavartian body come from their spawn eggs, walk as plain mobs, and their GeckoLib models swing the limbs from the walk cycle. */
class IckthyperambuloidTest {
    @BeforeAll
    static void load() {
        // Starts a world before any test; check() still starts its own world for each egg.
        TestWorld.start();
    }

    @Test
    void spawnEggsMakeMobsWhoseModelsSwingTheLimbsWhileWalking() {
        // The two models name their limb bones differently, so the names are passed in for each
        // egg.
        check(UntappedItems.ICKTHYPERAMBULOID_SPAWN_EGG.get(), Ickthyperambuloid.class, "right_arm", "left_arm", "right_leg", "left_leg");
        check(UntappedItems.BIOTSAVARTIAN_BODY_SPAWN_EGG.get(), BiotsavartianBody.class, "armorRightArm", "armorLeftArm", "armorRightLeg", "armorLeftLeg");
    }

    private static <T extends PathfinderMob> void check(Item egg, Class<T> type, String... limbs) {
        TestWorld world = TestWorld.start();
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(egg));
        BlockPos ground = new BlockPos(4, -1, 4);
        // The hit is on the top face of the block at y -1, so the mob appears on the block above
        // it.
        world.player.m_21205_().m_41661_(new UseOnContext(world.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82528_(ground), Direction.UP, ground, false)));
        List<T> mobs = world.level.m_45976_(type, world.player.m_20191_().m_82400_(16));
        assertEquals(1, mobs.size(), type.getSimpleName());
        T mob = mobs.get(0);

        // The cast holds only if the entity's renderer is a GeckoLib entity renderer, which is
        // where the model with named bones comes from.
        GeoEntityRenderer<?> renderer = (GeoEntityRenderer<?>) world.client.m_91290_().m_114382_(mob);
        GeoModel<?> model = renderer.getGeoModel();
        float[] standing = pose(world, mob, model, limbs);
        assertEquals(0F, standing[0], 1e-6F, "no swing while standing");
        for (int i = 0; i < 6; i++) {
            // The velocity is set again every tick so the mob keeps moving along +x for all six
            // ticks, and its walk cycle runs.
            mob.m_20256_(new Vec3(0.3, 0, 0));
            world.tick(1);
        }
        assertTrue(mob.m_20185_() > 5.5, "it walked");
        float[] walking = pose(world, mob, model, limbs);
        assertNotEquals(0F, walking[0], "the right arm swings");
        // In the array, index 0 is the right arm, 1 the left arm, 2 the right leg and 3 the left
        // leg, so a walking gait gives r-arm = -l-arm = -r-leg = l-leg.
        assertEquals(-walking[0], walking[1], 1e-5F, "arms swing opposite");
        assertEquals(walking[1], walking[2], 1e-5F, "the right leg swings with the left arm");
        assertEquals(walking[0], walking[3], 1e-5F, "the left leg swings with the right arm");

        // With health set to 0 and nothing else changed, the render below must return the limbs to
        // rest.
        mob.m_21153_(0F);
        assertEquals(0F, pose(world, mob, model, limbs)[0], 1e-6F, "a dead mob's limbs rest");
    }

    private static float[] pose(TestWorld world, PathfinderMob mob, GeoModel<?> model, String... limbs) {
        // Bone rotations are only brought up to date when the entity is drawn, so the render comes
        // before the read. A partial tick of 1 and a throwaway buffer source are used.
        world.client.m_91290_().m_114384_(mob, 0, 0, 0, 0F, 1F, new PoseStack(), new MultiBufferSource.BufferSource(), 0xF000F0);
        float[] rotations = new float[limbs.length];
        for (int i = 0; i < limbs.length; i++) {
            CoreGeoBone bone = model.getAnimationProcessor().getBone(limbs[i]);
            rotations[i] = bone.getRotX();
        }
        return rotations;
    }
}
