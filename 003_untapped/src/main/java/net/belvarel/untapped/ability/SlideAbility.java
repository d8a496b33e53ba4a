package net.belvarel.untapped.ability;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class SlideAbility extends Ability {
	public static final PalladiumProperty<Float> POWER = new FloatProperty("power").configurable("The power of your slide.");
	/**
	 * Direction and speed are kept on the ability object, so they are shared by every user of it.
	 */
	private Vec3 lookAngle;
	private float slideSpeed;

	public SlideAbility() {
		this.withProperty(POWER, 1.5F);
	}

	@Override
	public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled) {
			// Direction is fixed at the first tick; turning during the slide does not steer it.
			lookAngle = entity.getLookAngle().normalize();
			slideSpeed = entry.getProperty(POWER);
		}
	}

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled) {
			// Hitting a wall stops both the push and the speed decay, so the speed is kept while
			// blocked.
			if(!entity.horizontalCollision) {
				// Vertical motion is kept so gravity and jumps still apply.
				entity.setDeltaMovement(new Vec3(lookAngle.scale(slideSpeed).x(), entity.getDeltaMovement().y(), lookAngle.scale(slideSpeed).z()));
				entity.hasImpulse = true;
				// Speed drops by 0.01 each tick, so the default 1.5 reaches 0 after 150 ticks and
				// then goes negative, sliding backwards.
				slideSpeed -= 0.01F;
			}
		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Slide in the direction your facing.";
	}
}
