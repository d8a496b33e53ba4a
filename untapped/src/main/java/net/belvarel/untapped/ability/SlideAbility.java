/*
 * Slides the entity along the direction it faced when the ability began. firstTick stores the
 * normalized look direction and a starting speed equal to POWER in this instance's unique
 * properties. Each enabled tick then sets the horizontal velocity to direction times speed, keeps
 * the vertical velocity, and lowers the stored speed.
 */
package net.belvarel.untapped.ability;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;
import net.threetag.palladium.util.property.SyncType;
import net.threetag.palladium.util.property.Vec3Property;

public class SlideAbility extends Ability {
	public static final PalladiumProperty<Float> POWER = new FloatProperty("power").configurable("The power of your slide.");
	/**
	 * Direction and speed are kept per entity, in unique properties of its ability instance.
	 */
	public static final PalladiumProperty<Vec3> LOOK_ANGLE = new Vec3Property("look_angle").sync(SyncType.NONE);
	/**
	 * Registered at 0 and given its real starting value in firstTick, so tick depends on firstTick
	 * having run first.
	 */
	public static final PalladiumProperty<Float> SLIDE_SPEED = new FloatProperty("slide_speed").sync(SyncType.NONE);

	public SlideAbility() {
		this.withProperty(POWER, 1.5F);
	}

	public void registerUniqueProperties(PropertyManager manager) {
		manager.register(LOOK_ANGLE, Vec3.ZERO);
		manager.register(SLIDE_SPEED, 0F);
	}

	@Override
	public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled) {
			// The direction is fixed here, so turning during the slide does not steer it. It
			// includes pitch, so starting 60 degrees downwards halves the horizontal speed.
			entry.setUniqueProperty(LOOK_ANGLE, entity.getLookAngle().normalize());
			entry.setUniqueProperty(SLIDE_SPEED, entry.getProperty(POWER));
		}
	}

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled) {
			// Against a wall the velocity is not overwritten and the speed does not drop, so the
			// slowdown pauses while the entity is blocked.
			if(!entity.horizontalCollision) {
				Vec3 lookAngle = entry.getProperty(LOOK_ANGLE);
				float slideSpeed = entry.getProperty(SLIDE_SPEED);
				// Replaces the horizontal velocity instead of adding to it, while the kept y
				// component leaves gravity and jumps working. With power 1.5 looking level, the
				// entity moves 1.5 blocks per tick at first.
				entity.setDeltaMovement(new Vec3(lookAngle.scale(slideSpeed).x(), entity.getDeltaMovement().y(), lookAngle.scale(slideSpeed).z()));
				entity.hasImpulse = true;
				// Speed drops by 0.01 each tick, so the default 1.5 reaches 0 after 150 ticks and
				// stays there.
				entry.setUniqueProperty(SLIDE_SPEED, Math.max(slideSpeed - 0.01F, 0F));
			}
		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Slide in the direction your facing.";
	}
}
