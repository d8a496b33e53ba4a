/*
 * Extends the melee attack goal so that a SplixsonClone rearranges its own inventory when the goal
 * starts and on every tick, as long as it has a target. The main hand takes whichever non-hand
 * stack scores strictly higher than the held one under getWeaponDamage, and the two stacks swap
 * places. The off hand takes the first shield found, unless it already holds a ShieldItem.
 * getWeaponDamage sums the stack's main-hand f_22281_ modifiers and otherwise falls back to the
 * damage value of its tool class.
 */
package net.belvarel.untapped.entity.ai.goal;

import com.google.common.collect.Multimap;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;

public class SplixsonAttackGoal extends MeleeAttackGoal {
    private final SplixsonClone mob;

    public SplixsonAttackGoal(SplixsonClone mob, double speedModifier, boolean followEvenIfNotSeen) {
        super(mob, speedModifier, followEvenIfNotSeen);
        this.mob = mob;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        equipBestWeaponAndShield();
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        equipBestWeaponAndShield();
    }

    private void equipBestWeaponAndShield() {
        LivingEntity target = this.mob.m_5448_();
        // Nothing moves while m_5448_ is null, so equipment changes only while the mob has a
        // target.
        if (target == null) return;

        // --- Swap Weapon ---
        ItemStack currentMain = mob.m_6844_(EquipmentSlot.MAINHAND);
        float currentDamage = getWeaponDamage(currentMain);

        int bestWeaponSlot = -1;
        // Starting from the held item's score means only a strictly better stack wins. Ties keep
        // the current weapon, and among equal candidates the first slot wins.
        float highestDamage = currentDamage;

        for (int i = 0; i < mob.inventory.m_6643_(); i++) {
            // The hand slots are inventory indices too, so they are skipped so that held items
            // aren't counted as candidates.
            if (i == SplixsonClone.MAIN_HAND_SLOT || i == SplixsonClone.OFF_HAND_SLOT) continue; // Skip main and offhand

            ItemStack stack = mob.inventory.m_8020_(i);
            if (stack.m_41619_()) continue;

            float damage = getWeaponDamage(stack);
            if (damage > highestDamage) {
                highestDamage = damage;
                bestWeaponSlot = i;
            }
        }

        if (bestWeaponSlot != -1) {
            ItemStack bestWeapon = mob.inventory.m_8020_(bestWeaponSlot);
            // An equal stack is not swapped in. Otherwise the previous main-hand stack is written
            // back into the chosen slot.
            if (!ItemStack.m_41728_(bestWeapon, currentMain)) {
                mob.inventory.m_6836_(bestWeaponSlot, currentMain.m_41777_());
                mob.setItemSlotCustom(SplixsonClone.MAIN_HAND_SLOT, bestWeapon.m_41777_());
            }
        }

        // --- Shield Logic ---
        ItemStack currentOff = mob.m_6844_(EquipmentSlot.OFFHAND);
        // No ranking happens here: the first ShieldItem slot found is used.
        if (!(currentOff.m_41720_() instanceof ShieldItem)) {
            int shieldSlot = -1;
            for (int i = 0; i < mob.inventory.m_6643_(); i++) {
                if (i == SplixsonClone.MAIN_HAND_SLOT || i == SplixsonClone.OFF_HAND_SLOT) continue;

                ItemStack stack = mob.inventory.m_8020_(i);
                if (!stack.m_41619_() && stack.m_41720_() instanceof ShieldItem) {
                    shieldSlot = i;
                    break;
                }
            }

            if (shieldSlot != -1) {
                ItemStack shield = mob.inventory.m_8020_(shieldSlot);
                // The off hand's previous stack, even an empty one, takes the shield's slot.
                mob.inventory.m_6836_(shieldSlot, currentOff.m_41777_());
                mob.setItemSlotCustom(SplixsonClone.OFF_HAND_SLOT, shield.m_41777_());
            }
        }
    }

    private float getWeaponDamage(ItemStack stack) {
        // Scores 0 for null or empty stacks, and for any item with no f_22281_ modifier that is
        // none of the five tool classes below.
        if (stack == null || stack.m_41619_()) return 0;

        // Check attribute modifiers first
        Multimap<Attribute, AttributeModifier> modifiers = stack.m_41638_(EquipmentSlot.MAINHAND);
        // Modifiers take precedence, and their m_22218_ values are summed. For example, 3.0 and
        // 1.5 give 4.5.
        if (modifiers.containsKey(Attributes.f_22281_)) {
            return (float) modifiers.get(Attributes.f_22281_)
                    .stream()
                    .mapToDouble(AttributeModifier::m_22218_)
                    .sum();
        }
        // Minecraft-specific weapons
        if(stack.m_41720_() instanceof SwordItem sword) return sword.m_43299_();
        if(stack.m_41720_() instanceof AxeItem axe) return axe.m_41008_();
        if(stack.m_41720_() instanceof PickaxeItem pickaxe) return pickaxe.m_41008_();
        if(stack.m_41720_() instanceof HoeItem hoe) return hoe.m_41008_();
        if(stack.m_41720_() instanceof ShovelItem shovel) return shovel.m_41008_();

        return 0;
    }
}
