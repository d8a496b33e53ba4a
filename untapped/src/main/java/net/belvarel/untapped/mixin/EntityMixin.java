/*
 * Adds three behaviours to every entity. Tall passengers of players with the splixson superpower
 * are seated beside them. Living entities with the DROP_ASSIST attribute are snapped down short
 * ledges. Pushing is cancelled when either side has BURROW enabled. Each injection returns to
 * vanilla behaviour when its conditions fail. The empty splixsonTouch gives every entity a
 * do-nothing default, which the arrow and orb mixins replace for their types.
 */
package net.belvarel.untapped.mixin;

import java.util.Objects;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.ability.UntappedAbilities;
import net.belvarel.untapped.entity.EntityInterface;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.entity.UntappedAttributes;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SlimeBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.IFluidBlock;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.AbilityUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityMixin implements EntityInterface {
    @Unique
    private Entity self() {
        return (Entity) (Object) this;
    }

    @Inject(at = @At("HEAD"), method = "positionRider(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/entity/Entity$MoveFunction;)V", cancellable = true)
    protected void positionRider(Entity passenger, Entity.MoveFunction moveFunction, CallbackInfo ci) {
        // Tall passengers of a splixson player ride beside the body instead of on top
        if (self() instanceof final Player player && SuperpowerUtil.hasSuperpower(player, Untapped.alienId("splixson")) && self().m_20363_(passenger) && !(passenger instanceof SplixsonClone) && passenger.m_20191_().m_82309_() > 0.9) {
            // The seat sits radius blocks from the centre along (-sin, cos) of the body yaw
            // f_20883_. With an m_82362_() of 0.6, radius is 0.3 + 0.4 = 0.7. At yaw 0 the offset
            // is (0, 0.7), and at yaw 90 it is about (-0.7, 0).
            float bodyYaw = player.f_20883_;
            double radians = Math.toRadians(bodyYaw);
            double radius = passenger.m_20191_().m_82362_() / 2.0D + 0.4D;
            double offsetX = -Math.sin(radians) * radius;
            double offsetZ = Math.cos(radians) * radius;
            double x = self().m_20185_() + offsetX;
            // Height is this entity's m_20186_() plus m_6048_(), minus 0.5.
            double y = self().m_20186_() + self().m_6048_() - 0.5d;
            double z = self().m_20189_() + offsetZ;
            moveFunction.m_20372_(passenger, x, y, z);
            // Cancelling skips the vanilla positioning, so it cannot overwrite this seat.
            ci.cancel();
        }
    }

    @Inject(at = @At("TAIL"), method = "move")
    public void move(MoverType type, Vec3 vec3, CallbackInfo ci) {
        if (self() instanceof final LivingEntity living) {
            // Entities without the DROP_ASSIST attribute, or whose m_20184_() has a positive
            // f_82480_ component, are left alone, so upward motion is never pulled down.
            if (!living.m_21204_().m_22171_(UntappedAttributes.DROP_ASSIST.get())) return;
            if (living.m_20184_().f_82480_ > 0.0D) return;

            AttributeInstance dropHeightInstance = living.m_21204_().m_22146_(UntappedAttributes.DROP_ASSIST.get());
            // requireNonNull relies on the m_22171_ check above having confirmed the attribute
            // exists. A value of zero or less disables the assist.
            float dropHeight = (float) Objects.requireNonNull(dropHeightInstance).m_22135_();
            if (dropHeight <= 0.0F) return;

            final Level level = living.m_9236_();

            BlockPos startPos = BlockPos.m_274561_(living.m_20185_(), living.m_20186_(), living.m_20189_());

            // Find the first ledge within the drop-assist height and pull the entity straight down to it
            for(int i = 1; i < dropHeight + 1.0F; ++i) {
                BlockPos endPos = startPos.m_6625_(i);
                // A depth is skipped while the entity reports m_20096_() or isInFluidType(). It is
                // also skipped when m_83281_() is true for the shape at endPos, or false for the
                // shape at the block above it. The first two tests do not depend on i, so when
                // either holds, every depth is skipped.
                if (living.m_20096_() || living.isInFluidType() || level.m_8055_(endPos).m_60812_(level, endPos).m_83281_() || !level.m_8055_(endPos.m_7494_()).m_60812_(level, endPos.m_7494_()).m_83281_()) continue;
                // Fluid, liquid, slime and bed blocks above endPos end the search without any
                // pull.
                if (!(level.m_8055_(endPos.m_7494_()).m_60734_() instanceof IFluidBlock) && !(level.m_8055_(endPos.m_7494_()).m_60734_() instanceof LiquidBlock) && !(level.m_8055_(endPos.m_7494_()).m_60734_() instanceof SlimeBlock) && !(level.m_8055_(endPos.m_7494_()).m_60734_() instanceof BedBlock)) {
                    Vec3 motion = living.m_20184_();
                    // The vertical velocity becomes -i, covering the whole depth in one step,
                    // while the two other components are kept.
                    living.m_20334_(motion.f_82479_, -i, motion.f_82481_);
                    living.m_183634_();
                }
                // The search stops at the first depth that is not skipped, whether or not the pull
                // was applied.
                break;
            }
        }
    }

    @Inject(at = @At("HEAD"), method = "Lnet/minecraft/world/entity/Entity;push(Lnet/minecraft/world/entity/Entity;)V", cancellable = true)
    public void push(Entity other, CallbackInfo ci) {
        // Either side having BURROW enabled cancels the push. The second check still runs after a
        // first cancel, but it can only cancel again.
        if (self() instanceof final LivingEntity livingEntity && AbilityUtil.isTypeEnabled(livingEntity, UntappedAbilities.BURROW.get())) {
            ci.cancel();
        }

        if (other instanceof final LivingEntity otherLiving && AbilityUtil.isTypeEnabled(otherLiving, UntappedAbilities.BURROW.get())) {
            ci.cancel();
        }
    }

    @Override
    public void splixsonTouch(SplixsonClone clone) {
    }
}
