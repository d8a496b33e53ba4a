// Stand-in for Palladium's AbilityConfiguration: one ability of a power under its key, with its configured properties.
package net.threetag.palladium.power.ability;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;

public class AbilityConfiguration {
    private final String key;
    private final Ability ability;
    private final PropertyManager propertyManager = new PropertyManager();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AbilityConfiguration(String key, Ability ability) {
        this.key = key;
        this.ability = ability;
        ability.getPropertyManager().values().forEach((property, value) -> this.propertyManager.register((PalladiumProperty) property, value));
    }

    public String getKey() {
        return this.key;
    }

    public Ability getAbility() {
        return this.ability;
    }

    public <T> T get(PalladiumProperty<T> property) {
        return this.propertyManager.get(property);
    }

    public <T> AbilityConfiguration set(PalladiumProperty<T> property, T value) {
        this.propertyManager.set(property, value);
        return this;
    }

    public Component getDisplayName() {
        Component title = this.get(Ability.TITLE);
        ResourceLocation id = Ability.REGISTRY.getKey(this.ability);
        if (title != null) {
            return title;
        }
        return id == null ? Component.m_237113_(this.key) : Component.m_237115_("ability." + id.m_135827_() + "." + id.m_135815_());
    }
}
