// Stand-in for Palladium's PowerManager: the known powers by id (what the addon's data would load), and each
// living entity's PowerHandler.
package net.threetag.palladium.power;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PowerManager {
    private static final Map<ResourceLocation, Power> POWERS = new HashMap<>();

    public static void register(Power power) {
        POWERS.put(power.getId(), power);
    }

    public static Power getPower(ResourceLocation id) {
        return POWERS.get(id);
    }

    public static Optional<PowerHandler> getPowerHandler(Entity entity) {
        return entity instanceof LivingEntity living ? Optional.of(PowerHandler.of(living)) : Optional.empty();
    }
}
