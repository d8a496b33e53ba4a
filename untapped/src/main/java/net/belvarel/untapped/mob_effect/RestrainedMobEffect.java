/*
 * Defines a harmful status effect that builds flat ADDITION modifiers for up to five attributes,
 * each under its own fixed UUID, and later passes those same UUIDs back so the modifiers can be
 * taken off. m_6385_ derives one percentage from the amplifier and m_20191_().m_82362_(), then
 * turns it into a per-attribute amount using that attribute's current value on the entity. m_6386_
 * makes the matching calls with the same UUIDs, so the two methods must stay in step attribute for
 * attribute.
 */
package net.belvarel.untapped.mob_effect;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.NotNull;

public class RestrainedMobEffect extends MobEffect {
    /**
     * Color int passed to the superclass constructor together with the HARMFUL category.
     */
    public static final int COLOR = 9204554;

    public RestrainedMobEffect() {
        super(MobEffectCategory.HARMFUL, COLOR);
    }

    /**
     * These UUIDs are the only link between the modifiers built in m_6385_ and the UUID-keyed
     * calls in m_6386_; changing one leaves an earlier modifier unmatched there.
     */
    private static final UUID Atk_MODIFIER_ID = UUID.fromString("9069a6da-b620-4dda-bad5-85fba540f14e");
    private static final UUID SPEED_MODIFIER_ID = UUID.fromString("d69313ee-71cf-4dbf-8355-bfdcfdc65560");
    private static final UUID AtkSpeed_MODIFIER_ID = UUID.fromString("9d6c71aa-9659-4a28-a8b9-ad198f6c9bc9");
    private static final UUID FlySpeed_MODIFIER_ID = UUID.fromString("133d430d-e07e-4bcb-b58d-8efcdd9c2e1d");
    private static final UUID Knockback_MODIFIER_ID = UUID.fromString("3b66d119-9854-4507-b897-76d4b33daa29");
    @Override
    public void m_6385_(LivingEntity entity, @NotNull AttributeMap map, int amplifier) {
        // Reduction percentage scales with the amplifier and shrinks for larger mobs
        double mobSize = entity.m_20191_().m_82362_();
        // Worked example: amplifier 2 with a size value of 1.0 gives 0.25 * 2 / 1.0 * 100 = 50, so
        // each modifier below is half the attribute's current value; a size value of 2.0 gives 25,
        // and amplifier 0 gives zero-amount modifiers.
        double reduceAmount = 0.25 * amplifier / mobSize * 100;

        // Presence is tested on the entity's own map, but the modifier goes to the map argument;
        // requireNonNull turns a missing instance there into a NullPointerException instead of a
        // skipped attribute.
        if (entity.m_21204_().m_22171_(Attributes.f_22281_)) {
            double attack_damage = entity.m_21204_().m_22181_(Attributes.f_22281_);
            // The amount is fixed when the modifier is built: with reduceAmount 50 and attack
            // damage 6 it is -3.0, and it does not follow later changes to the base value.
            Objects.requireNonNull(map.m_22146_(Attributes.f_22281_)).m_22118_(new AttributeModifier(Atk_MODIFIER_ID, "held_attack_damage", -(reduceAmount/ 100 * attack_damage), AttributeModifier.Operation.ADDITION));
        }
        if (entity.m_21204_().m_22171_(Attributes.f_22283_)) {
            double attack_speed = entity.m_21204_().m_22181_(Attributes.f_22283_);
            Objects.requireNonNull(map.m_22146_(Attributes.f_22283_)).m_22118_(new AttributeModifier(AtkSpeed_MODIFIER_ID, "held_attack_speed", -(reduceAmount/ 100 * attack_speed), AttributeModifier.Operation.ADDITION));
        }
        if (entity.m_21204_().m_22171_(Attributes.f_22279_)) {
            double movement_speed = entity.m_21204_().m_22181_(Attributes.f_22279_);
            Objects.requireNonNull(map.m_22146_(Attributes.f_22279_)).m_22118_(new AttributeModifier(SPEED_MODIFIER_ID, "held_movement_speed", -(reduceAmount/ 100 * movement_speed), AttributeModifier.Operation.ADDITION));
        }
        if (entity.m_21204_().m_22171_(Attributes.f_22280_)) {
            double flying_speed = entity.m_21204_().m_22181_(Attributes.f_22280_);
            Objects.requireNonNull(map.m_22146_(Attributes.f_22280_)).m_22118_(new AttributeModifier(FlySpeed_MODIFIER_ID, "held_flying_speed", -(reduceAmount/ 100 * flying_speed), AttributeModifier.Operation.ADDITION));
        }
        if (entity.m_21204_().m_22171_(Attributes.f_22278_)) {
            double knockback_res = entity.m_21204_().m_22181_(Attributes.f_22278_);
            // Unlike the four amounts above, this one is positive, so knockback resistance rises
            // by the same fraction instead of falling.
            Objects.requireNonNull(map.m_22146_(Attributes.f_22278_)).m_22118_(new AttributeModifier(Knockback_MODIFIER_ID, "held_knockback_res", reduceAmount/ 100 * knockback_res, AttributeModifier.Operation.ADDITION));
        }
        super.m_6385_(entity, map, amplifier);
    }
    @Override
    public void m_6386_(@NotNull LivingEntity entity, AttributeMap map, int amplifier) {
        // Each call is guarded by the same presence test used in m_6385_ and passes the UUID that
        // attribute's modifier was built with.
        if (entity.m_21204_().m_22171_(Attributes.f_22281_)) {
            Objects.requireNonNull(map.m_22146_(Attributes.f_22281_)).m_22120_(Atk_MODIFIER_ID);
        }
        if (entity.m_21204_().m_22171_(Attributes.f_22283_)) {
            Objects.requireNonNull(map.m_22146_(Attributes.f_22283_)).m_22120_(AtkSpeed_MODIFIER_ID);
        }
        if (entity.m_21204_().m_22171_(Attributes.f_22279_)) {
            Objects.requireNonNull(map.m_22146_(Attributes.f_22279_)).m_22120_(SPEED_MODIFIER_ID);
        }
        if (entity.m_21204_().m_22171_(Attributes.f_22280_)) {
            Objects.requireNonNull(map.m_22146_(Attributes.f_22280_)).m_22120_(FlySpeed_MODIFIER_ID);
        }
        if (entity.m_21204_().m_22171_(Attributes.f_22278_)) {
            Objects.requireNonNull(map.m_22146_(Attributes.f_22278_)).m_22120_(Knockback_MODIFIER_ID);
        }
        super.m_6386_(entity, map, amplifier);
    }
}
