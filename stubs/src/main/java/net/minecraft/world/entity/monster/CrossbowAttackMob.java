// Stand-in for net.minecraft.world.entity.monster.CrossbowAttackMob: a mob that shoots a crossbow at its target.
package net.minecraft.world.entity.monster;

import javax.annotation.Nullable;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public interface CrossbowAttackMob extends RangedAttackMob {
    void m_6136_(boolean charging);

    void m_5811_(LivingEntity target, ItemStack crossbow, Projectile projectile, float angle);

    @Nullable
    LivingEntity m_5448_();

    void m_5847_();

    default void m_32336_(LivingEntity user, float velocity) {
        InteractionHand hand = ProjectileUtil.getWeaponHoldingHand(user, item -> item instanceof CrossbowItem);
        ItemStack stack = user.m_21120_(hand);
        if (user.m_21093_(s -> s.m_41720_() instanceof CrossbowItem)) {
            CrossbowItem.m_40887_(user.m_9236_(), user, hand, stack, velocity, (float) (14 - user.m_9236_().m_46791_().m_19028_() * 4));
        }
        m_5847_();
    }

    default void m_32322_(LivingEntity user, LivingEntity target, Projectile projectile, float angle, float velocity) {
        double dx = target.m_20185_() - user.m_20185_();
        double dz = target.m_20189_() - user.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        double dy = target.m_20227_(0.3333333333333333D) - projectile.m_20186_() + horizontal * 0.2F;
        Vector3f dir = new Vector3f((float) dx, (float) dy, (float) dz).normalize();
        Vector3f side = new Vector3f(dir).cross(0.0F, 1.0F, 0.0F);
        if (side.lengthSquared() <= 1.0E-7F) side = new Vector3f(dir).cross(0.0F, 0.0F, 1.0F);
        Vector3f up = new Vector3f(dir).rotateAxis((float) Math.PI / 2F, side.x, side.y, side.z);
        Vector3f shot = new Vector3f(dir).rotateAxis(angle * ((float) Math.PI / 180F), up.x, up.y, up.z);
        projectile.m_6686_(shot.x(), shot.y(), shot.z(), velocity, (float) (14 - user.m_9236_().m_46791_().m_19028_() * 4));
        user.m_5496_(SoundEvents.f_11847_, 1.0F, 1.0F / (user.m_217043_().m_188501_() * 0.4F + 0.8F));
    }
}
