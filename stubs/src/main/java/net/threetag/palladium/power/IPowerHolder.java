// Stand-in for Palladium's IPowerHolder: an entity's instance of one power, holding its ability instances by key.
package net.threetag.palladium.power;

import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.ability.AbilityInstance;

public interface IPowerHolder {
    LivingEntity getEntity();

    Power getPower();

    Map<String, AbilityInstance> getAbilities();
}
