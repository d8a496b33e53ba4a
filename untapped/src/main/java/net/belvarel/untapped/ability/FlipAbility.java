/*
 * Pushes the entity forwards on every enabled tick. It first takes the entity off anything it
 * rides, then adds to its velocity the look direction scaled by POWER.
 */
package net.belvarel.untapped.ability;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class FlipAbility extends Ability {
	public static final PalladiumProperty<Float> POWER = new FloatProperty("power").configurable("The power of your flip.");

	public FlipAbility() {
		this.withProperty(POWER, 1.5F);
	}

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled) {
			if(entity.isPassenger()) {
				entity.stopRiding();
			}

			Vec3 lookAngle = entity.getLookAngle().normalize();
			// The y factor in multiply is 0, so the push has no vertical part. x and z come from
			// the full look vector. Looking level and straight along z with power 1.5 adds 1.5
			// along z, and looking 60 degrees down halves that to 0.75.
			entity.addDeltaMovement(new Vec3(lookAngle.x(), 0.4, lookAngle.z()).multiply(entry.getProperty(POWER), 0, entry.getProperty(POWER)));
			// Marks the velocity as changed so the new motion is sent to the client.
			entity.hasImpulse = true;
		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Flip forwards.";
	}
}
