/*
 * Lets splixson clones collect arrows that touch them. Arrows get a pickup rule when built with a
 * clone owner and when setOwner receives a clone. splixsonTouch later reads that rule through
 * tryPickup to decide whether the clone takes the arrow and the arrow is removed.
 */
package net.belvarel.untapped.mixin;

import net.belvarel.untapped.entity.EntityInterface;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class AbstractArrowMixin implements EntityInterface {
    protected final RandomSource random = RandomSource.m_216327_();

    @Unique
    private AbstractArrow self() {
        return (AbstractArrow) (Object) this;
    }

    @Shadow protected abstract ItemStack m_7941_();

    @Shadow
    public AbstractArrow.Pickup f_36705_;

    @Shadow
    protected boolean f_36703_;

    @Inject(at = @At("TAIL"), method = "<init>(Lnet/minecraft/world/entity/EntityType;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/level/Level;)V")
    private void AbstractArrow(EntityType<? extends AbstractArrow> entityType, LivingEntity owner, Level level, CallbackInfo ci) {
        // Runs at the end of the constructor, so for arrows created with a clone owner this
        // assignment is the last one made there; other owners keep whatever rule they had.
        if(owner instanceof SplixsonClone) this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
    }

    @Inject(at = @At("TAIL"), method = "setOwner")
    public void setOwner(Entity owner, CallbackInfo ci) {
        if (owner instanceof SplixsonClone) {
            // A clone whose abilities have f_35937_ set gets CREATIVE_ONLY, any other clone gets
            // ALLOWED; owners that are not clones leave the rule untouched.
            this.f_36705_ = ((SplixsonClone) owner).getAbilities().f_35937_ ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED;
        }
    }

    @Override
    public void splixsonTouch(SplixsonClone clone) {
        // Proceeds only when the level's f_46443_ flag is false, either f_36703_ is set or
        // m_36797_() is true, and f_36706_ is zero or below.
        if (!self().m_9236_().f_46443_ && (this.f_36703_ || self().m_36797_()) && self().f_36706_ <= 0) {
            if (tryPickup(clone)) {
                // Only after a successful pickup is the arrow passed to m_7938_ and then removed
                // with m_146870_; a refused pickup leaves it in the world.
                clone.m_7938_(self(), 1);
                self().m_146870_();
            }
        }
    }

    /**
     * ALLOWED succeeds only if addItemBoolean accepts the m_7941_() stack. CREATIVE_ONLY succeeds
     * without adding anything when the clone's f_35937_ is set. Every other rule refuses, and
     * ThrownTridentMixin widens this for tridents.
     */
    protected boolean tryPickup(SplixsonClone clone) {
        return switch (this.f_36705_) {
            case ALLOWED -> clone.addItemBoolean(this.m_7941_());
            case CREATIVE_ONLY -> clone.getAbilities().f_35937_;
            default -> false;
        };
    }
}
