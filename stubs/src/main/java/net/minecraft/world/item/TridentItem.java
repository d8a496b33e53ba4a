// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.TridentItem: a trident charged while held; a player's release throws it or (riptide) launches the player.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

/**
 * No attribute modifiers are declared, so a held trident adds none of vanilla's 8 attack damage or
 * its attack speed penalty.
 */
public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player) || m_8105_(stack) - timeLeft < 10) return;
        int riptide = EnchantmentHelper.m_44932_(stack);
        if (riptide > 0 && !player.m_20070_()) return;
        if (!level.f_46443_) {
            stack.m_41622_(1, player, p -> p.m_21190_(entity.m_7655_()));
            if (riptide == 0) {
                ThrownTrident trident = new ThrownTrident(level, player, stack);
                trident.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 1.0F);
                if (player.m_150110_().f_35937_) trident.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                level.m_7967_(trident);
                level.m_6269_(null, trident, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            }
        }
        // Vanilla's riptide launch also starts a 20-tick spin attack, lifts a grounded player
        // about 1.2 blocks and awards the item-used stat; this push does none of these.
        if (riptide > 0) {
            float yRot = player.m_146908_() * ((float) Math.PI / 180F);
            float xRot = player.m_146909_() * ((float) Math.PI / 180F);
            float x = -Mth.m_14031_(yRot) * Mth.m_14089_(xRot);
            float y = -Mth.m_14031_(xRot);
            float z = Mth.m_14089_(yRot) * Mth.m_14089_(xRot);
            float scale = 3.0F * ((1.0F + riptide) / 4.0F) / Mth.m_14116_(x * x + y * y + z * z);
            player.m_5997_(x * scale, y * scale, z * scale);
            level.m_6269_(null, player, riptide >= 3 ? SoundEvents.f_12519_ : riptide == 2 ? SoundEvents.f_12518_ : SoundEvents.f_12517_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41773_() >= stack.m_41776_() - 1) return InteractionResultHolder.m_19100_(stack);
        if (EnchantmentHelper.m_44932_(stack) > 0 && !player.m_20070_()) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }
}
