/*
 * Declares the mod's entity types in a Forge deferred register under the "untapped" namespace and
 * hands attribute factories to Palladium's registry. Each builder is wrapped in a supplier, so no
 * EntityType is built until the register is attached to an event bus through register and the
 * registry event fires. init is a separate step that wires attribute suppliers for two of the five
 * types.
 */
package net.belvarel.untapped.entity;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.projectile.Football;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.threetag.palladiumcore.registry.EntityAttributeRegistry;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "untapped");

    /**
     * Each type's description id is the full resource-location string from Untapped.id, for
     * example the string form of Untapped.id("splixson_clone") for the clone.
     */
    public static final RegistryObject<EntityType<SplixsonClone>> SPLIXSON_CLONE =
            ENTITIES.register("splixson_clone", () -> EntityType.Builder.m_20704_(SplixsonClone::new, MobCategory.CREATURE)
                    .m_20699_(0.54f, 1.62f)
                    .m_20712_(Untapped.id("splixson_clone").toString()));
    public static final RegistryObject<EntityType<VolaticusBiopsis>> VOLATICUS_BIOPSIS =
            ENTITIES.register("volaticus_biopsis", () -> EntityType.Builder.m_20704_(VolaticusBiopsis::new, MobCategory.MONSTER)
                    .m_20699_(1.2f, 0.8f)
                    .m_20719_()
                    .m_20720_()
                    .m_20712_(Untapped.id("volaticus_biopsis").toString()));
    public static final RegistryObject<EntityType<Ickthyperambuloid>> ICKTHYPERAMBULOID =
            ENTITIES.register("ickthyperambuloid", () -> EntityType.Builder.m_20704_(Ickthyperambuloid::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.8f)
                    .m_20712_(Untapped.id("ickthyperambuloid").toString()));
    public static final RegistryObject<EntityType<BiotsavartianBody>> BIOTSAVARTIAN_BODY =
            ENTITIES.register("biotsavartian_body", () -> EntityType.Builder.m_20704_(BiotsavartianBody::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.8f)
                    .m_20712_(Untapped.id("biotsavartian_body").toString()));
    public static final RegistryObject<EntityType<Football>> FOOTBALL =
            ENTITIES.register("football", () -> EntityType.Builder.<Football>m_20704_(Football::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20712_(Untapped.id("football").toString()));

    /**
     * Must be given the mod's event bus; until it is, none of the suppliers above run.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }

    /**
     * Only the clone and the biopsis get attribute suppliers here. The other three types get none
     * in this class.
     */
    public static void init() {
        EntityAttributeRegistry.register(SPLIXSON_CLONE, SplixsonClone::createAttributes);
        EntityAttributeRegistry.register(VOLATICUS_BIOPSIS, VolaticusBiopsis::createAttributes);

    }


}
