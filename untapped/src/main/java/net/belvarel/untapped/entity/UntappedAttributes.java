/*
 * Registers two ranged attributes in the "untapped" namespace through Palladium's deferred
 * register. In init, it attaches both to EntityType.f_20532_.
 */
package net.belvarel.untapped.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.threetag.palladiumcore.registry.DeferredRegister;
import net.threetag.palladiumcore.registry.EntityAttributeRegistry;
import net.threetag.palladiumcore.registry.RegistrySupplier;

public class UntappedAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create("untapped", Registries.f_256728_);

    /**
     * Defaults to 0.0 and is limited to the range 0.0 to 2048.0. Its name key comes from
     * attributeName.
     */
    public static final RegistrySupplier<Attribute> DROP_ASSIST = ATTRIBUTES.register("drop_assist",
            () -> new RangedAttribute(attributeName("drop_assist"), 0.0, 0.0, 2048.0).m_22084_(true)
    );

    public static final RegistrySupplier<Attribute> SLIPPERINESS = ATTRIBUTES.register("slipperiness",
            () -> new RangedAttribute(attributeName("slipperiness"), 0.0, 0.0, 2048.0).m_22084_(true)
    );

    public static void init() {
        // The entity type is passed as a lambda, so it is read only when the registry calls it.
        EntityAttributeRegistry.registerModification(() -> EntityType.f_20532_, DROP_ASSIST);
        EntityAttributeRegistry.registerModification(() -> EntityType.f_20532_, SLIPPERINESS);
    }

    /**
     * Builds the key from a fixed prefix, so "drop_assist" becomes
     * "attribute.name.generic.untapped.drop_assist".
     */
    public static String attributeName(String name)
    {
        return "attribute.name.generic.untapped." + name;
    }

}
