// Stand-in for Minecraft 1.20.1's net.minecraft.world.SimpleContainer: a fixed-size list of item stacks with change listeners.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final List<ItemStack> items;
    /**
     * No method here adds to this list, so it stays empty and m_6596_ notifies nobody; Minecraft's
     * class offers addListener for this.
     */
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        this.size = size;
        this.items = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < size ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        if (slot < 0 || slot >= size || items.get(slot).m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack split = items.get(slot).m_41620_(amount);
        if (items.get(slot).m_41619_()) items.set(slot, ItemStack.f_41583_);
        m_6596_();
        return split;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        // A slot outside the range gives an empty stack here, whereas Minecraft's version looks
        // the slot up directly and throws.
        if (slot < 0 || slot >= size) return ItemStack.f_41583_;
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    public boolean m_19183_(ItemStack stack) {
        for (ItemStack s : items) {
            if (s.m_41619_() || ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) return true;
        }
        return false;
    }

    public ItemStack m_19173_(ItemStack stack) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack remaining = stack.m_41777_();
        for (int i = 0; i < size && !remaining.m_41619_(); i++) {
            ItemStack s = items.get(i);
            if (ItemStack.m_150942_(s, remaining)) {
                int move = Math.min(remaining.m_41613_(), Math.min(m_6893_(), s.m_41741_()) - s.m_41613_());
                if (move > 0) {
                    s.m_41769_(move);
                    remaining.m_41774_(move);
                    m_6596_();
                }
            }
        }
        for (int i = 0; i < size && !remaining.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                m_6836_(i, remaining.m_41777_());
                remaining.m_41764_(0);
            }
        }
        return remaining.m_41619_() ? ItemStack.f_41583_ : remaining;
    }

    @Override
    public int m_6643_() {
        return size;
    }

    @Override
    public void m_6596_() {
        for (ContainerListener l : listeners) l.m_5757_(this);
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public String toString() {
        return items.stream().filter(s -> !s.m_41619_()).toList().toString();
    }
}
