/*
 * Each tick while enabled for a player, casts a ray along the player's look vector out to
 * MAX_DISTANCE and, if the first hit is a Mob, passes the player to that mob's m_6710_.
 * updateTargetPos performs the ray cast and records the hit location in TARGET.
 */
package net.belvarel.untapped.ability;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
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

public class TargetSelfAbility extends Ability {


    /**
     * The range is configurable per ability, and the constructor sets its default to 30.
     */
    public static final PalladiumProperty<Float> MAX_DISTANCE = new FloatProperty("max_distance").configurable("The maximum distance you can change an entity's target.");
    /**
     * Holds the location of the last ray hit for each instance and is not synced. It is registered
     * with Vec3.f_82478_ as its default.
     */
    public static final PalladiumProperty<Vec3> TARGET = new Vec3Property("distance").sync(SyncType.NONE);


    public TargetSelfAbility() {
        this.withProperty(MAX_DISTANCE, 30F);
    }

    public void registerUniqueProperties(PropertyManager manager) {
        manager.register(TARGET, Vec3.f_82478_);
    }

    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Only players trigger the ray cast. Any other entity, or a disabled tick, returns at
        // once.
        if (!enabled || !(entity instanceof Player)) return;

        HitResult target = null;
        target = updateTargetPos(entity, entry, 1.0F);

        if (target instanceof EntityHitResult e && e.m_82443_() instanceof Mob mob) {
            mob.m_6710_((Player) entity);
        }

    }
    /**
     * The ray starts from the point that m_20299_ gives at partialTick and ends start + look *
     * MAX_DISTANCE away. For example, with 30 and a look of (0, 0, 1), it ends 30 blocks further
     * along z. Blocks collide by their collider shapes, fluids are ignored, and the entity
     * predicate accepts any entity. Any exception returns null, and tick treats null as no target.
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
        return "Changes the attack target of the entity you're looking at to you.";
    }
}
