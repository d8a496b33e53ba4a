/*
 * Holds one configurable setting, IN_WATER, which defaults to false, plus documentation text. Its
 * tick does nothing.
 */
package net.belvarel.untapped.ability;

import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.BooleanProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class MovementSensingAbility extends Ability {
	public static final PalladiumProperty<Boolean> IN_WATER = new BooleanProperty("in_water").configurable("Entity needs to be in water for you to sense them.");

	public MovementSensingAbility() {
		this.withProperty(IN_WATER, false);
	}

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
	}

	@Override
	public String getDocumentationDescription() {
		return "Makes entities that are moving glow for player's using this ability.";
	}
}
