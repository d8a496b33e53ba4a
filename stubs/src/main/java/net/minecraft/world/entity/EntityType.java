// Stand-in for net.minecraft.world.entity.EntityType: a registered kind of entity with its factory, category and size; built by EntityType.Builder.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ExperienceOrb> f_20570_ = register("experience_orb", Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = register("item", Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ = register("arrow", Builder.<net.minecraft.world.entity.projectile.Arrow>m_20704_(net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<Player> f_20532_ = register("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20698_().m_20716_().m_20699_(0.6F, 1.8F));
    public static final EntityType<net.minecraft.world.entity.decoration.ArmorStand> f_20529_ = register("armor_stand", Builder.<net.minecraft.world.entity.decoration.ArmorStand>m_20704_(net.minecraft.world.entity.decoration.ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F));
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> f_20501_ = register("zombie", Builder.<net.minecraft.world.entity.monster.Zombie>m_20704_(net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<net.minecraft.world.entity.projectile.ThrownTrident> f_20488_ = register("trident", Builder.<net.minecraft.world.entity.projectile.ThrownTrident>m_20704_(net.minecraft.world.entity.projectile.ThrownTrident::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    @Nullable
    private String descriptionId;
    @Nullable
    private Component description;

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(id);
        BuiltInRegistries.f_256780_.register(new ResourceLocation(id), type);
        return type;
    }

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return BuiltInRegistries.f_256780_.m_7981_(type);
    }

    @Nullable
    public T m_20615_(Level level) {
        // Creates through the factory with no feature-flag check, unlike Minecraft, which gives
        // null when the type's required features are disabled in the level.
        return factory.m_20721_(this, level);
    }

    public MobCategory m_20674_() {
        return category;
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    public String m_20675_() {
        ResourceLocation key = m_20613_(this);
        if (descriptionId == null && key != null) descriptionId = "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        if (descriptionId == null) return "entity.unregistered_sadface";
        return descriptionId;
    }

    public Component m_20676_() {
        if (description == null) description = Component.m_237115_(m_20675_());
        return description;
    }

    @Override
    public String toString() {
        return m_20675_();
    }

    // The raw type parameter and build's own type variable let an overloaded constructor
    // reference (VolaticusBiopsis::new) infer its type, which the vanilla signatures cannot.
    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        // fire immunity, spawn distance, summoning and saving rules are not modeled here
        public Builder<T> m_20698_() {
            return this;
        }

        public Builder<T> m_20716_() {
            return this;
        }

        public Builder<T> m_20719_() {
            return this;
        }

        public Builder<T> m_20720_() {
            return this;
        }

        @SuppressWarnings("unchecked")
        public <U extends T> EntityType<U> m_20712_(String id) {
            return (EntityType<U>) new EntityType<>(factory, category, dimensions);
        }
    }
}
