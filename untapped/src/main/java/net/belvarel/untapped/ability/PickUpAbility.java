/*
 * Lets a server player charge up and release a throw of whatever rides them. firstTick clears the
 * player's throw capability and sends the value to the client. tick raises the throw power each
 * tick while something rides the player and syncs it each time. lastTick throws the first
 * passenger along the look direction, scaled by that power, then clears and syncs again. All three
 * first take the user off a SplixsonClone that is marked as a pick-up target.
 */
package net.belvarel.untapped.ability;

import net.belvarel.untapped.capabilities.PlayerThrowPower;
import net.belvarel.untapped.capabilities.PlayerThrowPowerProvider;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.S2CThrowDataSyncPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.IntegerProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;

public class PickUpAbility extends Ability {
	/**
	 * Configured with a default of 20 and also registered as a unique property at 0. tick only
	 * charges while getProperty returns 0.
	 */
	public static final PalladiumProperty<Integer> THROW_COOLDOWN = new IntegerProperty("throw_cooldown").configurable("The cooldown amount for throwing entities");

	public PickUpAbility() {
		this.withProperty(THROW_COOLDOWN, 20);
	}
	@Override
	public void registerUniqueProperties(PropertyManager manager) {
		manager.register(THROW_COOLDOWN, 0);
	}

	@Override
	public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		// The same check runs in tick and lastTick, so while the ability runs the user is never
		// left riding a clone marked as a pick-up target.
		if(entity.getVehicle() != null) {
			if(entity.getVehicle() instanceof SplixsonClone clone) {
				if(clone.isPickUpTarget()) {
					entity.stopRiding();
				}
			}
		}

		if(enabled) {
			if(entity instanceof ServerPlayer player) {
				player.getCapability(PlayerThrowPowerProvider.PLAYER_THROW_POWER).ifPresent(capability -> {
					PlayerThrowPower throwPower = capability;

					throwPower.setThrowPowerMaxed(false);
					throwPower.setThrowTicks(0);
					throwPower.setThrowPower(0.0F);

					// Sends the zeroed power so the client's view starts from nothing.
					PacketHandler.sendToPlayer(new S2CThrowDataSyncPacket(throwPower.getThrowPower()), player);
				});
			}
		}
	}

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(entity.getVehicle() != null) {
			if(entity.getVehicle() instanceof SplixsonClone clone) {
				if(clone.isPickUpTarget()) {
					entity.stopRiding();
				}
			}
		}

		if(enabled) {
			// Charging needs a passenger. With nothing riding the player, the counter and power
			// stay as they were.
			if(entity.getFirstPassenger() != null && entry.getProperty(THROW_COOLDOWN) == 0) {
				if(entity instanceof ServerPlayer player) {
					player.getCapability(PlayerThrowPowerProvider.PLAYER_THROW_POWER).ifPresent(capability -> {
						PlayerThrowPower throwPower = capability;

						// Power builds up over the first 10 ticks, then eases back towards 0.8
						throwPower.setThrowTicks(throwPower.getThrowTicks() + 1);
						// Ticks 1 to 9 give 0.1 to 0.9. From tick 10 on the formula is 0.8 + 0.2 /
						// (ticks - 9), so tick 10 peaks at 1.0, tick 11 gives 0.9, tick 12 about
						// 0.867 and tick 29 about 0.81. The divisor is at least 1 there, so it is
						// never zero.
						if(throwPower.getThrowTicks() < 10) {
							throwPower.setThrowPower(throwPower.getThrowTicks() * 0.1F);
						} else {
							throwPower.setThrowPower(0.8f + (float) 2 / (throwPower.getThrowTicks() - 9) * 0.1F);
						}

						PacketHandler.sendToPlayer(new S2CThrowDataSyncPacket(throwPower.getThrowPower()), player);
					});
				}
			}
		}
	}

	@Override
	public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(entity.getVehicle() != null) {
			if(entity.getVehicle() instanceof SplixsonClone clone) {
				if(clone.isPickUpTarget()) {
					entity.stopRiding();
				}
			}
		}

		if(enabled) {
			if(entity instanceof ServerPlayer player) {
				player.getCapability(PlayerThrowPowerProvider.PLAYER_THROW_POWER).ifPresent(capability -> {
					PlayerThrowPower throwPower = capability;

					// A power of 0, meaning no charge tick ran, throws nothing but still resets
					// below.
					if(throwPower.getThrowPower() > 0.0F) {
						Entity throwEntity = player.getFirstPassenger();
						if(throwEntity != null) {
							Vec3 lookAngle = player.getLookAngle().normalize();
							// Doubles the power, so a peak of 1.0 pushes by 2.0 and a settled 0.8
							// pushes by 1.6.
							float throwScale = throwPower.getThrowPower() * 2.0F;
							throwEntity.level().playSound(null, throwEntity.blockPosition(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 6.0f, 2f);

							// Dismounting comes before the push, because a passenger follows its
							// vehicle and would ignore the push otherwise.
							throwEntity.stopRiding();
							throwEntity.setYHeadRot(player.getYHeadRot());
							throwEntity.setYRot(player.getYRot());
								if(throwEntity instanceof SplixsonClone clone) {
									// A clone keeps the raw power, from 0 to 1.0, as its damage
									// multiplier, and is locked to the player's yaw while it
									// flies.
									clone.thrownDamageMultiplier = throwPower.getThrowPower();
									clone.setWasThrown(true);
									clone.setLockedYRot(player.getYRot());
								}
							// Uses the full look vector, so looking up throws upwards and looking
							// down throws into the ground.
							throwEntity.push(lookAngle.scale(throwScale).x, lookAngle.scale(throwScale).y, lookAngle.scale(throwScale).z);
						}
					}


					// The reset runs whether or not anything was thrown, so each use starts from
					// zero.
					throwPower.setThrowPowerMaxed(false);
					throwPower.setThrowTicks(0);
					throwPower.setThrowPower(0.0F);

					PacketHandler.sendToPlayer(new S2CThrowDataSyncPacket(throwPower.getThrowPower()), player);
				});
			}
		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Pick up an entity and throw them.";
	}
}
