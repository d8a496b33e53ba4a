/*
 * Combines the TargetSelf ray cast with an ENRAGED effect. On every tick, the mob the player looks
 * at has the player passed to its m_6710_ and gets ENRAGED for 600 ticks at amplifier 0 if it has
 * none. On the first tick, an ENRAGED effect the mob already has is made stronger and longer. Mobs
 * whose owner value matches the player's are skipped in tick. Both paths share updateTargetPos,
 * which stores the hit location in this class's own TARGET.
 */
package net.belvarel.untapped.ability;

import java.util.Objects;

import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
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

public class TauntAbility extends Ability {


    /**
     * This property is separate from the one in TargetSelfAbility and also defaults to 30, set in
     * the constructor.
     */
    public static final PalladiumProperty<Float> MAX_DISTANCE = new FloatProperty("max_distance").configurable("The maximum distance you can change an entity's target.");
    public static final PalladiumProperty<Vec3> TARGET = new Vec3Property("distance").sync(SyncType.NONE);


    public TauntAbility() {
        this.withProperty(MAX_DISTANCE, 30F);
    }

    public void registerUniqueProperties(PropertyManager manager) {
        manager.register(TARGET, Vec3.f_82478_);
    }

    /**
     * This path acts only if the mob already has ENRAGED, with an amplifier below 4 and at most
     * 300 ticks left. It then rebuilds the effect with 600 more ticks and one more amplifier
     * level. For example, amplifier 1 with 200 ticks left becomes amplifier 2 with 800 ticks. A
     * mob with amplifier 4, or with more than 300 ticks left, is left unchanged. A mob without the
     * effect gets nothing here and gets the base effect from tick instead.
     */
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || !(entity instanceof Player)) return;

        HitResult target = null;
        target = updateTargetPos(entity, entry, 1.0F);

        if (target instanceof EntityHitResult e && e.m_82443_() instanceof Mob mob) {
            if (mob.m_21023_(UntappedMobEffects.ENRAGED.get()) && Objects.requireNonNull(mob.m_21124_(UntappedMobEffects.ENRAGED.get())).m_19564_() < 4 && Objects.requireNonNull(mob.m_21124_(UntappedMobEffects.ENRAGED.get())).m_19557_() <= 300) {
                mob.m_7292_(new MobEffectInstance(UntappedMobEffects.ENRAGED.get(), Objects.requireNonNull(mob.m_21124_(UntappedMobEffects.ENRAGED.get())).m_19557_() + 600, (Objects.requireNonNull(mob.m_21124_(UntappedMobEffects.ENRAGED.get())).m_19564_() + 1), false, false, false));
            }
        }
    }

    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || !(entity instanceof Player)) return;

        HitResult target = null;
        target = updateTargetPos(entity, entry, 1.0F);

        if (target instanceof EntityHitResult e && e.m_82443_() instanceof Mob mob) {
            // For an ownable mob, a match between its owner value and the player's value returns
            // early, so the player's own mobs are neither retargeted nor enraged.
            if (mob instanceof OwnableEntity vassal) {
                if (Objects.equals(vassal.m_21805_(), entity.m_20148_())) return;
                mob.m_6710_((Player) entity);
                // The effect is added only when it is absent. Repeated ticks therefore never
                // overwrite the longer or stronger effect that firstTick may have applied.
                if (!mob.m_21023_(UntappedMobEffects.ENRAGED.get())) mob.m_7292_(new MobEffectInstance(UntappedMobEffects.ENRAGED.get(), 600, 0, false, false, false));
            } else {
                mob.m_6710_((Player) entity);
                if (!mob.m_21023_(UntappedMobEffects.ENRAGED.get())) mob.m_7292_(new MobEffectInstance(UntappedMobEffects.ENRAGED.get(), 600, 0, false, false, false));
            }

        }

    }
    /**
     * Works the same way as TargetSelfAbility.updateTargetPos but reads this class's MAX_DISTANCE
     * and writes its TARGET. An exception returns null, which both callers treat as no hit.
     */
    public static HitResult updateTargetPos(LivingEntity living, AbilityInstance entry, float partialTick) {
        try {
            Vec3 start = living.m_20299_(partialTick);
            Vec3 end = start.m_82549_(EntityUtil.getLookVector(living, partialTick).m_82490_(entry.getProperty(MAX_DISTANCE)));
            HitResult endHit = EntityUtil.rayTraceWithEntities(living, start, end, start.m_82554_(end), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, (en) -> true);
            entry.setUniqueProperty(TARGET, endHit.m_82450_());
            return endHit;
        } catch (Exception e) {
            return null;
        }
    }

    public String getDocumentationDescription() {
        return "Changes the attack target of the entity you're looking at to you while also giving them the enraged effect.";
    }
}
