// Stand-in for Palladium's AnimationUtil: reads the progress (0..1) of an animation timer ability.
package net.threetag.palladium.client.model.animation;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.power.ability.AnimationTimerAbility;

public class AnimationUtil {
    public static float getAnimationTimerAbilityValue(LivingEntity entity, ResourceLocation powerId, String abilityKey, float partialTick) {
        AbilityInstance entry = AbilityUtil.getInstance(entity, powerId, abilityKey);
        if (entry != null && entry.getConfiguration().getAbility() instanceof AnimationTimerAbility timer) {
            return timer.getAnimationValue(entry, partialTick);
        }
        return 0F;
    }
}
