/*
 * Lets a player point their clones at an entity. Each enabled tick, it traces a ray from the
 * player's eyes along the look direction for MAX_DISTANCE and stores where it hit in TARGET. If
 * the ray hits one of the player's own clones, all of the player's clones within 16 blocks of it
 * drop their restraining target. Any other living entity hit becomes the restraining target of
 * those clones. That entity also gets RESTRAINED for 20 ticks, with an amplifier equal to the
 * number of the player's clones within MAX_DISTANCE of it.
 */
package net.belvarel.untapped.ability;

import java.util.List;
import java.util.Objects;

import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.EntityUtil;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;
import net.threetag.palladium.util.property.SyncType;
import net.threetag.palladium.util.property.Vec3Property;

public class RestrainingAbility extends Ability {
	/**
	 * Defaults to 1. This one value sets both the reach of the ray and the radius used to count
	 * nearby clones for the amplifier.
	 */
	public static final PalladiumProperty<Float> MAX_DISTANCE = new FloatProperty("max_distance").configurable("The maximum distance you can change an entity's target.");
	/**
	 * Holds the last hit location, not a distance, and starts at Vec3.ZERO.
	 */
	public static final PalladiumProperty<Vec3> TARGET = new Vec3Property("distance").sync(SyncType.NONE);

	public RestrainingAbility() {
		this.withProperty(MAX_DISTANCE, 1F);
	}

	@Override
	public void registerUniqueProperties(PropertyManager manager) {
		manager.register(TARGET, Vec3.ZERO);
	}

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled) {
			if(entity instanceof Player player) {
				HitResult hit = null;

				// A partial tick of 1 uses the entity's current position, not one blended with the
				// last tick.
				hit = updateTargetPos(entity, entry, 1F);
				if(hit instanceof EntityHitResult entityHitResult) {
					if(entityHitResult.getEntity() instanceof LivingEntity heldEntity) {

						// Counted before the own-clone check and used only as the amplifier. Two
						// clones within range give amplifier 2, which is level III, and no clones
						// still give level I.
						List<SplixsonClone> splixsonInArea = heldEntity.level().getEntitiesOfClass(
								SplixsonClone.class, heldEntity.getBoundingBox().inflate(entry.getProperty(MAX_DISTANCE)),
								clone -> Objects.equals(clone.getOwnerUUID(), player.getUUID()));

						if(heldEntity instanceof SplixsonClone clone) {
							if(Objects.equals(clone.getOwnerUUID(), player.getUUID())) {
								List<SplixsonClone> splixson = heldEntity.level().getEntitiesOfClass(
										SplixsonClone.class, heldEntity.getBoundingBox().inflate(16.0D),
										ownClone -> Objects.equals(ownClone.getOwnerUUID(), player.getUUID()));
								splixson.forEach(ownClone -> ownClone.setRestrainingTarget(null));
								// Returning here means a player's own clone is never given the
								// effect.
								return;
							}
						}

						List<SplixsonClone> splixson = heldEntity.level().getEntitiesOfClass(
								SplixsonClone.class, heldEntity.getBoundingBox().inflate(16.0D),
								clone -> Objects.equals(clone.getOwnerUUID(), player.getUUID()));

						splixson.forEach(clone -> clone.setRestrainingTarget(heldEntity));

						// The effect is renewed on every tick the entity stays in sight, so it
						// runs out about 20 ticks after the player looks away. The three false
						// flags leave it as non-ambient, with no particles and no icon.
						heldEntity.addEffect(new MobEffectInstance(UntappedMobEffects.RESTRAINED.get(), 20, splixsonInArea.size(), false, false, false));
					}
				}
			}
		}
	}

	/**
	 * Any exception is swallowed and returns null, which tick treats as no hit, and TARGET then
	 * keeps its old value.
	 */
	public static HitResult updateTargetPos(LivingEntity living, AbilityInstance entry, float partialTick) {
		try {
			Vec3 start = living.getEyePosition(partialTick);
			Vec3 end = start.add(EntityUtil.getLookVector(living, partialTick).scale(entry.getProperty(MAX_DISTANCE)));
			// Blocks with collision stop the ray, fluids do not, and every entity counts as a
			// possible hit.
			HitResult hit = EntityUtil.rayTraceWithEntities(living, start, end, start.distanceTo(end), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, en -> true);
			entry.setUniqueProperty(TARGET, hit.getLocation());
			return hit;
		} catch(Exception ignored) {
			return null;
		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Changes the attack target of the entity you're looking at to you while also giving them the enraged effect.";
	}
}
