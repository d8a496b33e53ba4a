/*
 * Charges a ground slam from a long fall and releases it when the ability ends. While enabled,
 * tick stores in this instance's unique flag whether the current fall has reached 8 blocks. On
 * lastTick, if the flag is set, the server shows an explosion and plays its sound, the flag is
 * cleared, and every other living entity close by takes 20 damage. The damage counts as a player
 * attack when the user is a player, and as a mob attack otherwise.
 */
package net.belvarel.untapped.ability;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.BooleanProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;
import net.threetag.palladium.util.property.SyncType;

/**
 * Fall state is kept per entity, in a unique property of its ability instance.
 */
public class CloneSlamAbility extends Ability {
	public static final PalladiumProperty<Boolean> ENOUGH_FALL_DIST = new BooleanProperty("enough_fall_dist").sync(SyncType.NONE);

	public void registerUniqueProperties(PropertyManager manager) {
		// Registered as false, so a new instance has no slam charged until a fall of at least 8
		// blocks is seen.
		manager.register(ENOUGH_FALL_DIST, false);
	}

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled) {
			// Ticks with a fall distance of 0 are skipped, so touching the ground, which resets
			// fallDistance, does not clear the flag. For example, a 9 block drop leaves it true
			// until lastTick.
			if(entity.fallDistance != 0) {
				entry.setUniqueProperty(ENOUGH_FALL_DIST, entity.fallDistance >= 8f);
			}
		}
	}

	@Override
	public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if (enabled) {
			if(entry.getProperty(ENOUGH_FALL_DIST)) {
				if(entity.level() instanceof ServerLevel serverLevel) {
					// Sends 15 explosion particles spread 3 blocks sideways and 0.5 vertically,
					// with speed 0.
					serverLevel.sendParticles(ParticleTypes.EXPLOSION, entity.getX(), entity.getY(), entity.getZ(),15, 3D, 0.5D, 3D, 0D );
					serverLevel.playSound(null, entity.blockPosition(), SoundEvents.GENERIC_EXPLODE, SoundSource.PLAYERS, 6.0f,1.0f);
				}
				// Box grows 4 blocks horizontally but not vertically. The user is left out.
				entry.setUniqueProperty(ENOUGH_FALL_DIST, false);
				// Only entities that are still alive are gathered, and the user is left out by the
				// filter.
				List<LivingEntity> entitiesInArea = entity.level().getEntitiesOfClass(LivingEntity.class, entity.getBoundingBox().inflate(4D, 0 ,4D), livingEntity -> livingEntity != entity && livingEntity.isAlive());
				for (LivingEntity livingEntity : entitiesInArea) {
					// The damage source depends on what the user is, so kills and aggro go to the
					// player when there is one.
					if(entity instanceof Player player) {
						livingEntity.hurt(entity.damageSources().playerAttack(player), 20f);
					} else {
						livingEntity.hurt(entity.damageSources().mobAttack(entity), 20f);
					}
				}
			}
		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Summon clones of yourself to slam into the ground with.";
	}
}
