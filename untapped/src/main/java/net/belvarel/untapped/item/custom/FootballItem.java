/*
 * Throwable football that uses a hold-and-release cycle. Using the item only starts the use in
 * that hand. The thrown projectile comes from the release handler, and only after the hold has
 * lasted at least 10 ticks. The server side spawns the Football entity, plays a sound and uses up
 * one item. This applies to players and to SplixsonClone holders, whose stack is taken from their
 * own inventory slot. A player holder gets the use stat on both sides.
 */
package net.belvarel.untapped.item.custom;

import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.entity.projectile.Football;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class FootballItem extends Item {
    public FootballItem(Properties props) {
        super(props);
    }

    @Override
    public @NotNull UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 72000 ticks is one hour at 20 ticks per second. The release handler subtracts the
        // remaining time from this value to get how long the item was held.
        return 72000;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand usedHand) {
        ItemStack itemstack = player.m_21120_(usedHand);

        // Only starts the hold. Nothing is thrown until release.
        player.m_6672_(usedHand);

        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        // Subtracting the remaining ticks from the maximum gives ticks held. Released after 5
        // ticks, ticksHeld is 5 and nothing is thrown.
        int ticksHeld = this.m_8105_(stack) - timeCharged;

        // Released after exactly 10 ticks, ticksHeld is 10 and the ball is thrown, since the test
        // is inclusive.
        if (ticksHeld >= 10) {
            // Spawning, the sound and the stack changes happen only where this level flag is
            // false. The stat award below runs on both sides.
            if (!level.f_46443_) {
                stack.m_41622_(1, entity, (living) -> {
                    living.m_21190_(entity.m_7655_());
                });

                Football thrownFootball = new Football(level, entity);

                thrownFootball.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, 1f, 1.0F);

                level.m_7967_(thrownFootball);
                // The pitch is 0.4F divided by (random × 0.4F + 0.8F). A random value of 0.5 gives
                // 0.4 / 1.0 = 0.4.
                level.m_6269_(null, thrownFootball, SoundEvents.f_12473_, SoundSource.NEUTRAL, 0.5f, 0.4F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

                // A player loses one item unless the flag on their abilities is set.
                if (entity instanceof Player player && !player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                // A clone's stack is reduced in its own inventory at MAIN_HAND_SLOT.
                // updateHandsFromInventory is then called so the hands are refreshed after the
                // slot changes.
                if (entity instanceof SplixsonClone clone && !clone.getAbilities().f_35937_) {
                    clone.inventory.m_7407_(SplixsonClone.MAIN_HAND_SLOT, 1);
                    clone.updateHandsFromInventory();
                }
            }

            if (entity instanceof Player player) {
                player.m_36246_(Stats.f_12982_.m_12902_(this));
            }
        }
    }
}
