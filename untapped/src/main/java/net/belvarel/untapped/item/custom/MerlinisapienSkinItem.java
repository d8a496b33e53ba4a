/*
 * On the server, when AlienEvoUtil reports that the player has an omnitrix and does not yet have
 * alien 200, using the skin calls scanAlien with 200 and returns straight away. In every other
 * case it runs the base Item use handling and returns the stack with a different result holder.
 */
package net.belvarel.untapped.item.custom;

import net.belvarel.untapped.util.AlienEvoUtil;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class MerlinisapienSkinItem extends Item {
    public MerlinisapienSkinItem(Properties props) {
        super(props);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand usedHand) {
        ItemStack itemstack = player.m_21120_(usedHand);

        if (!level.f_46443_ && AlienEvoUtil.hasOmnitrix(player) && !AlienEvoUtil.hasAlien(player, 200)) {
            AlienEvoUtil.scanAlien(player, 200);

            return InteractionResultHolder.m_19090_(itemstack);
        }

        super.m_7203_(level, player, usedHand);

        return InteractionResultHolder.m_19098_(itemstack);
    }
}
