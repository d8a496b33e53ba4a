/*
 * Steers a SplixsonClone toward nearby item entities and uses each clone's itemTarget field as a
 * claim, so that clones coordinate which of them pursues which item. The start check walks the
 * items nearest first. It takes one only if this clone ranks closest to that item among
 * SplixsonClones and no other nearby clone holds the same entity. An itemTarget the clone already
 * holds is reused at once. Each tick either paths toward the item while mob.m_7243_ accepts its
 * stack, or hands the item to a newly spawned clone. Whenever this goal drops its target, it also
 * clears itemTarget, which releases the claim.
 */
package net.belvarel.untapped.entity.ai.goal;

import java.util.Comparator;
import java.util.List;

import net.belvarel.untapped.entity.AUEntityTypes;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;

public class PickupItemGoal extends Goal {
    private final SplixsonClone mob;
    private final double speed;
    /**
     * The item being chased, kept equal to mob.itemTarget, which other clones compare against when
     * they claim.
     */
    private ItemEntity target;

    public PickupItemGoal(SplixsonClone mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean m_8036_() {
        List<ItemEntity> items = mob.m_9236_().m_6443_(
                ItemEntity.class,
                mob.m_20191_().m_82400_(8),
                Entity::m_6084_
        );

        if (items.isEmpty()) {
            return false;
        }

        // Sorting by mob::m_20280_ makes the loop try the closest item first.
        items.sort(Comparator.comparingDouble(mob::m_20280_));

        for (ItemEntity item : items) {
            // Clones near the item are ranked by m_20280_ to it. Only the top-ranked one may claim
            // it. closest is null only when the list is empty.
            List<SplixsonClone> nearbyEntities = mob.m_9236_().m_45976_(SplixsonClone.class, item.m_20191_().m_82400_(16));

            SplixsonClone closest = nearbyEntities.stream()
                    .min(Comparator.comparingDouble(e -> e.m_20280_(item)))
                    .orElse(null);

            if (mob.itemTarget != null) { //Just keep hunting, duh
                this.target = mob.itemTarget;
                return true;
            }

            // Reference equality: unless this clone is itself the top-ranked one, the loop moves
            // on to the next item.
            if (closest == mob ) {
                List<SplixsonClone> nearbyClones = mob.m_9236_().m_6443_(
                        SplixsonClone.class,
                        mob.m_20191_().m_82400_(16),
                        other -> other != mob
                );

                // The claim is set before the check, and this clone releases it here again when
                // another clone already has the same target.
                mob.setItemTarget(item);

                for(SplixsonClone entity : nearbyClones){
                    // Identity comparison. mob.itemTarget is now item and not null, so a clone
                    // with no claim never matches, and a match means another clone holds this
                    // exact entity.
                    if(mob.itemTarget == entity.itemTarget){
                        mob.setItemTarget(null);
                        // Returning here ends the search rather than trying the next item.
                        return false;
                    }
                }

                this.target = item;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean m_8045_() {
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8037_() {
        // Releases the claim but leaves target set, so m_8045_ will then return false.
        if (target == null || !target.m_6084_()) {
            mob.setItemTarget(null);
            return;
        }

        // Both branches test m_7243_. While it holds, the mob looks at the item and paths to it.
        // When it fails, the item is handed off instead.
        if (mob.m_7243_(target.m_32055_())) {
            mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            mob.m_21573_().m_26536_(mob.m_21573_().m_6570_(target, 0), speed);
        }

        if (!mob.m_7243_(target.m_32055_())) {
            List<SplixsonClone> nearbyClones = mob.m_9236_().m_6443_(
                    SplixsonClone.class,
                    mob.m_20191_().m_82400_(16),
                    other -> other != mob
            );

            // Built before the branch. It enters the world only through m_7967_ below, at this
            // mob's position and with the same owner, name and item target.
            SplixsonClone splixsonClone = new SplixsonClone(AUEntityTypes.SPLIXSON_CLONE.get(), mob.m_9236_());

            if(nearbyClones.isEmpty()) {
                splixsonClone.m_19890_(mob.m_20182_().f_82479_, mob.m_20182_().f_82480_, mob.m_20182_().f_82481_, 0.0f, 0.0f);
                splixsonClone.setOwnerUUID(mob.m_21805_());
                splixsonClone.m_6593_(mob.m_7770_());
                splixsonClone.setItemTarget(target);
                mob.m_9236_().m_7967_(splixsonClone);
            }
            else {
                // Only the first nearby clone is consulted
                for(SplixsonClone entity : nearbyClones) {
                    if(!entity.m_7243_(target.m_32055_())) {
                        splixsonClone.m_19890_(mob.m_20182_().f_82479_, mob.m_20182_().f_82480_, mob.m_20182_().f_82481_, 0.0f, 0.0f);
                        splixsonClone.setOwnerUUID(mob.m_21805_());
                        splixsonClone.m_6593_(mob.m_7770_());
                        splixsonClone.setItemTarget(target);
                        mob.m_9236_().m_7967_(splixsonClone);
                    }
                    mob.setItemTarget(null);
                    target = null;
                    return;
                }
            }

            // Reached only after the spawn with no clones nearby. It drops this clone's claim so
            // that only the spawned clone keeps it.
            mob.setItemTarget(null);
            target = null;
        }

        // After a handoff target is null, so the method returns here before m_213877_ is called on
        // it.
        if(this.target == null){
            mob.setItemTarget(null);
            return;
        }

        if(this.target.m_213877_()){
            mob.setItemTarget(null);
            target = null;
        }
    }

    @Override
    public void m_8041_() {
        mob.setItemTarget(null);
        target = null;
        // Clears the claim and the target and calls m_26573_ on the navigation that the ticks
        // pathed with.
        mob.m_21573_().m_26573_();
    }
}
