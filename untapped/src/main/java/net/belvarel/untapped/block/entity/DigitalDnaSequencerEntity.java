/*
 * Holds the state of one half of a two-block sequencer and runs a timed key-matching game that
 * turns a tablet and a sample into a tablet tagged with an alien id. Each half has its own
 * three-slot inventory. The upper half's tick reads the tablet from its own slot and the sample
 * from the lower half's slot. It counts through a start-up phase, then moves four falling data
 * markers and scores direction-key presses against a random base-pair sequence until progress or
 * corruption reaches 100. Most setters push shared values into the adjacent half and send block
 * updates for both, and the full saved tag doubles as the client update tag, so either half shows
 * the same state.
 */
package net.belvarel.untapped.block.entity;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.block.custom.DigitalDnaSequencer;
import net.belvarel.untapped.menu.DigitalDnaSequencerMenu;
import net.belvarel.untapped.sound.UntappedSounds;
import net.belvarel.untapped.util.AlienEvoUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.Difficulty;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.threetag.palladium.sound.PalladiumSoundEvents;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DigitalDnaSequencerEntity extends BlockEntity implements MenuProvider, Nameable {
    /**
     * Slot indexes into each half's own handler. In tick the tablet is read from the upper half
     * and the sample from the lower half, so the same index is used on different inventories.
     */
    private static final int tabletSlot = 0;
    private static final int sampleSlot = 1;
    private static final int coreSlot = 2;

    /**
     * Exposes two values to the menu. Index 0 is progress and index 1 is maxProgress; any other
     * index reads as 0, and writes to it are ignored.
     */
    protected final ContainerData data;
    /**
     * Three slots per half. Any slot change marks this half changed, along with whichever adjacent
     * halves exist, and sends a block update for each, so a screen opened on either half sees the
     * new contents.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            if (f_58857_ != null) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
            // Both neighbours are looked up fresh on every change; a half with no matching
            // neighbour skips that part.
            if (upperBlockEntity() != null) {
                upperBlockEntity().m_6596_();
                if (upperBlockEntity().f_58857_ != null) {
                    upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
                }
            }
            if (lowerBlockEntity() != null) {
                lowerBlockEntity().m_6596_();
                if (lowerBlockEntity().f_58857_ != null) {
                    lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
                }
            }
        }
    };
    /**
     * Stays empty until onLoad fills it, so capability queries made before the entity is loaded
     * get an empty optional.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    @Nullable
    private Component name;

    /**
     * Kept between 0 and 100 by tick, which only adds when the sum stays at or below 100 and only
     * subtracts when the result stays at or above 0. The setter itself does not clamp.
     */
    private int corruption;
    private final int maxCorruption = 100;
    /**
     * Raised by pointGain on each correct press; reaching 100 finishes a run.
     */
    private int progress;
    /**
     * The limit is not written by the save method, so it returns to 100 after a reload even if the
     * ContainerData changed it.
     */
    private int maxProgress = 100;
    /**
     * Lines shown in the console, oldest first; addConsoleLog keeps it at nine entries at most.
     */
    private String[] consoleLog = new String[0];
    /**
     * Eleven base pairs per round, indexed by matchedPairs (0..10).
     */
    private int[] nucleobasesTop = new int[11];
    /**
     * Partner values for nucleobasesTop at the same index. The two arrays are replaced together,
     * and generateNucleobases hands the same array objects to the adjacent halves.
     */
    private int[] nucleobasesBottom = new int[11];
    /**
     * At most one of the four key flags is true at a time, because setPressed only changes a flag
     * while the other three are false. None of the flags is saved.
     */
    private boolean leftPressed = false;
    private boolean rightPressed = false;
    private boolean upPressed = false;
    private boolean downPressed = false;
    /**
     * Start-up counter for the game. It counts to 100 while a run is being set up and drives the
     * countdown log lines; once it is at 100, the game body runs every tick.
     */
    private int dataOverwriteProgramOpen;
    /**
     * Vertical positions of the four falling markers. Each is reset to a random height and lowered
     * by the difficulty speed every tick. A press only counts while the matching marker is inside
     * canCollectData's window.
     */
    private float redData;
    private float greenData;
    private float orangeData;
    private float blueData;
    /**
     * Per-colour indicator values. A collecting press sets one to 1.1, and tick lowers it by 0.01
     * per tick until it returns to 1; any value below 1 is snapped back to 1.
     */
    private float redScaleArrow;
    private float greenScaleArrow;
    private float orangeScaleArrow;
    private float blueScaleArrow;
    /**
     * Set from outside. Start-up only advances while the upper half has a using player. Not saved.
     */
    private Player usingPlayer;
    /**
     * Index into the base-pair arrays of the next pair to match, from 0 to 10. Matching the pair
     * at 10 starts a new sequence and sets this back to 0.
     */
    private int matchedPairs = 0;

    public DigitalDnaSequencerEntity(BlockPos pPos, BlockState pBlockState) {
        super(UntappedBlockEntities.DIGITAL_DNA_SEQUENCER_BE.get(), pPos, pBlockState);
        this.data = new ContainerData() {
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> DigitalDnaSequencerEntity.this.progress;
                    case 1 -> DigitalDnaSequencerEntity.this.maxProgress;
                    default -> 0;
                };
            }

            // Writes coming from the menu side go straight into the fields, without the neighbour
            // copy and block update that setProgress performs.
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0:
                        DigitalDnaSequencerEntity.this.progress = pValue;
                        break;
                    case 1:
                        DigitalDnaSequencerEntity.this.maxProgress = pValue;
                        break;
                }
            }

            public int m_6499_() {
                return 2;
            }
        };
    }

    public static void particleTick(Level level, BlockPos pPos, BlockState pState, DigitalDnaSequencerEntity blockEntity) {
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only the item handler capability is served here; every other capability falls through to
        // the parent.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The optional is built on load, so the handler is only offered once the entity is in a
        // level. invalidateCaps below invalidates this same optional.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating tells holders of the earlier handle that it is gone; a later onLoad builds
        // a new one.
        lazyItemHandler.invalidate();
    }

    public void drops() {
        // Puts each slot's stack into a temporary container of the same size so Containers can
        // scatter them at this block's position. The handler's slots are not cleared here.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        // Requires the level to be set; the assert only checks this when assertions are enabled.
        assert this.f_58857_ != null;
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public int itemCount() {
        // Counts non-empty slots, giving 0 to 3; a slot holding an empty stack is not counted.
        int filledSlots = 0;
        for (int i = 0; i < this.itemHandler.getSlots(); i++) {
            if (!this.itemHandler.getStackInSlot(i).m_41619_()) {
                filledSlots++;
            }
        }
        return filledSlots;
    }

    public boolean getPressed(String key) {
        // Unknown or null keys read as false. Matching is exact and case sensitive, so "Left" is
        // not "left".
        return (Objects.equals(key, "left")) ? leftPressed : (Objects.equals(key, "down")) ? downPressed : (Objects.equals(key, "up")) ? upPressed : (Objects.equals(key, "right")) ? rightPressed : false;
    }

    public void setPressed(String key, boolean value) {
        // A flag only changes while the other three are false, so once one key is held, presses of
        // other keys are dropped until it is released. Example: with left true, setPressed("up",
        // true) does nothing; setPressed("left", false) clears left, and a later up press then
        // sets up.
        if (Objects.equals(key, "left")) {
            if (!downPressed && !upPressed && !rightPressed) {
                leftPressed = value;
            }
        }
        if (Objects.equals(key, "down")) {
            if (!leftPressed && !upPressed && !rightPressed) {
                downPressed = value;
            }
        }
        if (Objects.equals(key, "up")) {
            if (!downPressed && !leftPressed && !rightPressed) {
                upPressed = value;
            }
        }
        if (Objects.equals(key, "right")) {
            if (!downPressed && !leftPressed && !upPressed) {
                rightPressed = value;
            }
        }
    }

    /**
     * Returns only this half's player; isBeingUsed also checks the neighbours.
     */
    public Player getUsingPlayer() {
        return usingPlayer;
    }

    public void setUsingPlayer(@Nullable Player usingPlayer) {
        this.usingPlayer = usingPlayer;
    }

    public boolean isBeingUsed() {
        // Treats the machine as in use if this half or either adjacent half has a using player, so
        // the answer is the same from both halves.
        if (upperBlockEntity() != null) {
            if (upperBlockEntity().usingPlayer != null) {
                return true;
            }
        }
        if (lowerBlockEntity() != null) {
            if (lowerBlockEntity().usingPlayer != null) {
                return true;
            }
        }
        return usingPlayer != null;
    }

    public void setTabletSlot(ItemStack stack) {
        // Replacing the slot runs the handler's onContentsChanged, so both halves get marked and
        // updated.
        this.itemHandler.setStackInSlot(tabletSlot, stack.m_41777_());
    }

    public void setSampleSlot(ItemStack stack) {
        // Called on the lower half by tick when a run completes, which uses up the sample.
        this.itemHandler.setStackInSlot(sampleSlot, stack.m_41777_());
    }

    public void addConsoleLog(String line)
    {
        // The log is kept on the upper half when there is one; it restarts once it would exceed nine lines
        if(upperBlockEntity() != null) {
            // Appends by building an array one longer. Example: a log of 8 lines grows to 9, but a
            // log of 9 plus one more would have length 10, so it is replaced by an array holding
            // only the new line.
            String[] newLog = Arrays.copyOf(upperBlockEntity().consoleLog, upperBlockEntity().consoleLog.length + 1);
            newLog[newLog.length - 1] = line;
            if (newLog.length > 9) {
                newLog = new String[] {line};
            }
            upperBlockEntity().consoleLog = newLog;
        } else {
            String[] newLog = Arrays.copyOf(this.consoleLog, this.consoleLog.length + 1);
            newLog[newLog.length - 1] = line;
            if (newLog.length > 9) {
                newLog = new String[] {line};
            }
            this.consoleLog = newLog;
        }
        // After the log changes, this half and both neighbours are marked changed and get block
        // updates, so the client side, which is filled from the saved tag, picks up the new lines.
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public void generateNucleobases() {
        int[] newNucleobasesTop = new int[11];
        int[] newNucleobasesBottom = new int[11];
        // A new Random is made per call. Each of the 11 positions draws 0 to 3 independently, so a
        // sequence can repeat the same base several times in a row.
        Random random = new Random();
        for (int i = 0; i < 11; i++) {
            int randomInt = random.nextInt(4);
            // Each base is stored as a texture offset; the bottom value is the matching partner of the top one
            newNucleobasesTop[i] = randomInt * 9;
            // Example: a draw of 2 gives top 18 and bottom 63, which getBasePair reads back as Up;
            // draws of 0, 1 and 3 give Left, Down and Right.
            if(newNucleobasesTop[i] == 0) {
                newNucleobasesBottom[i] = 45;
            } else if(newNucleobasesTop[i] == 9){
                newNucleobasesBottom[i] = 36;
            } else if(newNucleobasesTop[i] == 18){
                newNucleobasesBottom[i] = 63;
            } else if(newNucleobasesTop[i] == 27){
                newNucleobasesBottom[i] = 54;
            }
        }
        // After this, both halves hold the same array objects as this one, so the pair being
        // matched is the same whichever half is read.
        this.nucleobasesTop = newNucleobasesTop;
        this.nucleobasesBottom = newNucleobasesBottom;
        if(upperBlockEntity() != null) {
            upperBlockEntity().nucleobasesTop = this.nucleobasesTop;
            upperBlockEntity().nucleobasesBottom = this.nucleobasesBottom;
        }
        if(lowerBlockEntity() != null) {
            lowerBlockEntity().nucleobasesTop = this.nucleobasesTop;
            lowerBlockEntity().nucleobasesBottom = this.nucleobasesBottom;
        }
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public boolean hasItem(int itemSlot) {
        // Valid slot indexes are 0 to 2, matching the three-slot handler.
        return !this.itemHandler.getStackInSlot(itemSlot).m_41619_();
    }

    public ItemStack getItem(int itemSlot) {
        return this.itemHandler.getStackInSlot(itemSlot);
    }

    /**
     * Returns the entity directly below only when it is a sequencer whose HALF property is LOWER,
     * otherwise null. Every caller repeats this lookup, so the result reflects the world at the
     * time of the call.
     */
    public DigitalDnaSequencerEntity lowerBlockEntity() {
        assert this.f_58857_ != null;
        if (this.f_58857_.m_7702_(f_58858_.m_7495_()) instanceof DigitalDnaSequencerEntity digitalDnaSequencerEntity) {
            if (digitalDnaSequencerEntity.m_58900_().m_61143_(DigitalDnaSequencer.HALF) == DoubleBlockHalf.LOWER) {
                return digitalDnaSequencerEntity;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Mirror of lowerBlockEntity for the block above, which must be a sequencer whose HALF is
     * UPPER. For an upper half the block above can only qualify if it is itself an upper half, so
     * when tick calls addConsoleLog the lines go into this half's own log.
     */
    public DigitalDnaSequencerEntity upperBlockEntity() {
        assert this.f_58857_ != null;
        if (this.f_58857_.m_7702_(f_58858_.m_7494_()) instanceof DigitalDnaSequencerEntity digitalDnaSequencerEntity) {
            if (digitalDnaSequencerEntity.m_58900_().m_61143_(DigitalDnaSequencer.HALF) == DoubleBlockHalf.UPPER) {
                return digitalDnaSequencerEntity;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public String[] getConsoleLog() {
        // Returns the array itself. A lower half's own log is only written when addConsoleLog
        // finds no upper half above it.
        return this.consoleLog;
    }

    public int[] getNucleobasesTop() {
        // Returns the live array, so a caller that changes it alters the sequence being matched on
        // every half that shares it.
        if (this.nucleobasesTop != null) {
            return this.nucleobasesTop;
        } else {
            return null;
        }
    }

    public int[] getNucleobasesBottom() {
        if (this.nucleobasesBottom != null) {
            return this.nucleobasesBottom;
        } else {
            return null;
        }
    }

    /**
     * Reads the pair at index as a direction name. A freshly constructed entity holds all-zero
     * arrays, whose pairs read as null until generateNucleobases runs. An index past the end
     * returns null instead of throwing, and tick treats null as a miss.
     */
    public String getBasePair(int index) {
        try {
            if (this.nucleobasesTop[index] == 0 && this.nucleobasesBottom[index] == 45) {
                return "Left";
            } else if (this.nucleobasesTop[index] == 9 && this.nucleobasesBottom[index] == 36) {
                return "Down";
            } else if (this.nucleobasesTop[index] == 18 && this.nucleobasesBottom[index] == 63) {
                return "Up";
            } else if (this.nucleobasesTop[index] == 27 && this.nucleobasesBottom[index] == 54) {
                return "Right";
            } else {
                return null;
            }
        } catch (ArrayIndexOutOfBoundsException ignore) {
            return null;
        }
    }

    public void setMatchedPairs(int matchedPairs) {
        // No range check; tick keeps the value in 0 to 10. Unlike most setters, this one neither
        // marks the entity changed nor touches the other half.
        this.matchedPairs = matchedPairs;
    }

    public int getMatchedPairs() {
        return this.matchedPairs;
    }

    public int getCorruption() {
        return corruption;
    }

    public void setCorruption(int corruption) {
        // Writes the value into both adjacent halves directly, then marks all three changed. There
        // is no clamping, so callers keep it in 0 to 100.
        this.corruption = corruption;
        if(upperBlockEntity() != null) {
            upperBlockEntity().corruption = corruption;
        }
        if(lowerBlockEntity() != null) {
            lowerBlockEntity().corruption = corruption;
        }
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public int getMaxCorruption() {
        // Fixed at 100; tick compares against the literal 100 rather than calling this.
        return this.maxCorruption;
    }

    public int getDataOverwriteProgramOpen() {
        return this.dataOverwriteProgramOpen;
    }

    public void setDataOverwriteProgramOpen(int dataOverwriteProgramOpen) {
        // Unlike the setters around it, this one neither copies the value to the other half nor
        // sends an update.
        this.dataOverwriteProgramOpen = dataOverwriteProgramOpen;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Copies the value into both halves, like setCorruption. maxProgress is not checked here;
        // tick does that before calling.
        this.progress = progress;
        if(upperBlockEntity() != null) {
            upperBlockEntity().progress = progress;
        }
        if(lowerBlockEntity() != null) {
            lowerBlockEntity().progress = progress;
        }
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public float getRedData() {
        return this.redData;
    }

    public void setRedData(float redData) {
        // Colour values stay on this half only, but the change is still announced to both
        // neighbours.
        this.redData = redData;
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public float getGreenData() {
        return this.greenData;
    }

    public void setGreenData(float greenData) {
        this.greenData = greenData;
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public float getOrangeData() {
        return this.orangeData;
    }

    public void setOrangeData(float orangeData) {
        this.orangeData = orangeData;
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public float getBlueData() {
        return this.blueData;
    }

    public void setBlueData(float blueData) {
        this.blueData = blueData;
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public float getRedScaleArrow() {
        return this.redScaleArrow;
    }

    public float getGreenScaleArrow() {
        return this.greenScaleArrow;
    }

    public float getOrangeScaleArrow() {
        return this.orangeScaleArrow;
    }

    public float getBlueScaleArrow() {
        return this.blueScaleArrow;
    }

    public void setRedScaleArrow(float redScaleArrow) {
        // As with the data setters, the value stays on this half. On a hit, tick also writes 1.1
        // to these fields directly, and the next decay call through this setter carries that into
        // the saved state.
        this.redScaleArrow = redScaleArrow;
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public void setGreenScaleArrow(float greenScaleArrow) {
        this.greenScaleArrow = greenScaleArrow;
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public void setOrangeScaleArrow(float orangeScaleArrow) {
        this.orangeScaleArrow = orangeScaleArrow;
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    public void setBlueScaleArrow(float blueScaleArrow) {
        this.blueScaleArrow = blueScaleArrow;
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
        if (upperBlockEntity() != null) {
            upperBlockEntity().m_6596_();
            if (upperBlockEntity().f_58857_ != null) {
                upperBlockEntity().f_58857_.m_7260_(upperBlockEntity().f_58858_, upperBlockEntity().m_58900_(), upperBlockEntity().m_58900_(), 3);
            }
        }
        if (lowerBlockEntity() != null) {
            lowerBlockEntity().m_6596_();
            if (lowerBlockEntity().f_58857_ != null) {
                lowerBlockEntity().f_58857_.m_7260_(lowerBlockEntity().f_58858_, lowerBlockEntity().m_58900_(), lowerBlockEntity().m_58900_(), 3);
            }
        }
    }

    // Data can only be collected while it is inside the hit window on the scale
    public boolean canCollectData(float scale) {
        // Both bounds are inclusive: -19, -12.5 and -5 collect, while -4.9 and -19.5 do not.
        return (scale <= -5 && scale >= -19);
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        // The update tag is the full saved data, so every field written by the save method below
        // also reaches the client, including the console log and the nucleobase arrays.
        return m_187482_();
    }

    public Packet<ClientGamePacketListener> m_58483_() {
        // Builds the update packet from the update tag above.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public @NotNull Component m_7755_() {
        // Falls back to the translatable block name when no custom name was loaded; in this file
        // name is only set by loading.
        return name != null ? name : Component.m_237115_("block.untapped.digital_dna_sequencer");
    }

    @Override
    public @NotNull Component m_5446_() {
        return m_7755_();
    }

    public @Nullable Component m_7770_() {
        // Null unless a CustomName string was present in the loaded tag.
        return name;
    }

    public @Nullable AbstractContainerMenu m_7208_(int id, @NotNull Inventory playerInventory, @NotNull Player player) {
        // Passes this half itself, so the menu works with whichever half the player opened.
        return new DigitalDnaSequencerMenu(id, playerInventory, this);
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        // Only these fields are persisted. The key flags, maxProgress and usingPlayer fall back to
        // their defaults after a reload.
        tag.m_128365_("inventory", this.itemHandler.serializeNBT());
        tag.m_128405_("corruption", corruption);
        tag.m_128405_("progress", progress);
        tag.m_128405_("dataOverwriteProgramOpen", dataOverwriteProgramOpen);
        tag.m_128350_("redData", redData);
        tag.m_128350_("greenData", greenData);
        tag.m_128350_("orangeData", orangeData);
        tag.m_128350_("blueData", blueData);
        tag.m_128350_("redScaleArrow", redScaleArrow);
        tag.m_128350_("greenScaleArrow", greenScaleArrow);
        tag.m_128350_("orangeScaleArrow", orangeScaleArrow);
        tag.m_128350_("blueScaleArrow", blueScaleArrow);

        if (name != null) {
            tag.m_128359_("CustomName", Component.Serializer.m_130703_(this.name));
        }

        // The log is stored in order as a list of string tags. Null fields are skipped, so these
        // keys are only missing from the tag when the field was null.
        if(consoleLog != null) {
            ListTag listTag = new ListTag();
            for(String str : consoleLog) {
                listTag.add(StringTag.m_129297_(str));
            }
            tag.m_128365_("ConsoleLog", listTag);
        }
        if(nucleobasesTop != null) {
            tag.m_128385_("Nucleobases_Top", nucleobasesTop);
        }
        if(nucleobasesBottom != null) {
            tag.m_128385_("Nucleobases_Bottom", nucleobasesBottom);
        }

        tag.m_128405_("MatchedPairs", matchedPairs);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        this.itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        // Keys missing from the tag read as zero, so a partial save starts with no progress or
        // corruption.
        corruption = tag.m_128451_("corruption");
        progress = tag.m_128451_("progress");
        redData = tag.m_128457_("redData");
        greenData = tag.m_128457_("greenData");
        orangeData = tag.m_128457_("orangeData");
        blueData = tag.m_128457_("blueData");
        redScaleArrow = tag.m_128457_("redScaleArrow");
        greenScaleArrow = tag.m_128457_("greenScaleArrow");
        orangeScaleArrow = tag.m_128457_("orangeScaleArrow");
        blueScaleArrow = tag.m_128457_("blueScaleArrow");

        // Type 8 is the string tag type; a CustomName of any other type is ignored, and name keeps
        // its current value.
        if (tag.m_128425_("CustomName", 8)) {
            this.name = Component.Serializer.m_130701_(tag.m_128461_("CustomName"));
        }

        // Reading the list with type 8 gives an empty list when the key is absent, so consoleLog
        // becomes an empty array rather than null.
        ListTag listTag = tag.m_128437_("ConsoleLog", 8);
        String[] loadedLog = new String[listTag.size()];
        for(int i = 0; i < listTag.size(); i++) {
            loadedLog[i] = listTag.m_128778_(i);
        }
        this.consoleLog = loadedLog;

        // A missing key gives an empty array, after which getBasePair returns null for every index
        // until new nucleobases are generated.
        this.nucleobasesTop = tag.m_128465_("Nucleobases_Top");
        this.nucleobasesBottom = tag.m_128465_("Nucleobases_Bottom");

        dataOverwriteProgramOpen = tag.m_128451_("dataOverwriteProgramOpen");

        matchedPairs = tag.m_128451_("MatchedPairs");
    }

    /**
     * Runs the calibration game. It only acts when the block below is this machine's lower half,
     * so it runs on the upper half.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        // Offset for all marker spawn heights. During play, spawns land on -31+135 = 104 up to
        // 163; at start-up they land on -31+150 = 119 up to 178.
        int titleLabelY = -31;
        // Besides selecting the upper half, this check means lowerBlockEntity() is non-null for
        // the rest of the method.
        if (this.lowerBlockEntity() != null) {
            // Server side only. If this machine sits inside an alienevo crash_site structure,
            // every player inside that structure's bounding box who passes
            // AlienEvoUtil.hasOmnitrix gets a true DnaSequencerSignalDeflect flag in their
            // persistent data, on every tick. requireNonNull throws if the registry has no such
            // structure.
            if (level instanceof ServerLevel serverLevel) {
                StructureManager structureManager = serverLevel.m_215010_();
                boolean isInStructure = structureManager.m_220494_(pos, Objects.requireNonNull(this.f_58857_.m_9598_().m_175515_(Registries.f_256944_).m_7745_(new ResourceLocation("alienevo", "crash_site")))).m_73603_();
                if (isInStructure) {
                    // The same structure lookup is repeated to get its bounding box, whose six
                    // bounds become the search area.
                    BoundingBox boundingBox = structureManager.m_220494_(pos, Objects.requireNonNull(this.f_58857_.m_9598_().m_175515_(Registries.f_256944_).m_7745_(new ResourceLocation("alienevo", "crash_site")))).m_73601_();
                    List<Player> playersInArea = serverLevel.m_6443_(Player.class, new AABB(boundingBox.m_162399_(), boundingBox.m_162400_(), boundingBox.m_162401_(), boundingBox.m_162395_(), boundingBox.m_162396_(), boundingBox.m_162398_()), AlienEvoUtil::hasOmnitrix);
                    for (Player player : playersInArea) {
                        player.getPersistentData().m_128379_("DnaSequencerSignalDeflect", true);
                    }
                }
            }
            // Start-up only advances while the tablet slot here, the sample slot of the lower half
            // and a using player are all set.
            if (this.hasItem(tabletSlot) && this.lowerBlockEntity().hasItem(sampleSlot) && this.getUsingPlayer() != null) {
                // Convert the day time to a clock time, where tick 0 is 06:00
                int time = Math.toIntExact(level.m_46468_() % 24000L);
                // Example: day time 1234 gives hour 7, minute 234*60/1000 = 14 and second (14040 %
                // 1000)*60/1000 = 2, shown as [07:14:02] after padding.
                String hour = String.valueOf(((time / 1000) + 6) % 24);
                String minute = String.valueOf((((time % 1000) * 60) / 1000));
                String second = String.valueOf((((time % 1000) * 60) % 1000) * 60 / 1000);
                if (Integer.parseInt(hour) < 10) {
                    hour = "0" + hour;
                }
                if (Integer.parseInt(minute) < 10) {
                    minute = "0" + minute;
                }
                if (Integer.parseInt(second) < 10) {
                    second = "0" + second;
                }
                // Counts to 100 and stays there. The log lines below each fire once, at 20, 40,
                // 60, 80 and 95, because the counter holds each value for a single tick; a reset
                // to 0 lets them fire again.
                if (this.getDataOverwriteProgramOpen() < 100) {
                    this.setDataOverwriteProgramOpen(++this.dataOverwriteProgramOpen);
                }
                if (this.getDataOverwriteProgramOpen() == 20) {
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Manual data calibration needed!");
                }
                if (this.getDataOverwriteProgramOpen() == 40) {
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Beginning in 3");
                }
                if (this.getDataOverwriteProgramOpen() == 60) {
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: 2");
                }
                if (this.getDataOverwriteProgramOpen() == 80) {
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: 1");
                }
                if (this.getDataOverwriteProgramOpen() == 95) {
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: 0");
                }
            } else {
                // Losing an item or the player resets start-up to 0, except once the counter has
                // reached 100. From then on the game keeps running whether or not the items and
                // the player are still there.
                if (this.getDataOverwriteProgramOpen() != 100) {
                    this.setDataOverwriteProgramOpen(0);
                }
            }
            // A fresh Random each tick supplies the marker respawn heights.
            Random random = new Random();
            // Order within the game body: arrows decay, markers fall, presses score, then the
            // completion and failure checks run. Each step reads the values left by the steps
            // before it.
            if (this.getDataOverwriteProgramOpen() >= 100) {
                // An arrow above 1 drops 0.01 per tick, so a hit's 1.1 settles back to 1 after
                // about ten ticks.
                if (this.redScaleArrow > 1) {
                    this.setRedScaleArrow(this.redScaleArrow - 0.01F);
                } else if (this.redScaleArrow < 1) {
                    this.setRedScaleArrow(1);
                }
                if (this.greenScaleArrow > 1) {
                    this.setGreenScaleArrow(this.greenScaleArrow - 0.01F);
                } else if (this.greenScaleArrow < 1) {
                    this.setGreenScaleArrow(1);
                }
                if (this.orangeScaleArrow > 1) {
                    this.setOrangeScaleArrow(this.orangeScaleArrow - 0.01F);
                } else if (this.orangeScaleArrow < 1) {
                    this.setOrangeScaleArrow(1);
                }
                if (this.blueScaleArrow > 1) {
                    this.setBlueScaleArrow(this.blueScaleArrow - 0.01F);
                } else if (this.blueScaleArrow < 1) {
                    this.setBlueScaleArrow(1);
                }
                // Any difficulty other than NORMAL or HARD keeps these defaults. Markers fall 2.5,
                // 3 or 4 per tick, and a hit adds 4, 2 or 1 progress, so a full run needs 25, 50
                // or 100 scoring hits.
                float speed = 2.5F;
                int pointGain = 4;
                if (level.m_46791_().equals(Difficulty.NORMAL)) {
                    speed = 3F;
                    pointGain = 2;
                }
                if (level.m_46791_().equals(Difficulty.HARD)) {
                    speed = 4;
                    pointGain = 1;
                }
                // A marker that falls past -25 without being collected respawns higher up and
                // costs one corruption, capped at 100. Example: on easy, a marker spawned at 104
                // enters the window at -6 after 44 ticks, leaves it at -21 after 50, and respawns
                // at -26.
                if (this.redData < -25) {
                    this.setRedData(titleLabelY + 135 + random.nextInt(60));
                    if (this.getCorruption() + 1 <= 100) {
                        this.setCorruption(this.getCorruption() + 1);
                    }
                } else {
                    this.setRedData(this.redData - speed);
                }
                if (this.greenData < -25) {
                    this.setGreenData(titleLabelY + 135 + random.nextInt(60));
                    if (this.getCorruption() + 1 <= 100) {
                        this.setCorruption(this.getCorruption() + 1);
                    }
                } else {
                    this.setGreenData(this.greenData - speed);
                }
                if (this.orangeData < -25) {
                    this.setOrangeData(titleLabelY + 135 + random.nextInt(60));
                    if (this.getCorruption() + 1 <= 100) {
                        this.setCorruption(this.getCorruption() + 1);
                    }
                } else {
                    this.setOrangeData(this.orangeData - speed);
                }
                if (this.blueData < -25) {
                    this.setBlueData(titleLabelY + 135 + random.nextInt(60));
                    if (this.getCorruption() + 1 <= 100) {
                        this.setCorruption(this.getCorruption() + 1);
                    }
                } else {
                    this.setBlueData(this.blueData - speed);
                }
                // Keys and colours are crossed. Left collects the green marker and raises the red
                // arrow, down collects red and raises green, up collects blue and raises orange,
                // and right collects orange and raises blue. A press inside the window always
                // respawns the marker, matched or not.
                if (this.getPressed("left") && this.canCollectData(this.greenData)) {
                    this.redScaleArrow = 1.1F;
                    this.setGreenData(titleLabelY + 135 + random.nextInt(60));
                    // The expected key is the pair at matchedPairs; a null pair counts as a miss
                    // that only adds corruption.
                    if (this.getBasePair(this.getMatchedPairs()) != null) {
                        if (this.getBasePair(this.getMatchedPairs()).equalsIgnoreCase("left")) {
                            // A correct key only scores if progress would stay at or below
                            // maxProgress. Otherwise the hit has no effect: no sound, no
                            // corruption change and no advance.
                            if (this.getProgress() + pointGain <= this.maxProgress) {
                                level.m_5594_(null, pos, SoundEvents.f_276532_, SoundSource.BLOCKS, 1, 2F);
                                this.setProgress(this.getProgress() + pointGain);
                                // Each scoring hit also removes one corruption, never going below
                                // 0.
                                if (this.getCorruption() - 1 >= 0) {
                                    this.setCorruption(this.getCorruption() - 1);
                                }
                                if (this.getMatchedPairs() < 10) {
                                    this.setMatchedPairs(this.getMatchedPairs() + 1);
                                } else if (this.getMatchedPairs() == 10) {
                                    level.m_5594_(null, pos, PalladiumSoundEvents.MULTIVERSE_SEARCH.get(), SoundSource.BLOCKS, 1, 0);
                                    this.generateNucleobases();
                                    this.setMatchedPairs(0);
                                    if (this.getCorruption() - 11 >= 0) {
                                        this.setCorruption(this.getCorruption() - 11);
                                    } else {
                                        this.setCorruption(0);
                                    }
                                }
                            }
                        } else {
                            // A wrong key adds one corruption and steps matchedPairs back by one,
                            // but only while corruption is at most 99; at 100 nothing changes
                            // here.
                            if(this.getCorruption() + 1 <= 100) {
                                level.m_5594_(null, pos, UntappedSounds.DNA_SEQUENCER_ERROR.get(), SoundSource.BLOCKS, 1, 0);
                                this.setCorruption(this.getCorruption() + 1);
                                if (this.getMatchedPairs() > 0) {
                                    this.setMatchedPairs(this.getMatchedPairs() - 1);
                                }
                            }
                        }
                    } else {
                        if(this.getCorruption() + 1 <= 100) {
                            level.m_5594_(null, pos, UntappedSounds.DNA_SEQUENCER_ERROR.get(), SoundSource.BLOCKS, 1, 0);
                            this.setCorruption(this.getCorruption() + 1);
                        }
                    }
                }
                // Same scoring as the left branch, with down expected and the red marker as the
                // target. Since setPressed keeps at most one key flag true, only one of these four
                // branches can fire per tick.
                if (this.getPressed("down") && this.canCollectData(this.redData)) {
                    this.greenScaleArrow = 1.1F;
                    this.setRedData(titleLabelY + 135 + random.nextInt(60));
                    if (this.getBasePair(this.getMatchedPairs()) != null) {
                        if (this.getBasePair(this.getMatchedPairs()).equalsIgnoreCase("down")) {
                            if (this.getProgress() + pointGain <= this.maxProgress) {
                                level.m_5594_(null, pos, SoundEvents.f_276532_, SoundSource.BLOCKS, 1, 2F);
                                this.setProgress(this.getProgress() + pointGain);
                                if (this.getCorruption() - 1 >= 0) {
                                    this.setCorruption(this.getCorruption() - 1);
                                }
                                if (this.getMatchedPairs() < 10) {
                                    this.setMatchedPairs(this.getMatchedPairs() + 1);
                                } else if (this.getMatchedPairs() == 10) {
                                    level.m_5594_(null, pos, PalladiumSoundEvents.MULTIVERSE_SEARCH.get(), SoundSource.BLOCKS, 1, 0);
                                    this.generateNucleobases();
                                    this.setMatchedPairs(0);
                                    if (this.getCorruption() - 11 >= 0) {
                                        this.setCorruption(this.getCorruption() - 11);
                                    } else {
                                        this.setCorruption(0);
                                    }
                                }
                            }
                        } else {
                            if(this.getCorruption() + 1 <= 100) {
                                level.m_5594_(null, pos, UntappedSounds.DNA_SEQUENCER_ERROR.get(), SoundSource.BLOCKS, 1, 0);
                                this.setCorruption(this.getCorruption() + 1);
                                if (this.getMatchedPairs() > 0) {
                                    this.setMatchedPairs(this.getMatchedPairs() - 1);
                                }
                            }
                        }
                    } else {
                        if(this.getCorruption() + 1 <= 100) {
                            level.m_5594_(null, pos, UntappedSounds.DNA_SEQUENCER_ERROR.get(), SoundSource.BLOCKS, 1, 0);
                            this.setCorruption(this.getCorruption() + 1);
                        }
                    }
                }
                // Same scoring again, with up expected and the blue marker as the target.
                if (this.getPressed("up") && this.canCollectData(this.blueData)) {
                    this.orangeScaleArrow = 1.1F;
                    this.setBlueData(titleLabelY + 135 + random.nextInt(60));
                    if (this.getBasePair(this.getMatchedPairs()) != null) {
                        if (this.getBasePair(this.getMatchedPairs()).equalsIgnoreCase("up")) {
                            if (this.getProgress() + pointGain <= this.maxProgress) {
                                level.m_5594_(null, pos, SoundEvents.f_276532_, SoundSource.BLOCKS, 1, 2F);
                                this.setProgress(this.getProgress() + pointGain);
                                if (this.getCorruption() - 1 >= 0) {
                                    this.setCorruption(this.getCorruption() - 1);
                                }
                                if (this.getMatchedPairs() < 10) {
                                    this.setMatchedPairs(this.getMatchedPairs() + 1);
                                } else if (this.getMatchedPairs() == 10) {
                                    level.m_5594_(null, pos, PalladiumSoundEvents.MULTIVERSE_SEARCH.get(), SoundSource.BLOCKS, 1, 0);
                                    this.generateNucleobases();
                                    this.setMatchedPairs(0);
                                    if (this.getCorruption() - 11 >= 0) {
                                        this.setCorruption(this.getCorruption() - 11);
                                    } else {
                                        this.setCorruption(0);
                                    }
                                }
                            }
                        } else {
                            if(this.getCorruption() + 1 <= 100) {
                                level.m_5594_(null, pos, UntappedSounds.DNA_SEQUENCER_ERROR.get(), SoundSource.BLOCKS, 1, 0);
                                this.setCorruption(this.getCorruption() + 1);
                                if (this.getMatchedPairs() > 0) {
                                    this.setMatchedPairs(this.getMatchedPairs() - 1);
                                }
                            }
                        }
                    } else {
                        if(this.getCorruption() + 1 <= 100) {
                            level.m_5594_(null, pos, UntappedSounds.DNA_SEQUENCER_ERROR.get(), SoundSource.BLOCKS, 1, 0);
                            this.setCorruption(this.getCorruption() + 1);
                        }
                    }
                }
                // Same scoring again, with right expected and the orange marker as the target.
                if (this.getPressed("right") && this.canCollectData(this.orangeData)) {
                    this.blueScaleArrow = 1.1F;
                    this.setOrangeData(titleLabelY + 135 + random.nextInt(60));
                    if (this.getBasePair(this.getMatchedPairs()) != null) {
                        if (this.getBasePair(this.getMatchedPairs()).equalsIgnoreCase("right")) {
                            if (this.getProgress() + pointGain <= this.maxProgress) {
                                level.m_5594_(null, pos, SoundEvents.f_276532_, SoundSource.BLOCKS, 1, 2F);
                                this.setProgress(this.getProgress() + pointGain);
                                if (this.getCorruption() - 1 >= 0) {
                                    this.setCorruption(this.getCorruption() - 1);
                                }
                                if (this.getMatchedPairs() < 10) {
                                    this.setMatchedPairs(this.getMatchedPairs() + 1);
                                } else if (this.getMatchedPairs() == 10) {
                                    level.m_5594_(null, pos, PalladiumSoundEvents.MULTIVERSE_SEARCH.get(), SoundSource.BLOCKS, 1, 0);
                                    this.generateNucleobases();
                                    this.setMatchedPairs(0);
                                    if (this.getCorruption() - 11 >= 0) {
                                        this.setCorruption(this.getCorruption() - 11);
                                    } else {
                                        this.setCorruption(0);
                                    }
                                }
                            }
                        } else {
                            if(this.getCorruption() + 1 <= 100) {
                                level.m_5594_(null, pos, UntappedSounds.DNA_SEQUENCER_ERROR.get(), SoundSource.BLOCKS, 1, 0);
                                this.setCorruption(this.getCorruption() + 1);
                                if (this.getMatchedPairs() > 0) {
                                    this.setMatchedPairs(this.getMatchedPairs() - 1);
                                }
                            }
                        }
                    } else {
                        if(this.getCorruption() + 1 <= 100) {
                            level.m_5594_(null, pos, UntappedSounds.DNA_SEQUENCER_ERROR.get(), SoundSource.BLOCKS, 1, 0);
                            this.setCorruption(this.getCorruption() + 1);
                        }
                    }
                }
                // Completion runs before the failure check, and because it resets corruption to 0,
                // the two cannot both fire on the same tick.
                if (this.getProgress() >= 100) {
                    int time = Math.toIntExact(level.m_46468_() % 24000L);
                    String hour = String.valueOf(((time / 1000) + 6) % 24);
                    String minute = String.valueOf((((time % 1000) * 60) / 1000));
                    String second = String.valueOf((((time % 1000) * 60) % 1000) * 60 / 1000);
                    if (Integer.parseInt(hour) < 10) {
                        hour = "0" + hour;
                    }
                    if (Integer.parseInt(minute) < 10) {
                        minute = "0" + minute;
                    }
                    if (Integer.parseInt(second) < 10) {
                        second = "0" + second;
                    }
                    // The tablet stack is tagged and dropped as an item at this block; then the
                    // tablet slot and the lower half's sample slot are emptied, so the sample is
                    // used up.
                    ItemStack modifiedTablet = this.getItem(tabletSlot).m_41777_();
                    // A sample that names no alien (e.g. its file has no alien_unlock) still gives a
                    // tablet, only without the AlienID tag.
                    if (Untapped.JsonReader.alienForItem(this.lowerBlockEntity().getItem(sampleSlot)) != null) {
                        // The AlienID tag holds alienForItem's result as a string; the lookup is
                        // repeated here after the null check.
                        modifiedTablet.m_41784_().m_128359_("AlienID", Objects.requireNonNull(Untapped.JsonReader.alienForItem(this.lowerBlockEntity().getItem(sampleSlot))).toString());
                    }
                    Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), modifiedTablet);
                    this.setTabletSlot(ItemStack.f_41583_);
                    this.lowerBlockEntity().setSampleSlot(ItemStack.f_41583_);
                    // Six lines pass through addConsoleLog's nine-line restart. Example: with the
                    // five countdown lines already logged, the fifth of these would make ten, so
                    // the log restarts and ends with only Overwrite complete! and Code Tablet
                    // ejected.
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Data calibration complete");
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Reading dna sample");
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Error dna sample destroyed");
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Auto completing data overwrite");
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Overwrite complete!");
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Code Tablet ejected");
                    // All run state goes back to zero, so the next run needs start-up again. The
                    // nucleobase sequence is kept, but matching restarts at index 0.
                    this.setDataOverwriteProgramOpen(0);
                    this.setMatchedPairs(0);
                    this.setCorruption(0);
                    this.setProgress(0);
                }
                // Failure clears only the tablet slot, with no drop, and keeps the sample in the
                // lower half. A particle and a loud sound at volume 6 play at this block.
                if (this.getCorruption() >= 100) {
                    int time = Math.toIntExact(level.m_46468_() % 24000L);
                    String hour = String.valueOf(((time / 1000) + 6) % 24);
                    String minute = String.valueOf((((time % 1000) * 60) / 1000));
                    String second = String.valueOf((((time % 1000) * 60) % 1000) * 60 / 1000);
                    if (Integer.parseInt(hour) < 10) {
                        hour = "0" + hour;
                    }
                    if (Integer.parseInt(minute) < 10) {
                        minute = "0" + minute;
                    }
                    if (Integer.parseInt(second) < 10) {
                        second = "0" + second;
                    }
                    this.setTabletSlot(ItemStack.f_41583_);
                    level.m_6485_(ParticleTypes.f_123813_, true, pos.m_123341_() + 0.5D, pos.m_123342_() + 1D, pos.m_123343_() + 0.5D, 0.5D, 0.5D, 0.5D);
                    level.m_5594_(null, this.m_58899_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 6F, 1);
                    this.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Error Code Tablet destroyed");
                    this.setDataOverwriteProgramOpen(0);
                    this.setMatchedPairs(0);
                    this.setCorruption(0);
                    this.setProgress(0);
                }
            } else if (this.getDataOverwriteProgramOpen() == 99) {
                // Runs on the tick the start-up counter reaches 99, one tick before play, and
                // gives the markers starting heights of 119 to 178 and the arrows 1. These are
                // direct writes with no update; the marker setters on the first game tick send
                // them.
                this.redData = titleLabelY + 150 + random.nextInt(60);
                this.greenData = titleLabelY + 150 + random.nextInt(60);
                this.orangeData = titleLabelY + 150 + random.nextInt(60);
                this.blueData = titleLabelY + 150 + random.nextInt(60);
                this.redScaleArrow = 1F;
                this.greenScaleArrow = 1F;
                this.orangeScaleArrow = 1F;
                this.blueScaleArrow = 1F;
            }
        }
    }
}
