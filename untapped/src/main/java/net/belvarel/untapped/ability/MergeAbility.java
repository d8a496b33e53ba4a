/*
 * Merges a player's clones back into the player when they touch. Each tick, the server finds the
 * player's own clones in the player's box, grown by 0.01, and merges each clone that is not
 * dissipating, with a low pickup sound. A clone that was riding or carrying the player also sets
 * the cooldown to 10. This pauses merge checks for every user of this ability object.
 */
package net.belvarel.untapped.ability;

import java.util.Objects;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

public class MergeAbility extends Ability {
	/**
	 * Counts down one per tick; while above 0 no merge is checked. It is shared by every user of
	 * this ability, as the one ability object serves them all.
	 */
	public int cooldown;

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		// The countdown runs whether or not the ability is enabled, and every tick call lowers it,
		// so two users make it fall twice per game tick.
		if(cooldown > 0) {
			cooldown--;
		} else {
			if(enabled) {
				if (entity instanceof Player player) {
					Level level = player.level();
					// The 0.01 growth also catches clones that only touch the player's box without
					// overlapping it.
					var clonesIntersecting = level.getEntitiesOfClass(SplixsonClone.class, player.getBoundingBox().inflate(0.01),  clone -> Objects.equals(clone.getOwnerUUID(), player.getUUID()));
					clonesIntersecting.forEach(collidableClone -> {
						if(!level.isClientSide()) {
							if(!collidableClone.isDissipating()) {
								// Pitch 0 plays the pickup sound as low as it goes.
								level.playSound(null, collidableClone.blockPosition(), SoundEvents.ITEM_PICKUP,
										SoundSource.PLAYERS, 6.0f, 0f);

								if(player.hasPassenger(collidableClone) || collidableClone.hasPassenger(player)) {
									cooldown = 10;

								}

								collidableClone.mergeWith(player);
							}
						}
					});
				}
			}
		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Merge with the splixson clone by colliding with them.";
	}
}
