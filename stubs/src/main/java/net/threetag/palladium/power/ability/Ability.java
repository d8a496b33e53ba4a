// Stand-in for Palladium's Ability: an ability type with default properties and firstTick/tick/lastTick hooks.
package net.threetag.palladium.power.ability;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.util.icon.IIcon;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;
import net.threetag.palladiumcore.registry.PalladiumRegistry;

public class Ability {
    public static final PalladiumRegistry<Ability> REGISTRY = PalladiumRegistry.create(Ability.class, new ResourceLocation("palladium", "abilities"));
    public static final PalladiumProperty<Component> TITLE = new PalladiumProperty<Component>("title") {
        public Class<Component> getType() { return Component.class; }
    }.configurable("Allows you to set a custom title for this ability");
    public static final PalladiumProperty<IIcon> ICON = new PalladiumProperty<IIcon>("icon") {
        public Class<IIcon> getType() { return IIcon.class; }
    }.configurable("Icon for the ability");
    public static final PalladiumProperty<AbilityDescription> DESCRIPTION = new PalladiumProperty<AbilityDescription>("description") {
        public Class<AbilityDescription> getType() { return AbilityDescription.class; }
    }.configurable("Description of the ability. Visible in ability menu.");

    private final PropertyManager propertyManager = new PropertyManager();

    public Ability() {
        this.withProperty(ICON, new ItemIcon(new ItemStack(Items.f_42585_)))
                .withProperty(TITLE, null)
                .withProperty(DESCRIPTION, null);
    }

    public <T> Ability withProperty(PalladiumProperty<T> property, T defaultValue) {
        this.propertyManager.register(property, defaultValue);
        return this;
    }

    public PropertyManager getPropertyManager() {
        return this.propertyManager;
    }

    public void registerUniqueProperties(PropertyManager manager) {
    }

    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
    }

    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
    }

    public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
    }

    public String getDocumentationDescription() {
        return "";
    }
}
