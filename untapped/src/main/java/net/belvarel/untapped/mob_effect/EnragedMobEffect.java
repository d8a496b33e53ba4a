/*
 * Defines a harmful-category effect that adds three additive modifiers in m_6385_, each under its
 * own fixed UUID. They lower armor and raise attack damage and attack speed, sized from the
 * entity's current values and the amplifier. m_6386_ removes the same three by UUID, and each
 * attribute is touched only if the entity has it.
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
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * Despite the "debuff" names, it lowers armor by 10% per level and raises attack damage and attack
 * speed by 5% per level, all from the values when it is applied.
 */
public class EnragedMobEffect extends MobEffect {
    public static final int COLOR = 12195584;
    /**
     * Separate UUIDs per attribute, so each removal in m_6386_ finds only its own modifier.
     */
    private static final UUID Defense_MODIFIER_ID = UUID.fromString("f53773be-e835-427f-a75c-596ab26aa1f3");
    private static final UUID Atk_MODIFIER_ID = UUID.fromString("22bd194d-40cd-466b-aa88-4e60432c2ba7");
    private static final UUID AtkSpeed_MODIFIER_ID = UUID.fromString("1b0dfc10-a3fc-415f-be04-345b5596fdf7");

    public EnragedMobEffect() {
        super(MobEffectCategory.HARMFUL, COLOR);
    }
    @Override
    public void m_6742_(LivingEntity pLivingEntity, int pAmplifier) {
        if(pLivingEntity instanceof Player player){



        }
        super.m_6742_(pLivingEntity,pAmplifier);
    }
    /**
     * Returns true for every duration and amplifier.
     */
    public boolean m_6584_(int pDuration, int pAmplifier) {
        return true;
    }
    @Override
    public void m_6385_(LivingEntity pLivingEntity, @NotNull AttributeMap pAttributeMap, int pAmplifier) {
        if (pLivingEntity.m_21204_().m_22171_(Attributes.f_22284_)) {
            // Armor follows the same 10%-per-level rule as CrushedMobEffect, so armor 15 at
            // amplifier 0 loses 1.5.
            double armorpoints = pLivingEntity.m_21204_().m_22181_(Attributes.f_22284_);
            (Objects.requireNonNull(pAttributeMap.m_22146_(Attributes.f_22284_))).m_22118_(new AttributeModifier(Defense_MODIFIER_ID, "enraged_debuff_armor", -(armorpoints * (10*(pAmplifier+1)/(double)100)), AttributeModifier.Operation.ADDITION));
        }
        if(pLivingEntity.m_21204_().m_22171_(Attributes.f_22281_)){
            // Attack damage 10 at amplifier 1 adds 10 * (10/100.0) = 1.0, because 5 * (pAmplifier
            // + 1) is integer math before dividing by 100.0.
            double attackpoints = pLivingEntity.m_21204_().m_22181_(Attributes.f_22281_);
            (Objects.requireNonNull(pAttributeMap.m_22146_(Attributes.f_22281_))).m_22118_(new AttributeModifier(Atk_MODIFIER_ID, "enraged_debuff_attack_damage", attackpoints * (5*(pAmplifier+1)/(double)100), AttributeModifier.Operation.ADDITION));

        }
        if(pLivingEntity.m_21204_().m_22171_(Attributes.f_22283_)){
            // Attack speed 4.0 at amplifier 0 adds 4.0 * 0.05 = 0.2.
            double attackspeed = pLivingEntity.m_21204_().m_22181_(Attributes.f_22283_);

            (Objects.requireNonNull(pAttributeMap.m_22146_(Attributes.f_22283_))).m_22118_(new AttributeModifier(AtkSpeed_MODIFIER_ID, "enraged_debuff_attack_speed", attackspeed * (5*(pAmplifier+1)/(double)100), AttributeModifier.Operation.ADDITION));
        }
        super.m_6385_(pLivingEntity, pAttributeMap, pAmplifier);

    }

    /**
     * Each check mirrors the one in m_6385_, so modifiers are removed only from attributes the
     * entity has.
     */
    @Override
    public void m_6386_(@NotNull LivingEntity pLivingEntity, AttributeMap pAttributeMap, int pAmplifier){
        if (pLivingEntity.m_21204_().m_22171_(Attributes.f_22284_)) {
            (Objects.requireNonNull(pAttributeMap.m_22146_(Attributes.f_22284_))).m_22120_(Defense_MODIFIER_ID);

        }
        if(pLivingEntity.m_21204_().m_22171_(Attributes.f_22281_)){
            (Objects.requireNonNull(pAttributeMap.m_22146_(Attributes.f_22281_))).m_22120_(Atk_MODIFIER_ID);

        }
        if(pLivingEntity.m_21204_().m_22171_(Attributes.f_22283_)){
            (Objects.requireNonNull(pAttributeMap.m_22146_(Attributes.f_22283_))).m_22120_(AtkSpeed_MODIFIER_ID);
        }
        super.m_6386_(pLivingEntity, pAttributeMap, pAmplifier);
    }
}
