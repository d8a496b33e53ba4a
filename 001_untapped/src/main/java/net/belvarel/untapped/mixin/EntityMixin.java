/*
 * Mixin run at the end of Entity's move that snaps a falling living entity down onto a ledge. It
 * acts only when the entity has the DROP_ASSIST attribute with a value above zero and its vertical
 * velocity is not upward. It scans one block at a time below the entity's block, as far as the
 * attribute value. At the first block with a non-empty collision shape and an empty-shaped block
 * above it, vertical velocity is set to minus that distance and m_183634_ is called. A fluid,
 * liquid, slime or bed block above that ledge ends the scan with no change.
 */
package net.belvarel.untapped.mixin;

import java.util.Objects;

import net.belvarel.untapped.entity.UntappedAttributes;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SlimeBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.IFluidBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityMixin {

    /**
     * The cast goes through Object because the mixin class is not an Entity at compile time.
     */
    @Unique private Entity self() {
        return (Entity)(Object)this;
    }

    // Snaps a falling entity down onto the first solid ledge within its drop assist range
    @Inject(method = "move", at = @At("TAIL"))
    public void move(MoverType pType, Vec3 pPos, CallbackInfo ci) {
        if (self() instanceof LivingEntity livingEntity) {
            if (!(livingEntity.m_21204_().m_22171_(UntappedAttributes.DROP_ASSIST.get()))) {
                return;
            }

            if (livingEntity.m_20184_().f_82480_ > 0) {
                return;
            }

            AttributeInstance dropHeightInstance = livingEntity.m_21204_().m_22146_(UntappedAttributes.DROP_ASSIST.get());
            // requireNonNull throws if m_22146_ returns null, even though m_22171_ passed above.
            float dropHeight = (float) Objects.requireNonNull(dropHeightInstance).m_22135_();

            if (dropHeight <= 0) return;

            Level level = livingEntity.m_9236_();
            BlockPos entityBlockPos = BlockPos.m_274561_(livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_());

            // With dropHeight 2.5 the loop checks i = 1, 2 and 3, since 3 < 3.5.
            for (int i = 1; i < dropHeight + 1; i++) {
                BlockPos blockPos = entityBlockPos.m_6625_(i);
                // Nothing in the loop changes this condition, so it fails at every i or holds at
                // every i.
                if (!livingEntity.m_20096_() && !livingEntity.isInFluidType()) {
                    // Skips blocks with no collision shape, and blocks whose block above is not
                    // empty-shaped, which are not open ledges.
                    if (level.m_8055_(blockPos).m_60812_(level, blockPos).m_83281_() || !level.m_8055_(blockPos.m_7494_()).m_60812_(level, blockPos.m_7494_()).m_83281_()) {
                        continue;
                    }
                    if (level.m_8055_(blockPos.m_7494_()).m_60734_() instanceof IFluidBlock || level.m_8055_(blockPos.m_7494_()).m_60734_() instanceof LiquidBlock || level.m_8055_(blockPos.m_7494_()).m_60734_() instanceof SlimeBlock || level.m_8055_(blockPos.m_7494_()).m_60734_() instanceof BedBlock) {
                        break;
                    }
                    Vec3 velocity = livingEntity.m_20184_();
                    // Horizontal speed is kept; a ledge two blocks down gives a vertical speed of
                    // -2.
                    livingEntity.m_20334_(velocity.f_82479_, -i, velocity.f_82481_);
                    livingEntity.m_183634_();
                    break;
                }
            }
        }
    }


}
