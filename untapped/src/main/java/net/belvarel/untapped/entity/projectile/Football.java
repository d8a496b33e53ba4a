/*
 * Implements a thrown football whose item is UntappedItems.FOOTBALL. When it strikes an
 * InventoryCarrier with room, the ball goes into that inventory, caughtBall is set and the
 * projectile ends itself with m_146870_. On any other hit, when f_46443_ is false, it broadcasts
 * event 3, ends itself and spawns an ItemEntity carrying its item where it stopped.
 */
package net.belvarel.untapped.entity.projectile;

import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.item.UntappedItems;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class Football extends ThrowableItemProjectile {
    /**
     * Only a successful catch sets this; it stops m_6532_ from also dropping a loose ball.
     */
    private boolean caughtBall = false;

    public Football(EntityType<? extends Football> type, Level level) {
        super(type, level);
    }

    public Football(Level level, LivingEntity shooter) {
        super(ModEntities.FOOTBALL.get(), shooter, level);
    }

    public Football(Level level, double x, double y, double z) {
        super(ModEntities.FOOTBALL.get(), x, y, z, level);
    }

    @Override
    protected Item m_7881_() {
        return UntappedItems.FOOTBALL.get();
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        // An entity with inventory room catches the ball instead of it dropping
        if (pResult.m_82443_() instanceof InventoryCarrier carrier) {
            // m_19183_ is checked before m_19173_ adds the stack; a SplixsonClone then rebuilds
            // its held items from the updated inventory.
            if (carrier.m_35311_().m_19183_(m_7846_())) {
                carrier.m_35311_().m_19173_(m_7846_());
                if (carrier instanceof SplixsonClone clone) {
                    clone.updateHandsFromInventory();
                }
                caughtBall = true;
                m_146870_();
            }
        }
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        // The ball is dropped only when f_46443_ is false and nothing caught it, so a caught ball
        // is not also dropped.
        if (!m_9236_().f_46443_ && !caughtBall) {
            m_9236_().m_7605_(this, (byte) 3);
            m_146870_();
            double x, y, z;
            x = m_20185_();
            y = m_20186_();
            z = m_20189_();
            ItemEntity football = new ItemEntity(m_9236_(), x, y, z, m_7846_().m_41777_());
            m_9236_().m_7967_(football);
        }
    }
}
