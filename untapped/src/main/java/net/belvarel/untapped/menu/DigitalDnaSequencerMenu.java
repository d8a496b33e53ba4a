/*
 * Menu for the digital DNA sequencer, bound to one DigitalDnaSequencerEntity; most getters read
 * that entity directly, so the screen shows its current state. When the menu is built, and when it
 * is closed mid-program, it writes a console log line stamped with an in-game clock time worked
 * out from the level's day time. Button presses update the local block entity and are sent to the
 * server in a packet keyed by the block position. The menu's hasItem also checks the entity's
 * upper and lower neighbours, and the constructor's first log line depends on it.
 */
package net.belvarel.untapped.menu;

import net.belvarel.untapped.block.UntappedBlocks;
import net.belvarel.untapped.block.entity.DigitalDnaSequencerEntity;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SDigitalDnaSequencerKeyPressPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.NotNull;

public class DigitalDnaSequencerMenu extends AbstractContainerMenu {
    /**
     * The constructor casts whatever BlockEntity it receives, so any other type fails there with a
     * ClassCastException.
     */
    public final DigitalDnaSequencerEntity blockEntity;
    private final Level level;
    /**
     * Built from the block entity's own level and position, and used only by m_6875_ to decide
     * whether the player may keep the menu open.
     */
    private final ContainerLevelAccess levelAccess;

    public DigitalDnaSequencerMenu(int id, Inventory player, FriendlyByteBuf extraData) {
        // Used by the buffer factory registered in MenuInit: it resolves the block entity in the
        // player's level from the position carried in extraData, then hands it to the main
        // constructor.
        this(id, player, player.f_35978_.m_9236_().m_7702_(extraData.m_130135_()));
    }

    public DigitalDnaSequencerMenu(int id, Inventory player, BlockEntity entity) {
        super(MenuInit.DIGITAL_DNA_SEQUENCER_MENU.get(), id);
        this.blockEntity = ((DigitalDnaSequencerEntity)entity);
        this.level = player.f_35978_.m_9236_();
        this.levelAccess = ContainerLevelAccess.m_39289_(entity.m_58904_(), entity.m_58899_());
        String hour, minute, second;
        // The remainder keeps the value below 24000, so toIntExact cannot overflow. Example: time
        // 1234 gives hour (1+6)%24 = 7, minute 234*60/1000 = 14, second (14040 % 1000)*60/1000 =
        // 2, logged as [07:14:02]; time 18500 wraps to hour 0, minute 30.
        int time =  Math.toIntExact(level.m_46468_() % 24000);
        hour = String.valueOf((time / 1000+6)%24); //minecraft days start at 6am and split into 1000ths intervals and then 60ths intervals
        minute = String.valueOf((time % 1000) * 60 / 1000);
        second = String.valueOf((((time % 1000) * 60) % 1000) * 60 / 1000);
        // Each part below 10 gets a leading zero so the stamp is always two digits per field.
        if (Integer.parseInt(hour) < 10) {
            hour = "0" + hour;
        }
        if (Integer.parseInt(minute) < 10) {
            minute = "0" + minute;
        }
        if (Integer.parseInt(second) < 10) {
            second = "0" + second;
        }

        // hasItem is the menu's own method, so an item in slot 0 of either neighbour also counts.
        // With slot 0 filled, a line is logged only when the lower neighbour exists and holds
        // something in slot 1; otherwise nothing is logged.
        if (!hasItem(0)) {
            this.blockEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Awaiting Digital DNA Data");
        }
        else if (this.blockEntity.lowerBlockEntity() != null && this.blockEntity.lowerBlockEntity().hasItem(1)) {
            this.blockEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Accessing Tablet Program");
        }
    }

    /**
     * Returns the entity's own name when m_8077_ is true; otherwise the else branch tests m_8077_
     * again and reaches the translatable block.untapped.digital_dna_sequencer key.
     */
    public Component getDisplayName() {
        if (this.blockEntity.m_8077_()) {
            return this.blockEntity.m_5446_();
        } else {
            return this.blockEntity.m_8077_() ? this.blockEntity.m_5446_() : Component.m_237115_("block.untapped.digital_dna_sequencer");
        }
    }

    /**
     * Prefers m_7770_ when it is non-null and falls back to the display name text.
     */
    public String getCustomName() {
        if (this.blockEntity.m_7770_() != null) {
            return this.blockEntity.m_7770_().getString();
        } else {
            return this.getDisplayName().getString();
        }
    }

    public boolean getPressed(String key) {
        return blockEntity.getPressed(key);
    }

    public float getRedData() { return blockEntity.getRedData();}
    public float getGreenData() { return blockEntity.getGreenData();}
    public float getOrangeData() { return blockEntity.getOrangeData();}
    public float getBlueData() { return blockEntity.getBlueData();}
    public boolean canCollectData(float data) { return blockEntity.canCollectData(data);}
    public float getRedScaleArrow() { return blockEntity.getRedScaleArrow();}
    public float getGreenScaleArrow() { return blockEntity.getGreenScaleArrow();}
    public float getOrangeScaleArrow() { return blockEntity.getOrangeScaleArrow();}
    public float getBlueScaleArrow() { return blockEntity.getBlueScaleArrow();}
    public int getDataOverwriteProgramOpen() { return blockEntity.getDataOverwriteProgramOpen();}
    /**
     * The local entity changes first so the screen shows the press at once; the packet then
     * carries the button name, state and block position to the server.
     */
    public void setPressed(String buttonName, boolean pressed) {
        blockEntity.setPressed(buttonName, pressed);
        PacketHandler.sendToServer(new C2SDigitalDnaSequencerKeyPressPacket(buttonName, pressed, blockEntity.m_58899_()));
    }
    /**
     * Checks the upper neighbour, then the lower neighbour, then the entity itself; a missing
     * neighbour is skipped rather than dereferenced.
     */
    public boolean hasItem(int slot) {
        if (blockEntity.upperBlockEntity() != null && blockEntity.upperBlockEntity().hasItem(slot)) {
            return true;
        } else if (blockEntity.lowerBlockEntity() != null && blockEntity.lowerBlockEntity().hasItem(slot)) {
            return true;
        }
        return blockEntity.hasItem(slot);
        }

    public String[] getConsoleLog() { return blockEntity.getConsoleLog();}
    public int[] getNucleobasesTop() { return blockEntity.getNucleobasesTop();}
    public int[] getNucleobasesBottom() { return blockEntity.getNucleobasesBottom();}
    /**
     * Raw level day time, not reduced modulo 24000 like the logged timestamps.
     */
    public long getDayTime() { return level.m_46468_();}
    public int getCorruption() { return blockEntity.getCorruption();}
    public int getMaxCorruption() { return blockEntity.getMaxCorruption();}
    public int getProgress() {return blockEntity.getProgress();}
    public int getMaxProgress() {return blockEntity.getMaxProgress();}
    public Player getUsingPlayer() {return blockEntity.getUsingPlayer();}
    public int getMatchedPairs() {return blockEntity.getMatchedPairs();}

    @Override
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        return null;
    }

    @Override
    public void m_6877_(@NotNull Player player) {
        // Cleared first, whether or not a log line follows.
        blockEntity.setUsingPlayer(null);
        //if player closes data prog without finishing
        if (blockEntity.getDataOverwriteProgramOpen() < 100 && blockEntity.getDataOverwriteProgramOpen() > 0) {
            String hour, minute, second;
            // Same clock conversion as the constructor, read from the closing player's level.
            int time =  Math.toIntExact(player.m_9236_().m_46468_() % 24000);
            hour = String.valueOf((time / 1000+6)%24); //minecraft days start at 6am and split into 1000ths intervals and then 60ths intervals
            minute = String.valueOf((time % 1000) * 60 / 1000);
            second = String.valueOf((((time % 1000) * 60) % 1000) * 60 / 1000);
            if (Integer.parseInt(hour) < 10) {
                hour = "0" + hour;
            }
            if (Integer.parseInt(minute) < 10) {
                minute = "0" + minute;
            }
            if (Integer.parseInt(second) < 10) {
                second = "0" + second;
            }
            this.blockEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Error user left during setup");
        }
        // Parent cleanup runs last, after the log entry is written.
        super.m_6877_(player);
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        // Passes only while the block at the stored position is still the digital DNA sequencer
        // and the player is within reach of it.
        return m_38889_(this.levelAccess, player, UntappedBlocks.DIGITAL_DNA_SEQUENCER.get());
    }

    public DigitalDnaSequencerEntity getBlockEntity() {
        return this.blockEntity;
    }

}
