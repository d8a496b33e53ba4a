/*
 * Defines a harmful effect that holds an entity in the SLEEPING pose, cuts its movement speed with
 * a huge negative additive modifier and deals periodic suffocation damage. m_6385_ seeds a
 * paralysisTicks counter in persistent data at 300 and adds the modifier. m_6742_ keeps the pose,
 * counter and modifier in place, and m_6386_ sets the STANDING pose and removes the modifier by
 * id. Entities with the merlinisapien superpower are exempt, and m_6742_ undoes the pose and
 * modifier for them instead.
 */
package net.belvarel.untapped.mob_effect;

import java.util.Objects;
import java.util.UUID;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.UntappedDamageTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.power.SuperpowerUtil;

import org.jetbrains.annotations.NotNull;

public class ParalyzedMobEffect extends MobEffect {
    public static final int COLOR = 7161305;
    /**
     * A public id, so removal can go by id without the shared modifier instance.
     */
    public static final UUID SPEED_MODIFIER_ID = UUID.fromString("bab17b2e-a6be-4ee7-9de0-e22f31395983");


    /**
     * One shared instance per effect object; adding -9999999.0 to speed drives it far below any
     * normal value.
     */
    private final AttributeModifier speedModifier = new AttributeModifier(
            ParalyzedMobEffect.SPEED_MODIFIER_ID,
            "paralysis_speed",
            -9999999.0,
            AttributeModifier.Operation.ADDITION
    );

    public ParalyzedMobEffect() {
        super(MobEffectCategory.HARMFUL, COLOR);
    }


    @Override
    public void m_6742_(@NotNull LivingEntity pLivingEntity, int pAmplifier) {
        // Exempt entities are undone on every call, which also reverses the modifier that m_6385_
        // added.
        if (SuperpowerUtil.hasSuperpower(pLivingEntity, Untapped.alienId("merlinisapien"))) {
            // Players are released by clearing the forced pose; other entities get
            // m_20124_(Pose.STANDING).
            if (pLivingEntity instanceof Player player) {
                player.setForcedPose(null);
            } else {
                pLivingEntity.m_20124_(Pose.STANDING);
            }
            if (pLivingEntity.m_21204_().m_22171_(Attributes.f_22279_)) {
                if ((Objects.requireNonNull(pLivingEntity.m_21051_(Attributes.f_22279_))).m_22109_(speedModifier)) {
                    (Objects.requireNonNull(pLivingEntity.m_21051_(Attributes.f_22279_))).m_22120_(SPEED_MODIFIER_ID);
                }
            }
        } else {
            if (pLivingEntity instanceof Player player) {
                // Writes only when the pose is not already SLEEPING, so paralyzedSleeping is
                // stored once per switch rather than on every call.
                if (player.getForcedPose() != Pose.SLEEPING) {
                    player.setForcedPose(Pose.SLEEPING);
                    player.getPersistentData().m_128379_("paralyzedSleeping", true);
                }
            } else {
                pLivingEntity.m_20124_(Pose.SLEEPING);
            }
            // Counts down past zero; every 20 ticks below it the entity takes suffocation damage
            int ticks = pLivingEntity.getPersistentData().m_128451_("paralysisTicks");
            // Starting from the 300 set in m_6385_, the first damage comes on the 320th call;
            // after the reset to 0 it repeats every 20 calls.
            ticks--;
            pLivingEntity.getPersistentData().m_128405_("paralysisTicks", ticks);
            if (ticks <= -20) {
                // The damage source comes from the registry key UntappedDamageTypes.SUFFOCATION,
                // and 1.0 damage is dealt through m_6469_.
                DamageSource source = new DamageSource(pLivingEntity.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(UntappedDamageTypes.SUFFOCATION));
                pLivingEntity.m_6469_(source, 1.0f);
                pLivingEntity.getPersistentData().m_128405_("paralysisTicks", 0);
            }
            if (pLivingEntity.m_21204_().m_22171_(Attributes.f_22279_)) {
                // m_22118_ runs only when m_22109_ is false for the shared modifier, so the
                // modifier is put back if it was stripped but is never passed twice.
                if (!(Objects.requireNonNull(pLivingEntity.m_21051_(Attributes.f_22279_))).m_22109_(speedModifier)) {
                    (Objects.requireNonNull(pLivingEntity.m_21051_(Attributes.f_22279_))).m_22118_(speedModifier);
                }
            }
        }

        super.m_6742_(pLivingEntity, pAmplifier);
    }

    @Override
    public void m_6385_(LivingEntity pLivingEntity, @NotNull AttributeMap pAttributeMap, int pAmplifier) {
        // Resets the counter on every application, which restarts the 320-call wait before the
        // first damage.
        pLivingEntity.getPersistentData().m_128405_("paralysisTicks", 300);
        if (pLivingEntity.m_21204_().m_22171_(Attributes.f_22279_)) {
            (Objects.requireNonNull(pLivingEntity.m_21051_(Attributes.f_22279_))).m_22118_(speedModifier);
        }

        super.m_6385_(pLivingEntity, pAttributeMap, pAmplifier);
    }


    @Override
    public void m_6386_(@NotNull LivingEntity pLivingEntity, @NotNull AttributeMap pAttributeMap, int pAmplifier) {
        pLivingEntity.m_20124_(Pose.STANDING);
        // Removal is by SPEED_MODIFIER_ID, so it matches the shared instance that m_6385_ or
        // m_6742_ added.
        if (pLivingEntity.m_21204_().m_22171_(Attributes.f_22279_)) {
            (Objects.requireNonNull(pLivingEntity.m_21051_(Attributes.f_22279_))).m_22120_(SPEED_MODIFIER_ID);
        }
        super.m_6386_(pLivingEntity, pAttributeMap, pAmplifier);
    }

    /**
     * Returns true for any duration and amplifier.
     */
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return true;
    }
}
