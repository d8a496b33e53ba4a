// Stand-in for net.minecraft.world.entity.projectile.ProjectileUtil: ray hits along an entity's motion or view (blocks first, then the nearest entity on the way) and weapon-hand lookup.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.Optional;
import java.util.function.Predicate;

public final class ProjectileUtil {
    public static HitResult m_278158_(Entity entity, Predicate<Entity> filter) {
        return getHitResult(entity.m_20182_(), entity, filter, entity.m_20184_(), entity.m_9236_());
    }

    public static HitResult m_278180_(Entity entity, Predicate<Entity> filter, double range) {
        return getHitResult(entity.m_146892_(), entity, filter, entity.m_20252_(0.0F).m_82490_(range), entity.m_9236_());
    }

    private static HitResult getHitResult(Vec3 start, Entity entity, Predicate<Entity> filter, Vec3 motion, Level level) {
        Vec3 end = start.m_82549_(motion);
        HitResult hit = level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        if (hit.m_6662_() != HitResult.Type.MISS) end = hit.m_82450_();
        HitResult entityHit = m_37304_(level, entity, start, end, entity.m_20191_().m_82369_(motion).m_82400_(1.0), filter);
        return entityHit != null ? entityHit : hit;
    }

    public static EntityHitResult m_37304_(Level level, Entity entity, Vec3 start, Vec3 end, AABB area, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vec3 foundAt = null;
        for (Entity candidate : level.m_6249_(entity, area, filter)) {
            Optional<Vec3> clip = candidate.m_20191_().m_82400_(0.3).m_82371_(start, end);
            if (clip.isPresent()) {
                double distance = start.m_82557_(clip.get());
                if (distance < best) {
                    best = distance;
                    found = candidate;
                    foundAt = clip.get();
                }
            }
        }
        return found == null ? null : new EntityHitResult(found, foundAt);
    }

    public static InteractionHand getWeaponHoldingHand(LivingEntity entity, Predicate<Item> isWeapon) {
        return isWeapon.test(entity.m_21205_().m_41720_()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }
}
