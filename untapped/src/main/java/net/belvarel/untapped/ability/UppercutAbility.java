/*
 * Runs each tick the ability is enabled: it passes the holder to m_246865_ with a vector whose y
 * is 0.5 plus POWER. Where the level's f_46443_ is false and the holder is a Player, it also calls
 * m_5706_ on each nearby living entity that passes m_6097_, and gives that entity a vector whose y
 * is 0.7 plus POWER.
 */
package net.belvarel.untapped.ability;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class UppercutAbility extends Ability {

    public static final PalladiumProperty<Float> POWER = (new FloatProperty("power")).configurable("The power of your uppercut.");

    public UppercutAbility() {
        // POWER defaults to 0, so unless it is configured the holder's vector is (0, 0.5, 0) and a
        // target's is (0, 0.7, 0).
        this.withProperty(POWER, 0.0F);
    }

    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (enabled) {
            entity.m_246865_(new Vec3(0.0, 0.5 + entry.getProperty(POWER), 0.0));
            entity.f_19812_ = true;

            if (!entity.m_9236_().f_46443_) {
                // The search box is the holder's box widened by 0.5 on each axis. The filter keeps
                // entities for which m_6084_ is true and leaves out the holder itself.
                List<LivingEntity> entitiesInArea = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82377_(0.5, 0.5, 0.5), (living) -> {
                    return living.m_6084_() && living != entity;
                });

                for (LivingEntity livingEntity : entitiesInArea) {
                    if (livingEntity.m_6097_() && entity instanceof Player player) {
                        player.m_5706_(livingEntity);
                        // Targets get 0.2 more than the holder: with POWER 0.3 the holder's y is
                        // 0.8 and each target's is 1.0.
                        livingEntity.m_246865_(new Vec3(0.0, 0.7 + entry.getProperty(POWER), 0.0));
                        livingEntity.f_19812_ = true;
                    }
                }

            }
        }
    }

    public String getDocumentationDescription() {
        return "Performs an uppercut attack on entities in front or on top of you.";
    }
}
