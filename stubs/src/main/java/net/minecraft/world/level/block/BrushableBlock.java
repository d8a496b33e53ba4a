// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.BrushableBlock: suspicious sand/gravel, brushed into its plain block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BrushableBlock extends BaseEntityBlock {
    public static final IntegerProperty f_276489_ = BlockStateProperties.f_271481_;
    private final Block turnsInto;
    private final SoundEvent brushSound;

    /**
     * brushCompletedSound is ignored, while vanilla keeps it for the finished-brush sound;
     * vanilla's falling like sand is also absent.
     */
    public BrushableBlock(Block turnsInto, Properties properties, SoundEvent brushSound, SoundEvent brushCompletedSound) {
        super(properties);
        this.turnsInto = turnsInto;
        this.brushSound = brushSound;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_276489_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_276489_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BrushableBlockEntity(pos, state);
    }

    public Block m_277144_() {
        return turnsInto;
    }

    public SoundEvent m_276856_() {
        return brushSound;
    }
}
