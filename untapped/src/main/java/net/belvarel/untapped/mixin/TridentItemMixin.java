/*
 * Gives splixson clones trident use when they release a charged trident. On the side where
 * f_46443_ is false, a trident without riptide is thrown as a new entity and the held item is used
 * up. A riptide trident instead launches the clone along its look direction with a spin attack and
 * a sound. The injection never cancels, so the original releaseUsing body still runs afterward.
 */
package net.belvarel.untapped.mixin;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TridentItem.class)
public abstract class TridentItemMixin {
    /**
     * Shadowed method: Mixin binds calls to the target's own m_8105_, so this 72000 body is never
     * executed.
     */
    @Shadow
    public int m_8105_(ItemStack p_40680_) {
        return 72000;
    }

    @Inject(at = @At("HEAD"), method = "releaseUsing")
    public void releaseUsing(ItemStack item, Level level, LivingEntity entity, int timeLeft, CallbackInfo ci) {
        if (entity instanceof SplixsonClone clone) {
            // charge is m_8105_(item) minus timeLeft, and anything below 10 is ignored. With 72000
            // and 71995 the charge is 5, and nothing happens.
            int charge = this.m_8105_(item) - timeLeft;
            if (charge >= 10) {
                int riptide = EnchantmentHelper.m_44932_(item);
                // A trident without riptide always acts. A riptide trident acts only when the
                // clone's m_20070_() is true.
                if (riptide <= 0 || clone.m_20070_()) {
                    // Item wear and the throw happen only when the level's f_46443_ flag is false.
                    if (!level.f_46443_) {
                        item.m_41622_(1, clone, p_40663_ -> p_40663_.m_21190_(entity.m_7655_()));
                        if (riptide == 0) {
                            ThrownTrident trident = new ThrownTrident(level, clone, item);
                            // Speed is 2.5 plus 0.5 per riptide level, which here is always 2.5
                            // since riptide is 0.
                            trident.m_37251_(clone, clone.m_146909_(), clone.m_146908_(), 0.0F, 2.5F + riptide * 0.5F, 1.0F);
                            // Clones with f_35937_ set throw a CREATIVE_ONLY trident, the same
                            // rule AbstractArrowMixin's setOwner injection assigns to clone
                            // owners.
                            if (clone.getAbilities().f_35937_) {
                                trident.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                            }

                            trident.m_5602_(clone);
                            level.m_7967_(trident);
                            level.m_6269_(null, trident, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
                            // Non-creative clones lose one item from MAIN_HAND_SLOT.
                            // updateHandsFromInventory then makes the held item follow the
                            // inventory change.
                            if (!clone.getAbilities().f_35937_) {
                                clone.inventory.m_7407_(SplixsonClone.MAIN_HAND_SLOT, 1);
                                clone.updateHandsFromInventory();
                            }
                        }
                    }

                    // Unlike the throw, the launch runs regardless of f_46443_.
                    if (riptide > 0) {
                        float yaw = clone.m_146908_();
                        float pitch = clone.m_146909_();
                        // The look vector comes from yaw and pitch in degrees. Yaw 0 and pitch 0
                        // give (0, 0, 1), with length 1.
                        float motionX = -Mth.m_14031_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
                        float motionY = -Mth.m_14031_(pitch * ((float)Math.PI / 180F));
                        float motionZ = Mth.m_14089_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
                        float length = Mth.m_14116_(motionX * motionX + motionY * motionY + motionZ * motionZ);
                        // Launch speed scales with riptide level: level 1 gives 1.5, level 3 gives
                        // 3.0, applied along the look vector normalised by its length.
                        float speed = 3.0F * ((1.0F + riptide) / 4.0F);
                        motionX *= speed / length;
                        motionY *= speed / length;
                        motionZ *= speed / length;
                        clone.m_5997_(motionX, motionY, motionZ);
                        clone.startAutoSpinAttack(20);
                        // When m_20096_() is true, an extra upward m_6478_ move of about 1.2 is
                        // made before the sound.
                        if (clone.m_20096_()) {
                            clone.m_6478_(MoverType.SELF, new Vec3(0.0D, 1.1999999284744263D, 0.0D));
                        }

                        SoundEvent sound;
                        // Sound by riptide level: f_12519_ for 3 or more, f_12518_ for 2, f_12517_
                        // for 1.
                        if (riptide >= 3) {
                            sound = SoundEvents.f_12519_;
                        } else if (riptide == 2) {
                            sound = SoundEvents.f_12518_;
                        } else {
                            sound = SoundEvents.f_12517_;
                        }

                        level.m_6269_(null, clone, sound, SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
            }
        }
    }
}
