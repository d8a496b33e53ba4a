/*
 * Container menu that joins a SplixsonClone's inventory with the inventory of the player who opens
 * it. The server builds it straight from the clone, and the client reads an entity id and looks
 * the clone up in its own level. Slots are added in a fixed order: offhand at index 0, 27 clone
 * storage slots at 1–27, 9 clone hotbar slots at 28–36, then player storage and hotbar at 37–72.
 * The shift-click logic depends on these index ranges. m_5856_ is called on the clone's container
 * when the menu opens and m_5785_ when it closes.
 */
package net.belvarel.untapped.menu;

import com.mojang.datafixers.util.Pair;

import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.init.MenuInit;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;

public class SplixsonCloneMenu extends AbstractContainerMenu {

    /**
     * Always 4, three storage rows plus the hotbar, so containerRows * 9 + 1 = 37 is the first
     * player slot index.
     */
    private final int containerRows;
    private final SimpleContainer entityInv;

    public static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation EMPTY_ARMOR_SLOT_SHIELD = new ResourceLocation("item/empty_armor_slot_shield");

    //client constructor
    public SplixsonCloneMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // If the id resolves to an entity that is not a SplixsonClone, the cast throws
        // ClassCastException.
        this(id, playerInv, getEntityFromBuf(playerInv, buf));
    }

    // Server Constructor
    public SplixsonCloneMenu (int id, Inventory playerInv, SplixsonClone clone) {
        super(MenuInit.SPLIXSONCLONE_MENU.get(), id);
        entityInv = clone.m_35311_();
        this.containerRows = 4;
        entityInv.m_5856_(playerInv.f_35978_);

        //Offhand Item
        this.m_38897_(new Slot(entityInv, SplixsonClone.OFF_HAND_SLOT, 8, 18) {
            @Override
            public void m_269060_(ItemStack stack) {
                // Gets the incoming stack and the stack still in the slot, before super overwrites
                // the slot.
                onEquipItem(playerInv.f_35978_, EquipmentSlot.OFFHAND, stack, this.m_7993_());
                super.m_269060_(stack);
            }

            @Override
            public Pair<ResourceLocation, ResourceLocation> m_7543_() {
                // Pairs the block atlas with the empty shield outline texture.
                return Pair.of(BLOCK_ATLAS, EMPTY_ARMOR_SLOT_SHIELD);
            }
        });

        createCloneInventory(entityInv);
        createCloneHotbar(entityInv);
        createPlayerInventory(playerInv);
        createPlayerHotbar(playerInv);
    }

    private static SplixsonClone getEntityFromBuf(Inventory playerInv, FriendlyByteBuf buf) {
        final int id = buf.readInt();
        return (SplixsonClone) playerInv.f_35978_.m_9236_().m_6815_(id);
    }

    private void createCloneInventory(SimpleContainer entityInv) {
        // Maps entity slots 9–35 to menu indices 1–27. For example, i=1, j=2 gives entity slot 20,
        // drawn at x 44, y 58.
        for (int i = 0; i< 3; i++) {
            for (int j = 0; j < 9; j++) {
                this.m_38897_(new Slot(entityInv,9 + j + i * 9,8 + j * 18, 40 + i * 18));
            }
        }
    }

    private void createCloneHotbar(SimpleContainer entityInv) {
        for (int j = 0; j < 9; j++) {
            // Entity slots 0–8 become menu indices 28–36, in one row at y 98.
            this.m_38897_(new Slot(entityInv, j, 8 + j * 18, 98));
        }
    }

    private void createPlayerInventory(Inventory playerInv) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Player storage slots 9–35 become menu indices 37–63, starting at y 130.
                this.m_38897_(new Slot(playerInv, 9 + j + i * 9, 8 + j * 18, 130 + i * 18));
            }
        }
    }

    private void createPlayerHotbar(Inventory playerInv) {
        for (int j = 0; j < 9; j++) {
            // Player hotbar slots 0–8 become menu indices 64–72, the last slots added.
            this.m_38897_(new Slot(playerInv, j, 8 + j * 18, 188));
        }
    }

    /**
     * m_238392_ is called with the old and new stacks only when m_269088_ finds toEquip to be
     * Equipable.
     */
    static void onEquipItem(Player player, EquipmentSlot equipmentSlot, ItemStack toEquip, ItemStack replacement) {
        Equipable equipable = Equipable.m_269088_(toEquip);
        if (equipable != null) {
            player.m_238392_(equipmentSlot, replacement, toEquip);
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // Whether the menu stays open is decided by the clone's container.
        return this.entityInv.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            // The copy keeps the original count, which is compared afterwards and returned.
            itemstack = slotStack.m_41777_();
            EquipmentSlot equipmentSlot = Mob.m_147233_(itemstack);

            // Indices 0–36 belong to the clone, because 4 * 9 + 1 = 37.
            if (index < this.containerRows * 9 + 1) {
                // Clone to player: try the player's slots, 37 to the end.
                if (!this.m_38903_(slotStack, this.containerRows * 9 + 1, this.f_38839_.size(), false)) {
                    return ItemStack.f_41583_;
                }
            } else if (equipmentSlot == EquipmentSlot.OFFHAND && !this.f_38839_.get(0).m_6657_()) {
                if (!this.m_38903_(slotStack, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(slotStack, 1, this.containerRows * 9 + 1, false)) {
                return ItemStack.f_41583_;
            }

            // An emptied source slot is set to the empty stack; otherwise m_6654_ is called on it.
            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // If the count did not change, nothing moved, so empty is returned.
            if (slotStack.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }
        }

        return itemstack;
    }

    @Override
    public void m_6877_(Player pPlayer) {
        super.m_6877_(pPlayer);
        // After the base close logic, m_5785_ is called on the clone's container with the player.
        this.entityInv.m_5785_(pPlayer);
    }
}
