// Stand-in for Palladium's EntityUtil: look vector and a ray trace that hits blocks (level clip) and entities (boxes).
package net.threetag.palladium.util;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class EntityUtil {
    public static Vec3 getLookVector(Entity entity, float partialTick) {
        return entity.m_20252_(partialTick);
    }

    public static HitResult rayTraceWithEntities(Entity entity, Vec3 start, Vec3 end, double maxDistance, ClipContext.Block block, ClipContext.Fluid fluid, Predicate<Entity> predicate) {
        BlockHitResult blockHit = entity.m_9236_().m_45547_(new ClipContext(start, end, block, fluid, entity));
        Vec3 reach = blockHit.m_6662_() == HitResult.Type.MISS ? end : blockHit.m_82450_();
        double best = Math.min(start.m_82557_(reach), maxDistance * maxDistance);
        Entity hitEntity = null;
        Vec3 hitPos = null;
        for (Entity other : entity.m_9236_().m_6249_(entity, new AABB(start, reach).m_82400_(1.0D), e -> !e.m_5833_() && predicate.test(e))) {
            AABB box = other.m_20191_();
            if (box.m_82390_(start)) {
                if (best >= 0.0D) {
                    hitEntity = other;
                    hitPos = start;
                    best = 0.0D;
                }
                continue;
            }
            Vec3 clip = box.m_82371_(start, reach).orElse(null);
            if (clip != null && start.m_82557_(clip) < best) {
                hitEntity = other;
                hitPos = clip;
                best = start.m_82557_(clip);
            }
        }
        return hitEntity != null ? new EntityHitResult(hitEntity, hitPos) : blockHit;
    }
}
