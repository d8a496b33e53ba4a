/*
 * Makes experience orbs drift toward splixson clones and be absorbed by them. scanForEntities
 * stores the nearest clone that is not dissipating, within 8 blocks, in followingSplixson. tick
 * drops that target once it dissipates or m_21224_() is true, and otherwise pulls the orb toward
 * it. splixsonTouch spends the orb's value on repairs through repairSplixsonItems and gives only
 * the remainder to the clone as experience.
 */
package net.belvarel.untapped.mixin;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.belvarel.untapped.entity.EntityInterface;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ExperienceOrb.class)
public abstract class ExperienceOrbMixin implements EntityInterface {
    @Unique
    private ExperienceOrb self() {
        return (ExperienceOrb) (Object) this;
    }

    @Shadow
    private Player f_20771_;

    @Shadow
    private int f_147072_;

    @Shadow
    public int f_20770_;

    /**
     * Current target clone, or null for none. It is set only by scanForEntities and cleared only
     * in tick.
     */
    @Unique
    private SplixsonClone followingSplixson;

    @Inject(at = @At("HEAD"), method = "tick")
    public void tick(CallbackInfo ci) {
        if (this.followingSplixson != null && (this.followingSplixson.isDissipating() || this.followingSplixson.m_21224_()))
            this.followingSplixson = null;

        if (this.followingSplixson != null) {
            // Aims at the clone's m_20186_() plus half its m_20192_(), rather than at its base.
            Vec3 toFollowing = new Vec3(this.followingSplixson.m_20185_() - self().m_20185_(), this.followingSplixson.m_20186_() + this.followingSplixson.m_20192_() / 2.0D - self().m_20186_(), this.followingSplixson.m_20189_() - self().m_20189_());
            double distSq = toFollowing.m_82556_();
            // The pull applies only within 8 blocks (64 squared) and falls off quadratically. At
            // distance 4 the pull is 1 - 4/8 = 0.5, so 0.5 * 0.5 * 0.10 = 0.025 is added along the
            // unit direction. At 8 or more, nothing is added.
            if (distSq < 64.0D) {
                double pull = 1.0D - Math.sqrt(distSq) / 8.0D;
                self().m_20256_(self().m_20184_().m_82549_(toFollowing.m_82541_().m_82490_((pull * pull) * 0.10D)));
            }
        }
    }

    @Inject(at = @At("TAIL"), method = "scanForEntities")
    public void scanForEntities(CallbackInfo ci) {
        // Looks for a new target when there is none or the current one's m_20280_ to the orb
        // exceeds 64. If no clone is found, ifPresent leaves the old target in place.
        if (this.followingSplixson == null || this.followingSplixson.m_20280_(self()) > 64.0D) {
            // Searches the orb's m_20191_() box grown by 8 in every direction.
            List<SplixsonClone> nearestSplixsonClones = self().m_9236_().m_6443_(SplixsonClone.class, self().m_20191_().m_82400_(8.0D), splixsonClone -> !splixsonClone.isDissipating());
            nearestSplixsonClones.stream().min(Comparator.comparingDouble(splixsonClone -> splixsonClone.m_20280_(self()))).ifPresent(closestSplixsonClone -> this.followingSplixson = closestSplixsonClone);
        }
    }

    @Override
    public void splixsonTouch(SplixsonClone clone) {
        // Requires the level's f_46443_ flag to be false and the clone's takeXpDelay to be 0.
        // Setting the delay to 2 spaces out later absorptions.
        if (!self().m_9236_().f_46443_ && clone.takeXpDelay == 0) {
            clone.takeXpDelay = 2;
            clone.m_7938_(self(), 1);
            int leftoverXp = this.repairSplixsonItems(clone, this.f_20770_);
            if (leftoverXp > 0) {
                clone.giveExperiencePoints(leftoverXp);
            }
            // f_147072_ drops by one per accepted touch, and the orb is removed only when it
            // reaches exactly zero. A count of 3 needs three touches.
            this.f_147072_--;
            if (this.f_147072_ == 0) {
                self().m_146870_();
            }
        }
    }

    /**
     * Shadowed method: Mixin binds calls to the target class's own m_20793_, so this placeholder
     * body is never run.
     */
    @Shadow
    private int m_20793_(int p_20794_) {
        return 0;
    }

    @Unique
    private int repairSplixsonItems(SplixsonClone clone, int xpValue) {
        // Chooses an equipped stack carrying Enchantments.f_44962_ that passes
        // ItemStack::m_41768_. When none is found, the xp is returned unchanged.
        Map.Entry<EquipmentSlot, ItemStack> entry = EnchantmentHelper.m_44839_(Enchantments.f_44962_, clone, ItemStack::m_41768_);
        if (entry != null) {
            ItemStack stack = entry.getValue();
            // The repair amount comes from f_20770_ times the stack's repair ratio, capped at
            // m_41773_(). For example, a value of 10 with ratio 2.0 and m_41773_() 5 gives 5.
            int repaired = Math.min((int) (this.f_20770_ * stack.getXpRepairRatio()), stack.m_41773_());
            stack.m_41721_(stack.m_41773_() - repaired);
            int remainingXp = xpValue - this.m_20793_(repaired);
            // m_20793_(repaired) is subtracted from the xp. The method recurses to repair more
            // only while xp remains and returns 0 once none is left.
            return remainingXp > 0 ? this.repairSplixsonItems(clone, remainingXp) : 0;
        } else {
            return xpValue;
        }
    }
}
