/*
 * A rideable clone mob bound to an owner id, with a 37-slot inventory whose slots 0 and 36 are
 * copied into its main and off hands on every server tick and after loading. The owner's
 * interaction either mounts it or opens its menu. The first time it is added to a world it copies
 * the owner's attributes, Palladium appearance properties and four scoreboard scores, and raises
 * the owner's splixsonCloneAmount; removal drops the inventory and lowers that count again. While
 * ridden, rider input steers it, and a jump scale charged on the client is sent to the server. The
 * server branch of the tick runs the shield logic and a one-shot launch handoff through
 * riderToLaunch and pendingLaunch.
 */
package net.belvarel.untapped.entity;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.belvarel.untapped.entity.ai.goal.FollowOriginalGoal;
import net.belvarel.untapped.entity.ai.goal.HurtByTargetGoalVassal;
import net.belvarel.untapped.entity.ai.goal.MergeGoal;
import net.belvarel.untapped.entity.ai.goal.PickupItemGoal;
import net.belvarel.untapped.entity.ai.goal.SplixsonAttackGoal;
import net.belvarel.untapped.menu.SplixsonCloneMenu;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.SJumpScalePacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.PalladiumProperty;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as both MenuProvider (m_7208_) and HasCustomInventoryScreen (m_213583_), each opening the
 * same SplixsonCloneMenu. NeutralMob is implemented only through the fixed stubs at the end of the
 * class.
 */
@Mod.EventBusSubscriber(modid = "untapped")
public class SplixsonClone extends PathfinderMob implements InventoryCarrier, HasCustomInventoryScreen, NeutralMob, OwnableEntity, MenuProvider, PlayerRideableJumping {


    protected static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135027_);
    /**
     * The owner id lives in synced entity data rather than in a plain field, so m_21805_ reads the
     * same value on both sides; an empty Optional means no owner.
     */
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135041_);


    /**
     * Indices run from 0 to 36. Slot 0 feeds the main hand and slot 36 the off hand through
     * updateHandsFromInventory, and the rest is plain storage. The whole container is saved under
     * Inventory and dropped by dropInventory on removal.
     */
    public final SimpleContainer inventory = new SimpleContainer(37);

    public boolean visibleToCamera = true;
    public int lastOcclusionCheck = 0;
    /**
     * Holds a value from 0.4 to 1.0 set by m_7888_, or 0 when nothing is pending. m_6048_ reads it
     * to lower the rider, and m_274498_ sends it to the server from the client and then zeroes it.
     */
    public float playerJumpPendingScale;
    protected boolean isJumping;
    private boolean spawned = false;
    /**
     * Set from outside together with pendingLaunch. The next server tick writes splixsonThrow and
     * launchPower onto this player's Palladium properties and then clears both fields, so each
     * assignment produces one write.
     */
    public ServerPlayer riderToLaunch = null;
    public ItemEntity itemTarget;
    public float pendingLaunch = 0.0F;

    public static final int MAIN_HAND_SLOT = 0;
    public static final int OFF_HAND_SLOT = 36;
    /**
     * Ticks during which the shield is kept lowered. An axe hit in m_6469_ sets it to 100, and
     * m_8119_ counts it down once per server tick, which is about five seconds at twenty ticks per
     * second.
     */
    private int shieldDisableTicks = 0;
    /**
     * A standalone Abilities object that is not tied to any player. Only its f_35934_ flag is
     * read, in m_142066_.
     */
    private final Abilities abilities = new Abilities();


    public SplixsonClone(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        ((GroundPathNavigation)this.m_21573_()).m_26477_(true);
        this.m_21573_().m_7008_(true);
        this.m_21530_();
        this.m_21553_(true);
        // The hands only mirror inventory slots 0 and 36, which drop on removal, so they never
        // drop as death loot as well.
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
        this.m_21409_(EquipmentSlot.OFFHAND, 0.0F);
    }

    /**
     * Extends the base Mob builder with three more attributes. onAddedToWorld copies an owner
     * attribute only when m_21051_ finds it on this entity, so an attribute that is not registered
     * here is skipped there.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22266_(Attributes.f_22281_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    /**
     * The checks run in order. With no owner the result is FAIL on both sides; otherwise the
     * client returns SUCCESS without further checks, and on the server a player whose m_20148_()
     * differs from the owner id gets FAIL. For the owner, m_36341_() false leads to mounting and
     * true leads to the menu. The last return is reached only on the server.
     */
    @Override
    public @NotNull InteractionResult m_6071_(@NotNull Player player, @NotNull InteractionHand hand) {
        UUID ownerUUID = getOwner(this);
        if (ownerUUID == null) {
            return InteractionResult.FAIL;
        }
        if(player.m_9236_().f_46443_) return InteractionResult.SUCCESS;

        if (!player.m_20148_().equals(ownerUUID)) {
            return InteractionResult.FAIL;
        }
        if (!player.m_36341_()) {
            // A second rider is refused: if any passenger is already present, the result is FAIL
            // and doPlayerRide is not called.
            if(this.m_20197_().isEmpty()) doPlayerRide(player);
            else return InteractionResult.FAIL;
        } else if (!player.m_9236_().f_46443_) {
            // The open call writes this entity's m_19879_() into the menu buffer, exactly as
            // m_213583_ does.
            NetworkHooks.openScreen((ServerPlayer) player, new SimpleMenuProvider((id, inv, p) -> new SplixsonCloneMenu(id, inv, this), this.m_5446_()), buf -> buf.writeInt(this.m_19879_()));
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    /**
     * Open the clone's inventory menu for the player.
     */
    @Override
    public void m_213583_(Player player) {
        if (!player.m_9236_().f_46443_) {
            NetworkHooks.openScreen((ServerPlayer) player, new SimpleMenuProvider((id, inv, p) -> new SplixsonCloneMenu(id, inv, this), this.m_5446_()), buf -> buf.writeInt(this.m_19879_()));
        }
    }

    /**
     * Copies a slot only when ItemStack.m_41728_ reports that the hand differs from it, so calling
     * this every tick creates no stacks when nothing has changed. The hands receive copies, which
     * keeps the slots as the source: a changed hand stack is overwritten by its slot's contents on
     * the next call.
     */
    public void updateHandsFromInventory() {
        ItemStack main = inventory.m_8020_(MAIN_HAND_SLOT);
        ItemStack off = inventory.m_8020_(OFF_HAND_SLOT);
        if (!ItemStack.m_41728_(this.m_6844_(EquipmentSlot.MAINHAND), main)) {
            this.m_8061_(EquipmentSlot.MAINHAND, main.m_41777_());
        }
        if (!ItemStack.m_41728_(this.m_6844_(EquipmentSlot.OFFHAND), off)) {
            this.m_8061_(EquipmentSlot.OFFHAND, off.m_41777_());
        }
    }

    /**
     * For slots 0 and 36 the hands are refreshed at once instead of on the next server tick; other
     * slots only change storage.
     */
    public void setItemSlotCustom(int pSlot, ItemStack pStack) {
        this.inventory.m_6836_(pSlot, pStack);
        if (pSlot == MAIN_HAND_SLOT || pSlot == OFF_HAND_SLOT) updateHandsFromInventory();
    }

    @Override
    protected void m_8099_() {
        // In both selectors a lower number takes precedence. Merging at 1 outranks attacking at 3,
        // item pickup at 5, following at 6 and strolling at 8, and the two look goals share
        // priority 10. Targets are taken first from whoever hurt the clone, then from players that
        // pass this::m_21674_, then from any Monster.
        super.m_8099_();
        // 0) keep swimming
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // 1) try to merge with other clones (higher priority than combat)
        this.f_21345_.m_25352_(1, new MergeGoal(this, 1.8D, 16));
        this.f_21345_.m_25352_(3, new SplixsonAttackGoal(this, 1.8D, true));
        this.f_21345_.m_25352_(5, new PickupItemGoal(this, 1.3D));
        this.f_21345_.m_25352_(6, new FollowOriginalGoal(this, 1.8D, 10.0F, 2.0F, false));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoalVassal(this).setAlertOthers());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::m_21674_));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Monster.class, true));
        this.f_21346_.m_25352_(8, new ResetUniversalAngerTargetGoal<>(this, true));
    }

    @Override
    public @NotNull SimpleContainer m_35311_() {
        return inventory;
    }

    /**
     * Slot indices from 300 upward map onto the container: 305 gives inventory slot 5 and 336 the
     * off-hand slot 36. Index 337 and anything below 300 fall through to super.
     */
    @Override
    public @NotNull SlotAccess m_141942_(final int pSlot) {
        int i = pSlot - 300;
        return i >= 0 && i < inventory.m_6643_() ? SlotAccess.m_147292_(inventory, i) : super.m_141942_(pSlot);
    }

    /**
     * Delegates to InventoryCarrier's static helper with this entity as both mob and carrier, so
     * picked-up items land in the same 37-slot container.
     */
    @Override
    public void m_7581_(@NotNull ItemEntity pItem) {
        InventoryCarrier.m_219611_(
                this,
                this,
                pItem
        );
    }

    /**
     * Asks the container's m_19183_ whether the stack would fit and inserts nothing.
     */
    public boolean m_7243_(@NotNull ItemStack pStack) {
        return this.m_35311_().m_19183_(pStack);
    }

    @Override
    public AbstractContainerMenu m_7208_(int pId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        return new SplixsonCloneMenu(pId, pPlayerInventory, this);
    }

    /**
     * Takes the first passenger and climbs the chain of first passengers while each one is living,
     * returning the topmost. With a player on the clone and a mob on that player, the mob is
     * returned. If the first passenger is not living, the result is null.
     */
    public @Nullable LivingEntity m_6688_() {
        if(this.m_20197_().isEmpty()) return null;
        LivingEntity controller = this.m_20197_().get(0) instanceof LivingEntity ? (LivingEntity) this.m_20197_().get(0) : null;
        if(controller == null) return null;
        while(!controller.m_20197_().isEmpty() && controller.m_20197_().get(0) instanceof LivingEntity){
            controller = (LivingEntity) controller.m_20197_().get(0);
        }
        return controller;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
        this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
    }

    @Override
    public void m_7380_(@NotNull CompoundTag pCompound) {
        // Writes only non-empty slots, each tagged with its index as a byte; the largest index,
        // 36, fits easily. The Owner entry is left out when no owner is set.
        super.m_7380_(pCompound);

        pCompound.m_128379_("Spawned",spawned);
        ListTag listtag = new ListTag();

        for(int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack itemstack = this.inventory.m_8020_(i);
            if (!itemstack.m_41619_()) {
                CompoundTag compoundtag = new CompoundTag();
                compoundtag.m_128344_("Slot", (byte)i);
                itemstack.m_41739_(compoundtag);
                listtag.add(compoundtag);
            }

        }

        pCompound.m_128365_("Inventory", listtag);
        if (this.m_21805_() != null) {
            pCompound.m_128362_("Owner", this.m_21805_());
        }
    }


    @Override
    public void m_7378_(@NotNull CompoundTag pCompound) {
        // Restoring Spawned here lets onAddedToWorld see that a saved clone already had its
        // one-time setup.
        super.m_7378_(pCompound);

        spawned = pCompound.m_128471_("Spawned");

        // Type 10 selects compound entries. A saved Slot outside 0 to 36 is skipped without error.
        ListTag listtag = pCompound.m_128437_("Inventory", 10);

        for(int i = 0; i < listtag.size(); ++i) {
            CompoundTag compoundtag = listtag.m_128728_(i);
            int slot = compoundtag.m_128445_("Slot");
            if (slot >= 0 && slot < this.inventory.m_6643_()) {
                this.inventory.m_6836_(slot, ItemStack.m_41712_(compoundtag));
            }
        }

        // Owner is read either as a UUID or from a string converted through OldUsersConverter. The
        // string path throws if m_20194_() is null.
        UUID uuid = null;
        if (pCompound.m_128403_("Owner")) {
            uuid = pCompound.m_128342_("Owner");
        } else if (pCompound.m_128441_("Owner")) {
            String s = pCompound.m_128461_("Owner");
            uuid = OldUsersConverter.m_11083_(Objects.requireNonNull(this.m_20194_()), s);
        }

        if (uuid != null) {
            this.setOwnerUUID(uuid);
        }
        // Refreshes the hands at once, so a loaded clone holds its slot 0 and slot 36 items before
        // its first tick.
        updateHandsFromInventory();
    }

    @Override
    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID pUuid) {
        // Optional.ofNullable lets a null argument clear the owner.
        this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(pUuid));
    }

    /**
     * Returns the owner id only for an OwnableEntity and null otherwise; m_6071_ and
     * onAddedToWorld pass this entity itself.
     */
    public UUID getOwner(Entity entity) {
        if (entity instanceof OwnableEntity) {
            return ((OwnableEntity)entity).m_21805_();
        }
        return null;
    }
    private boolean hasShieldEquipped() {
        return this.m_21206_().m_150930_(Items.f_42740_);
    }

    private boolean isLowHealth() {
        // Compares m_21223_() to m_21233_(). For example, 6 of 20 gives 0.30 and counts as low,
        // while 7 of 20 gives 0.35 and does not.
        return this.m_21223_() / this.m_21233_() <= 0.30f;
    }

    private boolean shouldUseShield() {
        // The axe cool-down is checked before health, so even a clone at low health keeps its
        // shield down until shieldDisableTicks reaches 0.
        if (!hasShieldEquipped()) return false;
        if (shieldDisableTicks > 0) return false;
        // Protect when in danger
        if (isLowHealth()) return true;
        // Protect when targeting but not attacking
        return this.m_5448_() != null && !this.m_5912_();
    }
    @Override
    public boolean m_6573_(@NotNull Player player) {
        return false;
    }

    @Override
    public boolean m_5912_() {
        // Mirrors isLowHealth: true while the ratio is above 0.30 and false at or below it.
        // shouldUseShield and m_7327_ both depend on the same threshold.
        return !isLowHealth();
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }
    @Override
    protected @NotNull Vec3 m_274312_(Player player, @NotNull Vec3 vec) {
        // Steering input is the rider's raw f_20900_ and f_20902_ with a zero middle component,
        // without any scaling here.
        return new Vec3(player.f_20900_, 0, player.f_20902_);
    }

    @Override
    protected float m_245547_(@NotNull Player pPlayer) {
        // Ridden speed is this clone's own value for Attributes.f_22279_, which onAddedToWorld may
        // have copied from the owner.
        return (float) this.m_21133_(Attributes.f_22279_);
    }

    public @NotNull Vec3 m_7688_(LivingEntity entity) {
        // Places the passenger 1.0 above the top of this bounding box (f_82292_), centred on this
        // entity's x and z. Each call also forces the passenger's pose to STANDING.
        double y = this.m_20191_().f_82292_ + 1.0D;
        double x = this.m_20185_();
        double z = this.m_20189_();
        entity.m_20124_(Pose.STANDING);

        return new Vec3(x, y, z);
    }

    /**
     * Exposes the Abilities object, so callers can change the flag that m_142066_ reads.
     */
    public Abilities getAbilities() {
        return this.abilities;
    }

    @Override
    public boolean m_142066_() {
        // False while abilities.f_35934_ is set; otherwise the answer comes from super.
        return !this.getAbilities().f_35934_ && super.m_142066_();
    }

    @Override
    public boolean m_7307_(@NotNull Entity entity) {
        return false;
    }


    @Override
    public void m_7888_(int pJumpPower) {
        // Negative power is clamped to 0, which gives the minimum of 0.4. Below 90 the scale grows
        // linearly: 45 gives 0.4 + 0.4 * 45 / 90 = 0.6 and 89 gives about 0.796. From 90 on it is
        // 1.0.
        if (pJumpPower < 0) {
            pJumpPower = 0;
        }

        if (pJumpPower >= 90) {
            this.playerJumpPendingScale = 1.0F;
        } else {
            this.playerJumpPendingScale = 0.4F + 0.4F * pJumpPower / 90.0F;
        }

    }

    public boolean m_20160_() {
        // True whenever there is any passenger, not only a player.
        return !this.m_20197_().isEmpty();
    }

    @Override
    public double m_6048_(){
        // The offset shrinks as a jump charges. With m_20206_() of 2.0 it is 2.2, and a pending
        // scale of 1.0 lowers it by 0.5 to 1.7.
        return this.m_20206_() * 1.1D - this.playerJumpPendingScale / 2.0F;
    }
    @Override
    public boolean m_7132_() {
        return true;
    }

    public void setIsJumping(boolean pIsJumping) {
        this.isJumping = pIsJumping;
    }

    public void setItemTarget(ItemEntity itemTarget) {
        this.itemTarget = itemTarget;
    }

    /**
     * Left empty, so the charge is carried only through m_7888_ and m_274498_.
     */
    @Override
    public void m_7199_(int pJumpPower) {
    }

    @Override
    public void m_8012_() {
    }

    protected void doPlayerRide(Player pPlayer) {
        // Server only: copies the clone's m_146908_() and m_146909_() onto the player before
        // m_20329_, so the rider starts out matching the clone's rotation.
        if (!this.m_9236_().f_46443_) {
            pPlayer.m_146922_(this.m_146908_());
            pPlayer.m_146926_(this.m_146909_());
            pPlayer.m_20329_(this);
        }

    }

    @Override
    protected void m_274498_(@NotNull Player player, @NotNull Vec3 deltaMovement) {
        super.m_274498_(player, deltaMovement);
        boolean inputMoving = player.f_20902_ != 0.0F || player.f_20900_ != 0.0F;

        this.m_20256_(this.m_20184_());
        this.f_19812_ = true;

        Vec2 riddenRot = getRiddenRotation(player);
        // Rotation follows the rider only while there is directional input, so a rider standing
        // still can turn without turning the clone. The three yaw fields on the next line are all
        // set to the new m_146908_() value.
        if (inputMoving) {
            this.m_19915_(riddenRot.f_82471_, riddenRot.f_82470_);
            this.f_19859_ = this.f_20883_ = this.f_20885_ = this.m_146908_();
        }
        // On the client the pending scale goes to the server and is then zeroed, and the server
        // zeroes its own copy too. Because m_20160_ is true for any passenger, a packet is sent on
        // every client call while ridden, carrying 0 when no jump was charged since the previous
        // call.
        if (m_20160_()) {
            this.setIsJumping(false);

            if (this.m_9236_().f_46443_) {
                PacketHandler.sendToServer(new SJumpScalePacket(this.playerJumpPendingScale));
            }
            this.playerJumpPendingScale = 0.0F;
        }
    }
    protected Vec2 getRiddenRotation(LivingEntity pEntity) {
        // The first component is the rider's m_146909_() halved, so 40 becomes 20, and the second
        // is m_146908_() unchanged. m_274498_ passes the second component first.
        return new Vec2(pEntity.m_146909_() * 0.5F, pEntity.m_146908_());
    }
    @Override
    public boolean m_5829_() {
        // True while carrying passengers or while m_20159_() holds.
        return !this.m_20197_().isEmpty() || this.m_20159_();
    }


    @Override
    public boolean m_6094_() {
        // True until m_21224_() becomes true.
        return !this.m_21224_();
    }

    @Override
    public boolean m_20151_() {
        return true;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        // Damage is applied through super first, and its result is returned unchanged. The shield
        // check then runs only on the server, only while m_6117_() holds with a shield in
        // m_21211_(), and only when the causing entity is a LivingEntity holding an AxeItem in its
        // main hand.
        boolean damages = super.m_6469_(pSource, pAmount);
        if (!this.m_9236_().f_46443_ && this.m_6117_()) {
            // An axe hit on a raised shield disables it
            if (this.m_21211_().m_150930_(Items.f_42740_)) {

                if (pSource.m_7639_() instanceof LivingEntity attacker) {
                    ItemStack mainHand = attacker.m_21205_();

                    if (mainHand.m_41720_() instanceof AxeItem) {
                        // Disable shield use
                        this.shieldDisableTicks = 100;
                        // Lower the shield
                        this.m_5810_();
                        this.m_9236_().m_7605_(this, (byte) 30); // shield break animation
                    }
                }
            }

        }
        return damages;
    }

    @Override
    public boolean m_7327_(@NotNull Entity pEntity) {
        // At or below 30% of m_21233_() no attack is made at all, and the result is false. A
        // successful hit swings the main hand through m_21011_.
        if (this.isLowHealth()) return false;
        boolean hit = super.m_7327_(pEntity);
        if (hit) {
            this.m_21011_(InteractionHand.MAIN_HAND, true);
        }
        return hit;
    }

    @Override
    public void m_8107_() {
        this.m_21203_();
        super.m_8107_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            this.m_6119_();
            // m_6119_ runs on each server tick, and m_8022_ runs when f_19797_ is a multiple of 5
            // (0, 5, 10 and so on).
            if (this.f_19797_ % 5 == 0) {
                this.m_8022_();
            }
            // During the countdown m_5810_ is called every tick, so a raise from any other path is
            // undone on the next tick. Once the count is 0, shouldUseShield decides between
            // raising the off hand and lowering it.
            if (shieldDisableTicks > 0) {
                shieldDisableTicks--;
                this.m_5810_();
            } else if (shouldUseShield()) {
                // Starts using the off hand only if it is not already in use, so an ongoing use is
                // not restarted every tick.
                if (!this.m_6117_()) {
                    this.m_6672_(InteractionHand.OFF_HAND);
                }
            } else {
                if (this.m_6117_()) {
                    this.m_5810_();
                }
            }
        }
        if (!this.m_9236_().f_46443_) {
            // The per-tick resync makes any change to slot 0 or slot 36, by whatever path, show in
            // the hands within one tick.
            updateHandsFromInventory();

            // Both fields are reset even when the rider has no property handler, so each launch
            // request is consumed exactly once.
            if (this.riderToLaunch != null) {
                EntityPropertyHandler.getHandler(this.riderToLaunch).ifPresent(handler -> {
                    PalladiumProperty prop = handler.getPropertyByName("splixsonThrow");
                    PalladiumProperty launchPowerProp = handler.getPropertyByName("launchPower");
                    handler.set(prop, PalladiumProperty.fixValues(prop, true));
                    handler.set(launchPowerProp, PalladiumProperty.fixValues(launchPowerProp, pendingLaunch));
                });
                this.riderToLaunch = null;
                this.pendingLaunch = 0.0F;
            }

        }
    }

    @Override
    public boolean m_6107_() {
        return this.m_21224_();
    }


    /**
     * Each non-empty slot becomes an item entity 0.5 above the clone's position, holding a copy of
     * the stack with m_32060_ applied, and the slot is then emptied, so a second call drops
     * nothing more. On the client it does nothing.
     */
    private void dropInventory() {
        if (this.m_9236_().f_46443_) {
            return;
        }

        for (int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack itemstack = this.inventory.m_8020_(i);
            if (!itemstack.m_41619_()) {


                double x = this.m_20185_();
                double y = this.m_20186_() + 0.5D;
                double z = this.m_20189_();

                ItemEntity itemEntity = new ItemEntity(
                        this.m_9236_(),
                        x, y, z,
                        itemstack.m_41777_()
                );

                itemEntity.m_32060_();
                this.m_9236_().m_7967_(itemEntity);
                this.inventory.m_6836_(i, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();

        SuperpowerUtil.addSuperpower(this, ResourceLocation.parse("untapped_aliens:splixson_clone"));
        // The spawned flag is saved to NBT, so the owner's clone count is incremented only on the
        // first add. Reloading a chunk or a world does not count the clone again, and the
        // attribute and colour copies below are skipped as well; only the superpower grant above
        // runs on every add.
        if (spawned) return;
        // The count is read as a Number and written back raised by one. With no owner the count is
        // untouched, but spawned is still set at the end.
        if(this.m_269323_() != null) {
            EntityPropertyHandler.getHandler(this.m_269323_()).ifPresent(o -> {
                PalladiumProperty prop = o.getPropertyByName("splixsonCloneAmount");
                int current = ((Number) o.get(o.getPropertyByName("splixsonCloneAmount"))).intValue();
                o.set(prop, PalladiumProperty.fixValues(prop, PalladiumProperty.fixValues(prop, current + 1)));
            });
        }
        EntityPropertyHandler.getHandler(this).ifPresent(e -> {
            Scoreboard scoreboard = this.m_9236_().m_6188_();
            // If there is an owner id but m_269323_() returns null, the attribute, appearance and
            // scoreboard copies are all skipped. Because spawned is set at the end, they are not
            // attempted again on later adds.
            if(this.getOwner(this) != null) {
                LivingEntity owner = this.m_269323_();
                if (owner != null) {
                    // For each owner attribute that this clone also has, the clone takes the
                    // owner's base value, drops its own modifiers by id, and then takes the
                    // owner's modifiers.
                    for (AttributeInstance ownerAttr : owner.m_21204_().m_22170_()) {
                        AttributeInstance clonesAttr = this.m_21051_(ownerAttr.m_22099_());
                        if (clonesAttr != null) {
                            clonesAttr.m_22100_(ownerAttr.m_22115_());
                            for (AttributeModifier modifier : clonesAttr.m_22122_()) {
                                clonesAttr.m_22120_(modifier.m_22209_());
                            }
                            for (AttributeModifier modifier : ownerAttr.m_22122_()) {
                                clonesAttr.m_22125_(modifier);
                            }
                        }
                    }

                    // Health is set after the copy, so the clone starts at its possibly raised
                    // maximum.
                    AttributeInstance maxHealthAttr = this.m_21051_(Attributes.f_22276_);
                    if (maxHealthAttr != null) {
                        this.m_21153_((float) maxHealthAttr.m_22135_());
                    }
                    Scoreboard ownerScoreboard = owner.m_9236_().m_6188_();
                    EntityPropertyHandler.getHandler(owner).ifPresent(o -> {
                        // Each property takes the owner's value when that value is non-null,
                        // otherwise a fixed fallback: default for uniform and watch_state,
                        // prototype for badge, and 000000 for each colour. The loop bounds set the
                        // counts: i runs from 1 to 5 for the skin palettes and the uniform and
                        // omniverse tertiary colours, 1 to 4 for the glow colours, and 1 to 3 for
                        // uniform glow.
                        PalladiumProperty uniformProp = e.getPropertyByName("uniform");
                        if (o.get(o.getPropertyByName("uniform")) != null) {
                            e.set(uniformProp, PalladiumProperty.fixValues(uniformProp, o.get(o.getPropertyByName("uniform"))));
                        } else {
                            e.set(uniformProp, PalladiumProperty.fixValues(uniformProp, "default"));
                        }
                        //skin palette
                        for (int i = 1; i < 6; i++) {
                            PalladiumProperty prop = e.getPropertyByName("splixson_prototype_skincolor_palette_1_color_" + i);
                            if (o.get(o.getPropertyByName("splixson_prototype_skincolor_palette_1_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("splixson_prototype_skincolor_palette_1_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        for (int i = 1; i < 6; i++) {
                            PalladiumProperty prop = e.getPropertyByName("splixson_default_skincolor_palette_1_color_" + i);
                            if (o.get(o.getPropertyByName("splixson_default_skincolor_palette_1_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("splixson_default_skincolor_palette_1_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        for (int i = 1; i < 6; i++) {
                            PalladiumProperty prop = e.getPropertyByName("splixson_10k_skincolor_palette_1_color_" + i);
                            if (o.get(o.getPropertyByName("splixson_10k_skincolor_palette_1_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("splixson_10k_skincolor_palette_1_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        for (int i = 1; i < 6; i++) {
                            PalladiumProperty prop = e.getPropertyByName("splixson_ov_skincolor_palette_1_color_" + i);
                            if (o.get(o.getPropertyByName("splixson_ov_skincolor_palette_1_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("splixson_ov_skincolor_palette_1_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        //uniform_palette
                        for (int i = 1; i < 6; i++) {
                            PalladiumProperty prop = e.getPropertyByName("uniform_primary_color_" + i);
                            if (o.get(o.getPropertyByName("uniform_primary_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("uniform_primary_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        for (int i = 1; i < 6; i++) {
                            PalladiumProperty prop = e.getPropertyByName("uniform_secondary_color_" + i);
                            if (o.get(o.getPropertyByName("uniform_secondary_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("uniform_secondary_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        //Glow
                        for (int i = 1; i < 5; i++) {
                            PalladiumProperty prop = e.getPropertyByName("splixson_prototype_glowcolor_1_color_" + i);
                            if (o.get(o.getPropertyByName("splixson_prototype_glowcolor_1_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("splixson_prototype_glowcolor_1_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        for (int i = 1; i < 5; i++) {
                            PalladiumProperty prop = e.getPropertyByName("splixson_default_glowcolor_1_color_" + i);
                            if (o.get(o.getPropertyByName("splixson_default_glowcolor_1_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("splixson_default_glowcolor_1_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        for (int i = 1; i < 5; i++) {
                            PalladiumProperty prop = e.getPropertyByName("splixson_10k_glowcolor_1_color_" + i);
                            if (o.get(o.getPropertyByName("splixson_10k_glowcolor_1_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("splixson_10k_glowcolor_1_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        for (int i = 1; i < 5; i++) {
                            PalladiumProperty prop = e.getPropertyByName("splixson_ov_glowcolor_1_color_" + i);
                            if (o.get(o.getPropertyByName("splixson_ov_glowcolor_1_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("splixson_ov_glowcolor_1_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        for (int i = 1; i < 6; i++) {
                            PalladiumProperty prop = e.getPropertyByName("omniverse_tertiary_color_" + i);
                            if (o.get(o.getPropertyByName("omniverse_tertiary_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("omniverse_tertiary_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        for (int i = 1; i < 5; i++) {
                            PalladiumProperty prop = e.getPropertyByName("omniverse_glow_color_" + i);
                            if (o.get(o.getPropertyByName("omniverse_glow_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("omniverse_glow_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                        //badge and watch state
                        PalladiumProperty badgeProp = e.getPropertyByName("badge");
                        if (o.get(o.getPropertyByName("badge")) != null) {
                            e.set(badgeProp, PalladiumProperty.fixValues(badgeProp, o.get(o.getPropertyByName("badge"))));
                        } else {
                            e.set(badgeProp, PalladiumProperty.fixValues(badgeProp, "prototype"));
                        }
                        PalladiumProperty watchStateProp = e.getPropertyByName("watch_state");
                        if (o.get(o.getPropertyByName("watch_state")) != null) {
                            e.set(watchStateProp, PalladiumProperty.fixValues(watchStateProp, o.get(o.getPropertyByName("watch_state"))));
                        } else {
                            e.set(watchStateProp, PalladiumProperty.fixValues(watchStateProp, "default"));
                        }
                        for (int i = 1; i < 4; i++) {
                            PalladiumProperty prop = e.getPropertyByName("uniform_glow_color_" + i);
                            if (o.get(o.getPropertyByName("uniform_glow_color_" + i)) != null) {
                                e.set(prop, PalladiumProperty.fixValues(prop, o.get(o.getPropertyByName("uniform_glow_color_" + i))));
                            } else {
                                e.set(prop, PalladiumProperty.fixValues(prop, "000000"));
                            }
                        }
                    });

                    // Copies the four AlienEvo scores from the owner's entry onto this entity's
                    // entry, looking the objectives up by name on each side's scoreboard.
                    scoreboard.m_83471_(this.m_6302_(), scoreboard.m_83477_("AlienEvo.CoreSide")).m_83402_(ownerScoreboard.m_83471_(owner.m_6302_(), ownerScoreboard.m_83477_("AlienEvo.CoreSide")).m_83400_());
                    scoreboard.m_83471_(this.m_6302_(), scoreboard.m_83477_("AlienEvo.CoreTop")).m_83402_(ownerScoreboard.m_83471_(owner.m_6302_(), ownerScoreboard.m_83477_("AlienEvo.CoreTop")).m_83400_());
                    scoreboard.m_83471_(this.m_6302_(), scoreboard.m_83477_("AlienEvo.DialInner")).m_83402_(ownerScoreboard.m_83471_(owner.m_6302_(), ownerScoreboard.m_83477_("AlienEvo.DialInner")).m_83400_());
                    scoreboard.m_83471_(this.m_6302_(), scoreboard.m_83477_("AlienEvo.DialOuter")).m_83402_(ownerScoreboard.m_83471_(owner.m_6302_(), ownerScoreboard.m_83477_("AlienEvo.DialOuter")).m_83400_());
                }
            }else{
                // With no owner id, all four scores are set to -1.
                scoreboard.m_83471_(this.m_6302_(), scoreboard.m_83477_("AlienEvo.CoreSide")).m_83402_(-1);
                scoreboard.m_83471_(this.m_6302_(), scoreboard.m_83477_("AlienEvo.CoreTop")).m_83402_(-1);
                scoreboard.m_83471_(this.m_6302_(), scoreboard.m_83477_("AlienEvo.DialInner")).m_83402_(-1);
                scoreboard.m_83471_(this.m_6302_(), scoreboard.m_83477_("AlienEvo.DialOuter")).m_83402_(-1);
            }
        });
        // Set after the setup so the next save stores it and later adds skip the setup.
        spawned = true;
    }


    @Override
    public void m_142687_(Entity.@NotNull RemovalReason pReason) {
        // The owner is looked up first, then the inventory is dropped, then the owner's count goes
        // down by one and is floored at 0, so 0 stays 0. All of this runs before super and for
        // every removal reason.
        LivingEntity owner = this.m_269323_();
        this.dropInventory();
        if (owner != null) {
            EntityPropertyHandler.getHandler(owner).ifPresent(o -> {
                PalladiumProperty prop = o.getPropertyByName("splixsonCloneAmount");
                int current = ((Number) o.get(o.getPropertyByName("splixsonCloneAmount"))).intValue();
                if (current > 0) {
                    o.set(prop, PalladiumProperty.fixValues(prop, PalladiumProperty.fixValues(prop, current - 1)));
                } else {
                    o.set(prop, PalladiumProperty.fixValues(prop, PalladiumProperty.fixValues(prop, 0)));
                }
            });
        }
        super.m_142687_(pReason);
    }

    /**
     * NeutralMob state is not stored: anger time reads 0, the persistent target reads null, and
     * the two setters and m_6825_ do nothing.
     */
    @Override
    public int m_6784_() {
        return 0;
    }

    @Override
    public void m_7870_(int pRemainingPersistentAngerTime) {
    }

    @Nullable
    @Override
    public UUID m_6120_() {
        return null;
    }

    @Override
    public void m_6925_(@Nullable UUID pPersistentAngerTarget) {
    }

    @Override
    public void m_6825_() {
    }


}
