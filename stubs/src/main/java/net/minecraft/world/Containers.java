// Stand-in for Minecraft 1.20.1's net.minecraft.world.Containers: drops item stacks into the level as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
        }
    }

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        RandomSource random = level.f_46441_;
        double x0 = Math.floor(x) + random.m_188500_() * 0.75 + 0.125;
        double y0 = Math.floor(y) + random.m_188500_() * 0.75;
        double z0 = Math.floor(z) + random.m_188500_() * 0.75 + 0.125;
        while (!stack.m_41619_()) {
            ItemEntity item = new ItemEntity(level, x0, y0, z0, stack.m_41620_(random.m_188503_(21) + 10));
            // Gaussian spread here; the game uses a triangle distribution.
            item.m_20334_(random.m_188583_() * 0.05, random.m_188583_() * 0.05 + 0.2, random.m_188583_() * 0.05);
            level.m_7967_(item);
        }
    }
}
