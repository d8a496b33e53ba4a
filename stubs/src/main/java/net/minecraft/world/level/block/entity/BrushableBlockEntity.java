// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BrushableBlockEntity: counts brushes; at 10 it drops its item and the block turns plain.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BrushableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BrushableBlockEntity extends BlockEntity {
    private int brushCount;
    private long brushCountResetsAtTick;
    private long coolDownEndsAtTick;
    private ItemStack item = ItemStack.f_41583_;
    private Direction hitDirection;

    public BrushableBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BRUSHABLE_BLOCK, pos, state);
    }

    public boolean m_276923_(long gameTime, Player player, Direction direction) {
        if (hitDirection == null) hitDirection = direction;
        // The count drops straight to 0 on the first brush after its 40-tick window, whereas
        // vanilla lowers it through scheduled block ticks and updates dusted as it falls; this
        // stub schedules no tick.
        if (gameTime >= brushCountResetsAtTick) brushCount = 0;
        brushCountResetsAtTick = gameTime + 40L;
        // Vanilla also unpacks the loot table here before counting; this stub only ever drops the
        // stored item.
        if (gameTime < coolDownEndsAtTick || f_58857_ == null || f_58857_.f_46443_) return false;
        coolDownEndsAtTick = gameTime + 10L;
        int before = completionState();
        if (++brushCount >= 10) {
            brushingCompleted();
            return true;
        }
        int after = completionState();
        if (before != after) f_58857_.m_7731_(f_58858_, m_58900_().m_61124_(BlockStateProperties.f_271481_, after), 3);
        return false;
    }

    private void brushingCompleted() {
        if (!item.m_41619_()) {
            Direction d = hitDirection == null ? Direction.UP : hitDirection;
            ItemEntity drop = new ItemEntity(f_58857_, f_58858_.m_123341_() + 0.5 + d.m_122429_() * 0.6, f_58858_.m_123342_() + 0.5 + d.m_122430_() * 0.6, f_58858_.m_123343_() + 0.5 + d.m_122431_() * 0.6, item.m_41620_(item.m_41613_()));
            f_58857_.m_7967_(drop);
            item = ItemStack.f_41583_;
        }
        BlockState state = m_58900_();
        f_58857_.m_46796_(3008, f_58858_, Block.m_49956_(state));
        Block turnsInto = state.m_60734_() instanceof BrushableBlock brushable ? brushable.m_277144_() : net.minecraft.world.level.block.Blocks.f_50016_;
        f_58857_.m_7731_(f_58858_, turnsInto.m_49966_(), 3);
    }

    private int completionState() {
        return brushCount == 0 ? 0 : brushCount < 3 ? 1 : brushCount < 6 ? 2 : 3;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        item = tag.m_128441_("item") ? ItemStack.m_41712_(tag.m_128469_("item")) : ItemStack.f_41583_;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        if (!item.m_41619_()) tag.m_128365_("item", item.m_41739_(new CompoundTag()));
    }
}
