// Stand-in for net.minecraft.world.entity.player.Inventory: a player's 36 main slots, 4 armour slots and the offhand slot.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Inventory implements Container, Nameable {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    private final List<List<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); ++i) {
            if (f_35974_.get(i).m_41619_()) return i;
        }
        return -1;
    }

    /**
     * Unlike Minecraft, which tries the selected slot and then the offhand first, this stub
     * searches only the 36 main slots from index 0.
     */
    private int getSlotWithRemainingSpace(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); ++i) {
            ItemStack existing = f_35974_.get(i);
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, stack) && existing.m_41753_()
                    && existing.m_41613_() < Math.min(existing.m_41741_(), m_6893_())) return i;
        }
        return -1;
    }

    /**
     * Minecraft reports success and empties the stack for a player with instant build even when
     * nothing fits; this stub has no such case.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (stack.m_41768_()) {
            int slot = m_36062_();
            if (slot < 0) return false;
            f_35974_.set(slot, stack.m_41777_());
            stack.m_41764_(0);
            return true;
        }
        int remaining;
        do {
            remaining = stack.m_41613_();
            int slot = getSlotWithRemainingSpace(stack);
            if (slot < 0) slot = m_36062_();
            if (slot < 0) break;
            ItemStack existing = f_35974_.get(slot);
            if (existing.m_41619_()) {
                existing = stack.m_41777_();
                existing.m_41764_(0);
                f_35974_.set(slot, existing);
            }
            int moved = Math.min(stack.m_41613_(), Math.min(existing.m_41741_(), m_6893_()) - existing.m_41613_());
            if (moved <= 0) break;
            existing.m_41769_(moved);
            stack.m_41774_(moved);
        } while (!stack.m_41619_() && stack.m_41613_() < remaining);
        return stack.m_41613_() < remaining;
    }

    private List<ItemStack> compartmentOf(int slot) {
        for (List<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) return compartment;
            slot -= compartment.size();
        }
        return null;
    }

    private int indexIn(int slot) {
        for (List<ItemStack> compartment : compartments) {
            if (slot < compartment.size()) return slot;
            slot -= compartment.size();
        }
        return -1;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        List<ItemStack> compartment = compartmentOf(slot);
        if (compartment == null) return ItemStack.f_41583_;
        ItemStack stack = compartment.get(indexIn(slot));
        if (stack.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.m_41620_(amount);
        if (stack.m_41619_()) compartment.set(indexIn(slot), ItemStack.f_41583_);
        m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        List<ItemStack> compartment = compartmentOf(slot);
        if (compartment == null) return ItemStack.f_41583_;
        ItemStack stack = compartment.get(indexIn(slot));
        compartment.set(indexIn(slot), ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        List<ItemStack> compartment = compartmentOf(slot);
        if (compartment != null) compartment.set(indexIn(slot), stack);
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        List<ItemStack> compartment = compartmentOf(slot);
        return compartment == null ? ItemStack.f_41583_ : compartment.get(indexIn(slot));
    }

    @Override
    public Component m_7755_() {
        return Component.m_237115_("container.inventory");
    }

    /**
     * Empty here, unlike Minecraft, where it counts changes to the inventory.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return !f_35978_.m_213877_() && player.m_20280_(f_35978_) <= 64.0;
    }
}
