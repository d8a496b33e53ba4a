/*
 * A mob that walks about with vanilla goals and is rendered through GeckoLib. The static
 * createAttributes supplies its base attribute values on top of Mob's defaults. m_8099_ fills the
 * goal selector by priority. The animatable cache is made once per entity and handed back to
 * GeckoLib whenever it asks.
 */
package net.belvarel.untapped.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A plain walking mob; its GeckoLib model swings the limbs from the walk cycle.
 */
public class BiotsavartianBody extends PathfinderMob implements GeoEntity {
    /**
     * Built in the field initializer, so the cache exists before any renderer call can reach
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BiotsavartianBody(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Adds 20.0 and 0.25 for two attributes on top of Mob's default builder. It is static so
        // it can be supplied per entity type.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    protected void m_8099_() {
        // In a vanilla goal selector a lower number takes precedence. So staying afloat at 0 wins
        // over strolling at 1, and both win over looking at players within 6 blocks or looking
        // around at random.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
    }

    /**
     * No controllers are added, so this entity itself drives no GeckoLib animation.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Always the same cache object made at construction.
        return cache;
    }
}
