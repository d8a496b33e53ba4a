// Stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes: each living entity type's attribute supplier (the player's and the armour stand's built in, the rest put by the loader).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import java.util.HashMap;
import java.util.Map;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = lookup(type);
        if (supplier == null) throw new IllegalStateException("No attribute supplier for entity type " + type);
        return supplier;
    }

    public static boolean m_22301_(EntityType<?> type) {
        return lookup(type) != null;
    }

    private static AttributeSupplier lookup(EntityType<?> type) {
        // The game's map holds a supplier for every one of its living entity types; this stub
        // builds just these three, lazily.
        if (!SUPPLIERS.containsKey(EntityType.f_20532_)) {
            SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
            SUPPLIERS.put(EntityType.f_20529_, LivingEntity.m_21183_().m_22265_());
            SUPPLIERS.put(EntityType.f_20501_, net.minecraft.world.entity.monster.Zombie.m_34328_().m_22265_());
        }
        return SUPPLIERS.get(type);
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        lookup(type);
        SUPPLIERS.put(type, supplier);
    }
}
