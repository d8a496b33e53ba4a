/*
 * Narrows clone pickup for thrown tridents. A clone may touch-collect a trident only if m_150171_
 * matches it or the trident has no m_19749_() owner. tryPickup also lets such a clone collect when
 * m_36797_() is true, even if the base pickup rule refuses.
 */
package net.belvarel.untapped.mixin;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(ThrownTrident.class)
public abstract class ThrownTridentMixin extends AbstractArrowMixin {
    @Override
    @Shadow
    protected abstract ItemStack m_7941_();

    @Unique
    private AbstractArrow self() {
        return (AbstractArrow) (Object) this;
    }


    @Override
    public void splixsonTouch(SplixsonClone clone) {
        if (self().m_150171_(clone) || self().m_19749_() == null)
            super.splixsonTouch(clone);
    }

    @Override
    protected boolean tryPickup(SplixsonClone clone) {
        // The extra path still goes through addItemBoolean with the m_7941_() stack, so it fails
        // when the clone cannot take the item.
        return super.tryPickup(clone) || (self().m_36797_() && self().m_150171_(clone) && clone.addItemBoolean(this.m_7941_()));
    }
}
