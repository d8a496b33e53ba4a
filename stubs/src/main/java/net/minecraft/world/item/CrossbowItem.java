// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.CrossbowItem: loads ammunition into the stack's tag when drawn, shoots it as arrows.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Properties properties) {
        super(properties);
    }

    @Override
    public Predicate<ItemStack> m_6437_() {
        return f_43006_;
    }

    @Override
    public Predicate<ItemStack> m_6442_() {
        return f_43005_;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_40932_(stack)) {
            // The power is always 3.15 here; vanilla lowers it when a firework is loaded.
            m_40887_(level, player, hand, stack, 3.15F, 1.0F);
            return InteractionResultHolder.m_19096_(stack);
        }
        if (!player.m_6298_(stack).m_41619_() || player.m_150110_().f_35937_) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        int used = m_8105_(stack) - timeLeft;
        if (Math.min(1.0F, (float) used / m_40939_(stack)) >= 1.0F && !m_40932_(stack) && tryLoadProjectiles(entity, stack)) {
            m_40884_(stack, true);
        }
    }

    private static boolean tryLoadProjectiles(LivingEntity shooter, ItemStack crossbow) {
        boolean creative = shooter instanceof Player player && player.m_150110_().f_35937_;
        ItemStack ammo = shooter.m_6298_(crossbow);
        if (ammo.m_41619_() && creative) ammo = new ItemStack(Items.f_42412_);
        if (ammo.m_41619_()) return false;
        // One projectile only; vanilla loads three when the crossbow has Multishot.
        ItemStack loaded = creative ? ammo.m_41777_() : ammo.m_41620_(1);
        loaded.m_41764_(1);
        ListTag list = crossbow.m_41784_().m_128437_("ChargedProjectiles", 10);
        list.add(loaded.m_41739_(new CompoundTag()));
        crossbow.m_41784_().m_128365_("ChargedProjectiles", list);
        return true;
    }

    private static List<ItemStack> chargedProjectiles(ItemStack crossbow) {
        List<ItemStack> result = new ArrayList<>();
        if (crossbow.m_41783_() == null) return result;
        ListTag list = crossbow.m_41783_().m_128437_("ChargedProjectiles", 10);
        for (int i = 0; i < list.size(); i++) result.add(ItemStack.m_41712_(list.m_128728_(i)));
        return result;
    }

    public static void m_40887_(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow, float velocity, float inaccuracy) {
        List<ItemStack> projectiles = chargedProjectiles(crossbow);
        for (int i = 0; i < projectiles.size(); i++) {
            ItemStack ammo = projectiles.get(i);
            if (ammo.m_41619_() || level.f_46443_) continue;
            float angle = i == 0 ? 0.0F : i == 1 ? -10.0F : 10.0F;
            // Any non-arrow ammo, such as a firework, flies as an arrow of the fallback item here;
            // vanilla launches a firework rocket.
            ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem a ? a : (ArrowItem) Items.f_42412_;
            // The arrow is not set critical, crossbow-shot or piercing here, as vanilla does.
            AbstractArrow arrow = arrowItem.m_6394_(level, ammo, shooter);
            boolean creative = shooter instanceof Player player && player.m_150110_().f_35937_;
            if (creative || i > 0) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            if (shooter instanceof CrossbowAttackMob mob) {
                mob.m_5811_(mob.m_5448_(), crossbow, arrow, angle);
            } else {
                arrow.m_37251_(shooter, shooter.m_146909_(), shooter.m_146908_() + angle, 0.0F, velocity, inaccuracy);
            }
            // Always one durability per shot; vanilla takes three for a firework.
            crossbow.m_41622_(1, shooter, e -> e.m_21190_(hand));
            level.m_7967_(arrow);
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        if (crossbow.m_41783_() != null) crossbow.m_41783_().m_128473_("ChargedProjectiles");
        m_40884_(crossbow, false);
    }

    public static boolean m_40932_(ItemStack stack) {
        return stack.m_41783_() != null && stack.m_41783_().m_128471_("Charged");
    }

    public static void m_40884_(ItemStack stack, boolean charged) {
        stack.m_41784_().m_128379_("Charged", charged);
    }

    public static int m_40939_(ItemStack stack) {
        int quickCharge = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
        return quickCharge == 0 ? 25 : 25 - 5 * quickCharge;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.CROSSBOW;
    }
}
