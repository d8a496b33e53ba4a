/*
 * Spawns an owned clone and a zombie on one line to check how the clone picks and fights targets.
 * The first test checks that a clone told to stay put ignores the zombie until it strikes the
 * owner, and that once free to move the clone puts the best weapon from inventory slots 9 to 11 in
 * its main hand, leaves the other in its slot and moves the slot-11 item to the off hand. The
 * second checks that at 6 health the clone's attack returns false and a hit leaves it blocking
 * with the item set in its off-hand slot.
 */
package net.belvarel.untapped.entity.ai.goal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import org.junit.jupiter.api.Test;

/** The clone fights for its owner (owner-hurt and attackable target goals, best weapon, shield). */
public class SplixsonOwnerHurtTargetGoalTest {
    /**
     * Registers the splixson power and grants it to the player on each call, then adds an owned
     * clone at (dx, 0, 0.5), the same z the zombie helper uses.
     */
    private static SplixsonClone cloneOf(TestWorld w, double dx) {
        PowerManager.register(new Power(Untapped.alienId("splixson")));
        SuperpowerUtil.addSuperpower(w.player, Untapped.alienId("splixson"));
        SplixsonClone clone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
        clone.setOwnerUUID(w.player.m_20148_());
        clone.m_6034_(dx, 0, 0.5);
        w.level.m_7967_(clone);
        return clone;
    }

    /** A zombie at (x, 0, 0.5). */
    public static Zombie zombie(TestWorld w, double x) {
        Zombie zombie = new Zombie(EntityType.f_20501_, w.level);
        zombie.m_6034_(x, 0, 0.5);
        w.level.m_7967_(zombie);
        return zombie;
    }

    @Test
    void zombieHurtsOwnerAndTheCloneTargetsItWithItsBestWeapon() {
        TestWorld w = TestWorld.start();
        SplixsonClone clone = cloneOf(w, 5);
        // The items go straight into slots 9 to 11 and the hands start empty, so the equip step
        // has to choose among them.
        clone.inventory.m_6836_(9, new ItemStack(Items.f_42383_));
        clone.inventory.m_6836_(10, new ItemStack(Items.f_42386_));
        clone.inventory.m_6836_(11, new ItemStack(Items.f_42740_));
        Zombie zombie = zombie(w, 15);
        // Staying put for 30 ticks with the zombie 10 blocks off shows the clone takes no target
        // of its own.
        clone.setIsStayingPut(true);
        w.tick(30);
        assertNull(clone.m_5448_(), "a clone told to stay put picks no target of its own");

        // The zombie strikes the owner; a single tick is enough for the clone to take it as its
        // target even while staying put.
        zombie.m_7327_(w.player);
        w.tick(1);
        assertEquals(zombie, clone.m_5448_(), "but defends its owner");
        clone.setIsStayingPut(false);
        w.tick(2);
        assertEquals(Items.f_42386_, clone.m_21205_().m_41720_(), "the axe hits harder than the sword");
        // The weapon not chosen stays in slot 9, so equipping moves only the best one.
        assertEquals(Items.f_42383_, clone.inventory.m_8020_(9).m_41720_());
        assertEquals(Items.f_42740_, clone.m_21206_().m_41720_());
        assertTrue(clone.m_7327_(zombie));
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
    }

    @Test
    void lowHealthBlocksMeleeAndRaisesTheShield() {
        TestWorld w = TestWorld.start();
        SplixsonClone clone = cloneOf(w, 5);
        clone.setItemSlotCustom(SplixsonClone.OFF_HAND_SLOT, new ItemStack(Items.f_42740_));
        // The zombie stands at -20, 25 blocks from the clone, and serves only as the attack target
        // and the source of the hit below.
        Zombie zombie = zombie(w, -20);
        clone.m_21153_(6);
        assertFalse(clone.m_7327_(zombie));
        // A 1-point hit from the zombie is what should make the clone block.
        clone.m_6469_(zombie.m_269291_().m_269333_(zombie), 1);
        assertTrue(clone.isShieldBlocking());
    }
}
