// Stand-in for Palladium's AnimationTimerAbility (palladium:animation_timer): a value that counts up to max_value
// while enabled and back down to 0 while disabled, read by AnimationUtil.
package net.threetag.palladium.power.ability;

import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.util.property.IntegerProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;
import net.threetag.palladium.util.property.SyncType;

public class AnimationTimerAbility extends Ability {
    public static final PalladiumProperty<Integer> MAX_VALUE = new IntegerProperty("max_value").configurable("The maximum value of the timer");
    public static final PalladiumProperty<Integer> VALUE = new IntegerProperty("value").sync(SyncType.NONE);
    public static final PalladiumProperty<Integer> PREV_VALUE = new IntegerProperty("prev_value").sync(SyncType.NONE);

    public AnimationTimerAbility() {
        this.withProperty(MAX_VALUE, 20);
    }

    @Override
    public void registerUniqueProperties(PropertyManager manager) {
        manager.register(VALUE, 0).register(PREV_VALUE, 0);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        int value = entry.getProperty(VALUE);
        entry.setUniqueProperty(PREV_VALUE, value);
        if (enabled && value < entry.getProperty(MAX_VALUE)) {
            entry.setUniqueProperty(VALUE, value + 1);
        } else if (!enabled && value > 0) {
            entry.setUniqueProperty(VALUE, value - 1);
        }
    }

    public float getAnimationValue(AbilityInstance entry, float partialTick) {
        float prev = entry.getProperty(PREV_VALUE);
        return (prev + (entry.getProperty(VALUE) - prev) * partialTick) / entry.getProperty(MAX_VALUE);
    }

    @Override
    public String getDocumentationDescription() {
        return "Counts a timer up while enabled and down while disabled, for animations.";
    }
}
