/*
 * Container menu that lets a player edit a SplixsonClone's inventory and stage a new name for it.
 * The constructor copies the clone's held items into its container, then adds 73 slots in a fixed
 * order: clone off hand (index 0), clone storage (1–27), clone hotbar with the main hand first
 * (28–36), player storage (37–63) and player hotbar (64–72). m_7648_ depends on those index
 * ranges. Both hand slots write changes back to the clone's hands. setCloneName validates and
 * stores a name, and changeCloneName sends it to the server.
 */
package net.belvarel.untapped.menu;

import com.mojang.datafixers.util.Pair;

import javax.annotation.Nullable;

import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SCloneNameChangePacket;
import net.minecraft.SharedConstants;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;

public class SplixsonCloneMenu extends AbstractContainerMenu {
    /**
     * Three storage rows plus the hotbar; containerRows * 9 + 1 = 37 is the first player slot
     * index.
     */
    private final int containerRows;
    private final SimpleContainer entityInv;
    private final Inventory playerInv;
    public static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation EMPTY_ARMOR_SLOT_SHIELD = new ResourceLocation("item/empty_armor_slot_shield");
    /**
     * Null until a name first passes setCloneName.
     */
    private String cloneName;
    private SplixsonClone cloneEntity;

    public static final int MAX_NAME_LENGTH = 50;

    public SplixsonCloneMenu(int id, Inventory playerInv, FriendlyByteBuf buf)
    {
        this(id, playerInv, getEntityFromBuf(playerInv, buf));
    }

    public SplixsonCloneMenu(int id, Inventory playerInv, SplixsonClone clone)
    {
        super(MenuInit.SPLIXSONCLONE_MENU.get(), id);
        cloneEntity = clone;
        SimpleContainer entityInv = clone.m_35311_();
        this.entityInv = entityInv;
        this.playerInv = playerInv;
        containerRows = 4;
        // Runs before any slot is built so the hand slots start out matching what the clone holds.
        clone.updateInventoryFromHands();

        // Paired with the m_5785_ call in m_6877_.
        entityInv.m_5856_(playerInv.f_35978_);

        //creates the offhand slot
        this.m_38897_(new Slot(entityInv, SplixsonClone.OFF_HAND_SLOT, 8, -10) {
            public void m_269060_(ItemStack stack) {
                SplixsonCloneMenu.onEquipItem(playerInv.f_35978_, EquipmentSlot.OFFHAND, stack, this.m_7993_());
                super.m_269060_(stack);
            }

            // After the stack is stored, the clone's hands are refreshed from its container so its
            // off hand matches the slot.
            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                cloneEntity.updateHandsFromInventory();
            }

            // Shield sprite from the block atlas, shown while the slot is empty.
            public Pair<ResourceLocation, ResourceLocation> m_7543_() {
                return Pair.of(SplixsonCloneMenu.BLOCK_ATLAS, SplixsonCloneMenu.EMPTY_ARMOR_SLOT_SHIELD);
            }
        });

        // This call order fixes the slot indices that m_7648_ relies on; reordering it shifts
        // every range.
        createCloneInventory(entityInv);
        createCloneHotbar(entityInv);
        createPlayerInventory(playerInv);
        createPlayerHotbar(playerInv);

    }

    public void changeCloneName() {
        // Sends only when a name is staged and differs from the clone's current display name; the
        // clone is identified by entity id.
        if (getCloneName() != null && !getCloneName().equals(cloneEntity.m_5446_().getString())) {
            PacketHandler.sendToServer(new C2SCloneNameChangePacket(getCloneName(), cloneEntity.m_19879_()));
        }
    }

    public boolean setCloneName(String name) {
        // validateName returns null above MAX_NAME_LENGTH, so a 51-character name returns false
        // and leaves cloneName unchanged.
        name = validateName(name);
        if (name == null || name.equals(cloneName)) {
            return false;
        }
        cloneName = name;
        // The unchanged check compares the filtered input, so an empty name submitted again still
        // returns true, because cloneName holds the substituted default rather than an empty
        // string.
        if (name.isEmpty()) {
            cloneName = (getTypeName() + ";1003");
        }
        return true;
    }

    public SplixsonClone getClone() {return cloneEntity;}
    public String getTypeName() { return cloneEntity.m_6095_().m_20676_().getString();}
    public String getDisplayName() { return cloneEntity.m_5446_().getString();}
    public String getCloneName() { return cloneName;}

    public String getCustomName() {
        if (this.cloneEntity.m_7770_() != null) {
            return this.cloneEntity.m_7770_().getString();
        } else {
            return this.cloneEntity.m_5446_().getString();
        }
    }

    @Nullable
    private static String validateName(String name) {
        String s = SharedConstants.m_136190_(name);
        // Length is measured after filtering, so exactly 50 characters is accepted.
        return s.length() <= MAX_NAME_LENGTH ? s : null;
    }

    private static SplixsonClone getEntityFromBuf(Inventory playerInv, FriendlyByteBuf buf) {
        // The id is looked up in the player's own level; another entity type fails the cast, and a
        // missing one yields null, which the main constructor then dereferences.
        int entityId = buf.readInt();
        Entity ent = playerInv.f_35978_.m_9236_().m_6815_(entityId);
        return (SplixsonClone) ent;
    }

    private void createCloneInventory(SimpleContainer entityInv) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Container indices 9–35 on an 18-pixel grid; row 2, column 8 gives index 9+8+18 =
                // 35 at x 8+144 = 152, y 12+36 = 48.
                this.m_38897_(new Slot(entityInv, 9 + column + row * 9 , 8 + column * 18, 12 + row * 18));
            }
        }
    }

    private void createCloneHotbar(SimpleContainer entityInv) {
        // Column 0 of the clone hotbar row, so menu index 28 is the clone's main hand.
        this.m_38897_(new Slot(entityInv, SplixsonClone.MAIN_HAND_SLOT, 8, 80) {
            public void m_269060_(ItemStack stack) {
                SplixsonCloneMenu.onEquipItem(SplixsonCloneMenu.this.playerInv.f_35978_, EquipmentSlot.MAINHAND, stack, this.m_7993_());
                super.m_269060_(stack);
            }

            public void m_5852_(ItemStack stack) {
                super.m_5852_(stack);
                //clone slot change
                cloneEntity.updateHandsFromInventory();
            }

        });
        // Columns 1–8 map straight to container indices 1–8, at x 26 to 152.
        for (int column = 1; column < 9; column++) {
            this.m_38897_(new Slot(entityInv, column, 8 + column * 18, 80));
        }
    }

    private void createPlayerInventory(Inventory playerInv) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Same grid as the clone storage, 100 pixels lower, starting at y 112.
                this.m_38897_(new Slot(playerInv, 9 + column + row * 9 , 8 + column * 18, 112 + row * 18));
            }
        }
    }

    private void createPlayerHotbar(Inventory playerInv) {
        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(playerInv, column, 8 + column * 18, 170));
        }
    }

    static void onEquipItem(Player player, EquipmentSlot equipmentSlot, ItemStack newStack, ItemStack previousStack) {
        // Only stacks that Equipable recognises reach player.m_238392_; other items are stored
        // without that call.
        Equipable equipable = Equipable.m_269088_(newStack);
        if (equipable != null ) {
            player.m_238392_(equipmentSlot, previousStack, newStack);
        }
    }


    @Override
    public boolean m_6875_(Player player) {
        // Re-copies the clone's hands into its container on every validity check, then defers to
        // the container's own test.
        cloneEntity.updateInventoryFromHands();
        return this.entityInv.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack ret = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            ret = slotStack.m_41777_();
            // Used only to route off-hand items when shift-clicking from the player side.
            EquipmentSlot equipmentslot = Mob.m_147233_(ret);
            // Indices below 37 (off hand, storage, hotbar) are clone slots and move to the player
            // slots, 37 up to the end, in normal order.
            if (index < this.containerRows * 9 + 1)
            {
                if (!this.m_38903_(slotStack, this.containerRows * 9 + 1, this.f_38839_.size(), false)) {
                    return ItemStack.f_41583_;
                }
            }
            else if (equipmentslot == EquipmentSlot.OFFHAND && !this.f_38839_.get(0).m_6657_()) {
                if (!this.m_38903_(slotStack, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(slotStack, 1, this.containerRows * 9 + 1, false)) {
                return ItemStack.f_41583_;
            }

            // An emptied source slot is set to the empty stack; a partly moved one is only marked
            // changed.
            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so the empty stack is returned to report no
            // transfer.
            if (slotStack.m_41613_() == ret.m_41613_()) {
                return ItemStack.f_41583_;
            }
        }

        return ret;
    }

    @Override
    public void m_6877_(Player player) {
        // Closes the clone's container after the parent cleanup, matching the m_5856_ call in the
        // constructor.
        super.m_6877_(player);
        this.entityInv.m_5785_(player);
    }
}
