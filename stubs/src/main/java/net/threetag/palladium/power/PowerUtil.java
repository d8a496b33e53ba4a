// Stand-in for Palladium's PowerUtil: the ids of the powers an entity currently holds.
package net.threetag.palladium.power;

import java.util.Collection;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class PowerUtil {
    public static Collection<ResourceLocation> getPowerIds(LivingEntity entity) {
        return PowerManager.getPowerHandler(entity).map(h -> List.copyOf(h.getPowerHolders().keySet())).orElse(List.of());
    }
}
