// Stand-in for net.minecraft.world.entity.npc.InventoryCarrier: a mob with an inventory that picks up items into it.
package net.minecraft.world.entity.npc;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public interface InventoryCarrier {
    SimpleContainer m_35311_();

    static void m_219611_(Mob mob, InventoryCarrier carrier, ItemEntity itemEntity) {
        ItemStack stack = itemEntity.m_32055_();
        if (mob.m_7252_(stack)) {
            SimpleContainer container = carrier.m_35311_();
            if (!container.m_19183_(stack)) return;
            mob.m_21053_(itemEntity);
            int count = stack.m_41613_();
            ItemStack rest = container.m_19173_(stack);
            mob.m_7938_(itemEntity, count - rest.m_41613_());
            if (rest.m_41619_()) itemEntity.m_146870_();
            else stack.m_41764_(rest.m_41613_());
        }
    }
}
