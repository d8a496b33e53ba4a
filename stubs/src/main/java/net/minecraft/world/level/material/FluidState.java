// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FluidState: a fluid at a position with its amount.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;
    private final boolean source;
    private final int amount;

    FluidState(Fluid type, boolean source, int amount) {
        this.type = type;
        this.source = source;
        this.amount = amount;
    }

    public boolean m_76178_() {
        return type == Fluids.f_76191_;
    }

    public boolean m_76170_() {
        return source;
    }

    public boolean m_192917_(Fluid fluid) {
        return type == fluid;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return type.m_205067_(tag);
    }

    public float m_76182_() {
        return amount / 9.0F;
    }

    public float m_76155_(BlockGetter level, BlockPos pos) {
        return level.m_6425_(pos.m_7494_()).m_192917_(type) && !m_76178_() ? 1.0F : m_76182_();
    }

    /**
     * Gives the block's default state whatever the amount; Minecraft sets the liquid block's level
     * from this fluid state.
     */
    public BlockState m_76188_() {
        return type.legacyBlock();
    }
}
