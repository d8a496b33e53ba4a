// Stand-in for net.minecraft.client.model.AnimationUtils: vanilla's shared arm poses (crossbow hold and charge, idle bob).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;

public class AnimationUtils {
    public static void m_102097_(ModelPart rightArm, ModelPart leftArm, ModelPart head, boolean rightHanded) {
        ModelPart main = rightHanded ? rightArm : leftArm;
        ModelPart other = rightHanded ? leftArm : rightArm;
        main.f_104204_ = (rightHanded ? -0.3F : 0.3F) + head.f_104204_;
        other.f_104204_ = (rightHanded ? 0.6F : -0.6F) + head.f_104204_;
        main.f_104203_ = (-(float) Math.PI / 2F) + head.f_104203_ + 0.1F;
        other.f_104203_ = -1.5F + head.f_104203_;
    }

    public static void m_102086_(ModelPart rightArm, ModelPart leftArm, LivingEntity entity, boolean rightHanded) {
        ModelPart main = rightHanded ? rightArm : leftArm;
        ModelPart other = rightHanded ? leftArm : rightArm;
        main.f_104204_ = rightHanded ? -0.8F : 0.8F;
        main.f_104203_ = -0.97079635F;
        other.f_104203_ = main.f_104203_;
        float duration = (float) CrossbowItem.m_40939_(entity.m_21211_());
        float used = Mth.m_14036_((float) entity.m_21252_(), 0.0F, duration);
        float progress = used / duration;
        other.f_104204_ = Mth.m_14179_(progress, 0.4F, 0.85F) * (float) (rightHanded ? 1 : -1);
        other.f_104203_ = Mth.m_14179_(progress, other.f_104203_, (-(float) Math.PI / 2F));
    }

    public static void m_102082_(ModelPart part, float ageInTicks, float multiplier) {
        part.f_104205_ += multiplier * (Mth.m_14089_(ageInTicks * 0.09F) * 0.05F + 0.05F);
        part.f_104203_ += multiplier * Mth.m_14031_(ageInTicks * 0.067F) * 0.05F;
    }
}
