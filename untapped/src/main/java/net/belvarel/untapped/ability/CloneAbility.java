/*
 * Calls SplixsonClone.summonClone for the entity on every enabled tick while its scoreboard value
 * under AlienEvo.Timer is below 5900.
 */
package net.belvarel.untapped.ability;

import java.util.Objects;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.scores.Scoreboard;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

public class CloneAbility extends Ability {

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		final Scoreboard scoreboard = entity.m_9236_().m_6188_();
		// The value is read before the enabled check, so a missing AlienEvo.Timer objective makes
		// requireNonNull throw even on disabled ticks.
		int timer = scoreboard.m_83471_(entity.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.Timer"))).m_83400_();
		if(enabled && timer < 5900){

			SplixsonClone.summonClone(entity);
			
		}
	}


	@Override
  	public String getDocumentationDescription() {
   		return "Summon a splixson clone of yourself.";
  	}
}
