// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayerGameMode (with Forge's removeBlock): a player breaking and using blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9246_;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9246_ = player;
    }

    public boolean m_9280_(BlockPos pos) {
        Level level = f_9246_.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        BlockEntity blockEntity = level.m_7702_(pos);
        ItemStack tool = f_9246_.m_21205_().m_41777_();
        // No Forge break event is posted and the tool takes no wear here, unlike the game's
        // destroyBlock.
        state.m_60734_().m_5707_(level, pos, state, f_9246_);
        boolean removed = level.m_7731_(pos, level.m_6425_(pos).m_76188_(), 3);
        if (removed && !f_9246_.m_7500_()) state.m_60734_().m_6240_(level, f_9246_, pos, state, blockEntity, tool);
        return removed;
    }

    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        // Forge posts the right click first; a cancelled one uses nothing
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit))) return InteractionResult.PASS;
        // A spectator is not handled apart here; the game only opens the block's menu for one.
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        if (!(player.m_36341_() && holding)) {
            InteractionResult result = level.m_8055_(hit.m_82425_()).m_60664_(level, player, hand, hit);
            if (result.m_19077_()) return result;
        }
        if (stack.m_41619_()) return InteractionResult.PASS;
        int count = stack.m_41613_();
        InteractionResult result = stack.m_41661_(new UseOnContext(player, hand, hit));
        if (player.m_7500_()) stack.m_41764_(count);
        return result;
    }
}
