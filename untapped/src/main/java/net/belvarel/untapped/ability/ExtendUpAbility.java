/*
 * Stretches the entity upwards through Pehkui scale data. On the first tick, hitbox height and eye
 * height are both set to LENGTH. On the last tick both are put back to 1. tick does nothing, so
 * the scale holds for as long as the ability runs.
 */
package net.belvarel.untapped.ability;

import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

import virtuoel.pehkui.api.ScaleTypes;

public class ExtendUpAbility extends Ability {
	public static final PalladiumProperty<Float> LENGTH = new FloatProperty("length").configurable("The length of how much you extend.");

	public ExtendUpAbility() {
		// Defaults to 2, which doubles the hitbox height and the eye height.
		this.withProperty(LENGTH, 2F);
	}

	@Override
	public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled) {
			// Sets the 15 tick transition delay before the new scale, so the stretch eases in over
			// 15 ticks instead of jumping.
			ScaleTypes.HITBOX_HEIGHT.getScaleData(entity).setScaleTickDelay(15);
			ScaleTypes.EYE_HEIGHT.getScaleData(entity).setScaleTickDelay(15);
			ScaleTypes.HITBOX_HEIGHT.getScaleData(entity).setScale(entry.getProperty(LENGTH));
			// Eye height is scaled by the same factor as the hitbox, so the view stays at the top
			// of the stretched body.
			ScaleTypes.EYE_HEIGHT.getScaleData(entity).setScale(entry.getProperty(LENGTH));
		}
	}

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
	}

	@Override
	public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled) {
			// A delay of 0 makes the return to normal height instant.
			ScaleTypes.HITBOX_HEIGHT.getScaleData(entity).setScaleTickDelay(0);
			ScaleTypes.EYE_HEIGHT.getScaleData(entity).setScaleTickDelay(0);
			ScaleTypes.HITBOX_HEIGHT.getScaleData(entity).setScale(1f);
			ScaleTypes.EYE_HEIGHT.getScaleData(entity).setScale(1f);
		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Extend upwards.";
	}
}
