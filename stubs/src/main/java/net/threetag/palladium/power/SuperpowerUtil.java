// Stand-in for Palladium's SuperpowerUtil: reads and changes the superpower ids an entity holds.
package net.threetag.palladium.power;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class SuperpowerUtil {
    public static List<ResourceLocation> getSuperpowerIds(LivingEntity entity) {
        return PowerManager.getPowerHandler(entity).map(h -> List.copyOf(h.getSuperpowers())).orElse(List.of());
    }

    public static boolean hasSuperpower(LivingEntity entity, ResourceLocation id) {
        return PowerManager.getPowerHandler(entity).map(h -> h.getSuperpowers().contains(id)).orElse(false);
    }

    public static boolean addSuperpower(LivingEntity entity, ResourceLocation id) {
        return PowerManager.getPowerHandler(entity).map(h -> h.addSuperpower(id)).orElse(false);
    }

    public static boolean removeSuperpower(LivingEntity entity, ResourceLocation id) {
        return PowerManager.getPowerHandler(entity).map(h -> h.removeSuperpower(id)).orElse(false);
    }

    public static int removeSuperpowersByIds(LivingEntity entity, Predicate<ResourceLocation> predicate) {
        return PowerManager.getPowerHandler(entity).map(h -> h.removeSuperpowers(predicate)).orElse(0);
    }
}
