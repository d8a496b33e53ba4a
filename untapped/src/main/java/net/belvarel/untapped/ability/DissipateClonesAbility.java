/*
 * While enabled, the server tells each of a player's clones, as listed by CloneUtil.getClones, to
 * dissipate. Clones that are already dissipating are skipped, so dissipateClone is not started on
 * them again. Users that are not players, and the client side, do nothing.
 */
package net.belvarel.untapped.ability;

import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

public class DissipateClonesAbility extends Ability {
	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(!entity.level().isClientSide()) {
			if(enabled) {
				if(entity instanceof Player player) {
					if(!CloneUtil.getClones(player).isEmpty()) {
						for (SplixsonClone clone : CloneUtil.getClones(player)) {
							if(!clone.isDissipating()) {
								clone.dissipateClone();
							}
						}
					}
				}
			}
		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Dissipates all of your clones.";
	}
}
