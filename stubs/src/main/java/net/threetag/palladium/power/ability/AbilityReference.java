// Stand-in for Palladium's AbilityReference: names an ability instance by its power id and ability key.
package net.threetag.palladium.power.ability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public record AbilityReference(ResourceLocation powerId, String abilityKey) {
    public AbilityInstance getEntry(LivingEntity entity) {
        return AbilityUtil.getInstance(entity, this.powerId, this.abilityKey);
    }
}
