// Stand-in for Palladium's AbilityUtil: queries over the ability instances of an entity's powers.
package net.threetag.palladium.power.ability;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.PowerManager;

public class AbilityUtil {
    private static Stream<AbilityInstance> all(LivingEntity entity) {
        return PowerManager.getPowerHandler(entity).stream()
                .flatMap(h -> h.getPowerHolders().values().stream())
                .flatMap(holder -> holder.getAbilities().values().stream());
    }

    public static List<AbilityInstance> getInstances(LivingEntity entity, Ability ability) {
        return all(entity).filter(i -> i.getConfiguration().getAbility() == ability).toList();
    }

    public static AbilityInstance getInstance(LivingEntity entity, ResourceLocation powerId, String abilityKey) {
        IPowerHolder holder = PowerManager.getPowerHandler(entity).map(h -> h.getPowerHolders().get(powerId)).orElse(null);
        return holder == null ? null : holder.getAbilities().get(abilityKey);
    }

    public static boolean isTypeEnabled(LivingEntity entity, Ability ability) {
        return getInstances(entity, ability).stream().anyMatch(AbilityInstance::isEnabled);
    }

    public static boolean isEnabled(LivingEntity entity, ResourceLocation powerId, String abilityKey) {
        AbilityInstance instance = getInstance(entity, powerId, abilityKey);
        return instance != null && instance.isEnabled();
    }

    public static boolean isUnlocked(LivingEntity entity, ResourceLocation powerId, String abilityKey) {
        AbilityInstance instance = getInstance(entity, powerId, abilityKey);
        return instance != null && instance.isUnlocked();
    }

    public static boolean hasPower(LivingEntity entity, ResourceLocation powerId) {
        return PowerManager.getPowerHandler(entity).map(h -> h.getPowerHolders().containsKey(powerId)).orElse(false);
    }
}
