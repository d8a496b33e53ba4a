/*
 * Defines a harmful effect that takes a share of armor away through one additive armor modifier
 * under a fixed UUID, added in m_6385_ and removed by that UUID in m_6386_.
 */
package net.belvarel.untapped.mob_effect;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.NotNull;

/**
 * Harmful effect that lowers armor by 10% per level, measured from the armor value when the effect
 * is applied.
 */
public class CrushedMobEffect extends MobEffect {
    public static final int COLOR = 9868950;
    /**
     * The fixed id lets m_6386_ remove exactly the modifier that m_6385_ added, without knowing
     * its amount.
     */
    private static final UUID MODIFIER_ID = UUID.fromString("673e4827-14ae-401b-85b2-9e07f075a80a");

    public CrushedMobEffect() {
        super(MobEffectCategory.HARMFUL, COLOR);
    }

    @Override
    public void m_6385_(LivingEntity pLivingEntity, @NotNull AttributeMap pAttributeMap, int pAmplifier) {
        // Entities without the armor attribute are skipped. 10 * (pAmplifier + 1) is integer math
        // before the division, so amplifier 0 gives 10% and amplifier 9 gives 100%.
        if (pLivingEntity.m_21204_().m_22171_(Attributes.f_22284_)) {
            // Uses the current value, so other modifiers count too; e.g. armor 20 at amplifier 1
            // gives -20*0.20 = -4.
            double armorpoints = pLivingEntity.m_21204_().m_22181_(Attributes.f_22284_);
            (Objects.requireNonNull(pAttributeMap.m_22146_(Attributes.f_22284_))).m_22118_(new AttributeModifier(MODIFIER_ID, "crushed_armor", -(armorpoints * (10 * (pAmplifier + 1) / (double) 100)), AttributeModifier.Operation.ADDITION));
        }

        super.m_6385_(pLivingEntity, pAttributeMap, pAmplifier);

    }

    @Override
    public void m_6386_(@NotNull LivingEntity pLivingEntity, AttributeMap pAttributeMap, int pAmplifier) {
        // Removal goes by MODIFIER_ID alone and has the same attribute check as adding.
        if (pLivingEntity.m_21204_().m_22171_(Attributes.f_22284_)) {
            (Objects.requireNonNull(pAttributeMap.m_22146_(Attributes.f_22284_))).m_22120_(MODIFIER_ID);

        }
        super.m_6386_(pLivingEntity, pAttributeMap, pAmplifier);
    }
}
