/*
 * Lets a clone mob choose a nearby item, walk to it, and coordinate with other clones so one clone
 * claims each item. The chosen item is kept both in this goal's target and in the mob's
 * itemTarget, which other clones compare against their own. When the mob's m_7243_ check rejects
 * the item's m_32055_ value, the item is handed to a newly summoned clone if the area-culling game
 * rule allows. Then this mob drops the target. m_8041_ clears both references and calls m_26573_
 * on the mob's m_21573_.
 */
package net.belvarel.untapped.entity.ai.goal;

import java.util.Comparator;
import java.util.List;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;

public class PickupItemGoal extends Goal {
    private final SplixsonClone mob;
    private final double speed;
    /**
     * Mirrors mob.itemTarget while the goal runs; other clones read only the mob's copy.
     */
    private ItemEntity target;

    public PickupItemGoal(SplixsonClone mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    public boolean m_8036_() {
        if(this.mob.getIsStayingPut() || !this.mob.m_21531_()){
            return false;
        }
        // Only items passing m_6084_ inside the mob's box grown by 8 are considered.
        List<ItemEntity> items = mob.m_9236_().m_6443_(ItemEntity.class, mob.m_20191_().m_82400_(8.0), Entity::m_6084_);
        if (items.isEmpty()) return false;

        // Ascending by the mob's m_20280_ value, so the loop tries the nearest-ranked item first.
        items.sort(Comparator.comparingDouble(mob::m_20280_));

        for (ItemEntity item : items) {
            List<SplixsonClone> nearbyEntities = mob.m_9236_()
                    .m_45976_(SplixsonClone.class, item.m_20191_().m_82400_(16.0));

            // The clone with the smallest m_20280_ to the item, searched in a box grown by 16
            // around that item; this mob itself can be the result.
            SplixsonClone closest = nearbyEntities.stream()
                    .min(Comparator.comparingDouble(e -> e.m_20280_(item)))
                    .orElse(null);
            // An existing claim wins over the ranking and is resumed on the first pass.
            if (this.mob.itemTarget != null) {
                this.target = this.mob.itemTarget;
                return true;
            } else if (closest == mob) {
                // Give up if another nearby clone already claims the same item
                List<SplixsonClone> nearbyClones = this.mob.m_9236_().m_6443_(SplixsonClone.class, this.mob.m_20191_().m_82400_(16.0), other -> other != this.mob);
                // The claim is set before the check so the reference comparison below tests this
                // very item; on a clash the method returns false without trying farther items.
                mob.setItemTarget(item);
                for (SplixsonClone entity : nearbyClones) {
                    if (this.mob.itemTarget == entity.itemTarget) {
                        this.mob.setItemTarget(null);
                        return false;
                    }
                }
                this.target = item;
                return true;
            }
        }

        return false;
    }

    public boolean m_8045_() {
        // Stops as soon as the target is cleared or fails m_6084_.
        return this.target != null && this.target.m_6084_() && this.mob.m_21531_();
    }

    public void m_8037_() {
        if (this.target != null && this.target.m_6084_()) {

            if (this.mob.m_7243_(this.target.m_32055_())) {
                this.mob.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
                this.mob.m_21573_().m_26536_(this.mob.m_21573_().m_6570_(this.target, 0), this.speed);
            }
            if (!this.mob.m_7243_(this.target.m_32055_())){
                // This clone cannot take the item, so hand it over to a new clone if the limit allows
                int threshold = this.mob.m_9236_().m_46469_().m_46215_(Untapped.RULE_SPLIXSONAREACULLING);
                List<SplixsonClone> nearbyClones = this.mob.m_9236_().m_6443_(SplixsonClone.class, this.mob.m_20191_().m_82400_(16.0), other -> other != this.mob);
                if(!nearbyClones.isEmpty()){
                    for (SplixsonClone entity : nearbyClones) {
                        // The loop returns during its first pass, so only the first listed clone
                        // decides whether a new clone is summoned.
                        if (!entity.m_7243_(this.target.m_32055_()) && nearbyClones.size() + 1 < threshold) {
                            SplixsonClone.summonCloneWithTarget(this.mob, this.target);
                        }
                        this.mob.setItemTarget(null);
                        this.target = null;
                        return;
                    }
                }
                else if (1 < threshold) {
                    SplixsonClone.summonCloneWithTarget(this.mob, this.target);
                }
                this.mob.setItemTarget(null);
                this.target = null;
            }
            if(this.target == null){
                this.mob.setItemTarget(null);
                return;
            }
            // Handles an item that was removed during this tick's checks.
            if (this.target.m_213877_()){
                this.mob.setItemTarget(null);
                this.target = null;
                return;
            }

        } else {
            this.mob.setItemTarget(null);
            return;
        }
        
    }

    public void m_8041_() {
        this.mob.setItemTarget(null);
        this.target = null;
        // Stops the path started in the tick method.
        this.mob.m_21573_().m_26573_();
    }
}
