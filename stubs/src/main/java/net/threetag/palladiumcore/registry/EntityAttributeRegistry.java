// Stand-in for PalladiumCore's EntityAttributeRegistry: attribute sets and additions handed to Forge's attribute events.
package net.threetag.palladiumcore.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;

public class EntityAttributeRegistry {
    private static final List<Creation> CREATIONS = new ArrayList<>();
    private static final List<Modification> MODIFICATIONS = new ArrayList<>();

    public static void register(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<AttributeSupplier.Builder> builder) {
        CREATIONS.add(new Creation(type, builder));
    }

    public static void registerModification(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<? extends Attribute> attribute) {
        MODIFICATIONS.add(new Modification(type, attribute));
    }

    public static void onCreation(EntityAttributeCreationEvent event) {
        CREATIONS.forEach(c -> event.put(c.type.get(), c.builder.get().m_22265_()));
    }

    public static void onModification(EntityAttributeModificationEvent event) {
        MODIFICATIONS.forEach(m -> event.add(m.type.get(), m.attribute.get()));
    }

    private record Creation(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<AttributeSupplier.Builder> builder) {
    }

    private record Modification(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<? extends Attribute> attribute) {
    }
}
