// Stand-in for Palladium's Power: an id and its abilities (each an ability type under a key, with its configuration).
package net.threetag.palladium.power;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityConfiguration;

public class Power {
    private final ResourceLocation id;
    private final Map<String, AbilityConfiguration> abilities = new LinkedHashMap<>();

    public Power(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public AbilityConfiguration addAbility(String key, Ability ability) {
        AbilityConfiguration configuration = new AbilityConfiguration(key, ability);
        this.abilities.put(key, configuration);
        return configuration;
    }

    public Map<String, AbilityConfiguration> getAbilities() {
        return Collections.unmodifiableMap(this.abilities);
    }
}
