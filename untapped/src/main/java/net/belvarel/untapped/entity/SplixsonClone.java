package net.belvarel.untapped.entity;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HexFormat;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.ability.UntappedAbilities;
import net.belvarel.untapped.entity.ai.goal.AttackableTargetGoal;
import net.belvarel.untapped.entity.ai.goal.FollowOriginalGoal;
import net.belvarel.untapped.entity.ai.goal.HurtByTargetGoalVassal;
import net.belvarel.untapped.entity.ai.goal.MergeGoal;
import net.belvarel.untapped.entity.ai.goal.PickupItemGoal;
import net.belvarel.untapped.entity.ai.goal.RestrainEntityGoal;
import net.belvarel.untapped.entity.ai.goal.SplixsonAttackGoal;
import net.belvarel.untapped.entity.ai.goal.SplixsonOwnerHurtTargetGoal;
import net.belvarel.untapped.entity.ai.goal.SplixsonWeaponAttackGoal;
import net.belvarel.untapped.entity.ai.goal.StayPutGoal;
import net.belvarel.untapped.menu.SplixsonCloneMenu;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SDismountSenderPacket;
import net.belvarel.untapped.network.packet.S2CPickUpAbilitySyncPacket;
import net.belvarel.untapped.network.packet.S2CSplixsonExpDataSyncPacket;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.TamableAnimal;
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
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladiumcore.util.Platform;

import org.jetbrains.annotations.NotNull;

/**
 * Owner identity is the UUID in DATA_OWNERUUID_ID, and the player-style experience state (level,
 * progress, total) is kept in plain fields of this class and follows the same per-level costs that
 * getTotalXp uses for players.
 */
public class SplixsonClone extends PathfinderMob implements InventoryCarrier, HasCustomInventoryScreen, NeutralMob, OwnableEntity, MenuProvider, PlayerRideableJumping, RangedAttackMob, CrossbowAttackMob {
    /**
     * Slot 0 of the inventory mirrors the main hand and slot 36, the last of the 37, mirrors the
     * off hand; m_6298_ checks slot 36 on its own and then loops only up to slot 35.
     */
    public static final int MAIN_HAND_SLOT = 0;
    public static final int OFF_HAND_SLOT = 36;

    /**
     * Each of these thirteen accessors is given its starting value in m_8097_; adding an accessor
     * without a default there leaves it unregistered in this entity's synced data.
     */
    protected static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135041_);
    /**
     * Set while the clone flies after a throw; while true, m_7132_ returns false, m_6972_ uses
     * squashed dimensions and m_8107_ damages what the clone hits, and m_8119_ clears it on the
     * first tick the synced onGround flag is true.
     */
    protected static final EntityDataAccessor<Boolean> wasThrown = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135035_);
    /**
     * Mirrors m_20096_() through m_6853_, updated in m_8119_ whenever the two differ.
     */
    protected static final EntityDataAccessor<Boolean> onGround = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135035_);
    /**
     * True while this clone helps carry pickUpTarget; it blocks riding in m_6071_, makes m_5912_
     * and m_7327_ return false, and is one of the filters used to recruit helpers in m_8107_.
     */
    protected static final EntityDataAccessor<Boolean> isPickUpTarget = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> isBlocking = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135035_);
    /**
     * UUID of the clone this one split from; m_8119_ refreshes the three cached coordinates below
     * while a server level can still find that clone and clears the UUID once it can't.
     */
    protected static final EntityDataAccessor<Optional<UUID>> createdByClone = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135041_);
    protected static final EntityDataAccessor<Float> createdByCloneX = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> createdByCloneY = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> createdByCloneZ = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135029_);
    /**
     * Ticks left before this clone may be ridden or join a carry again; stopPickingUp sets it to
     * 20 and m_8119_ lowers it by one per tick except while dissipating.
     */
    protected static final EntityDataAccessor<Integer> pickUpCooldown = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135028_);
    /**
     * Holds the name of the last task that doTasks shows (such as "stay_here" or "wander"), or an
     * empty string after tasks that clear it.
     */
    protected static final EntityDataAccessor<String> lastTaskTexture = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Boolean> IS_CHARGING_CROSSBOW = SynchedEntityData.m_135353_(SplixsonClone.class, EntityDataSerializers.f_135035_);
    /**
     * 37 slots: 0 and 36 are the hands, the rest are storage, and all are saved under "Inventory"
     * and dropped on m_5907_.
     */
    public final SimpleContainer inventory = new SimpleContainer(37);
    /**
     * Read by m_6078_, m_142066_ and m_6298_; this class writes none of its flags, so they keep
     * whatever a new Abilities holds unless another class changes them through getAbilities.
     */
    private final Abilities abilities = new Abilities();
    /**
     * Filled by a field initializer through the overridable createItemCooldowns; shouldUseShield
     * and disableShield use it to block and put the shield item on cooldown.
     */
    private final ItemCooldowns cooldowns = createItemCooldowns();
    /**
     * These three are saved in m_7380_ and restored in m_7378_ and are not read elsewhere in this
     * class.
     */
    public boolean visibleToCamera = true;
    public int lastOcclusionCheck = 0;
    public float thoughtBubbleAnimation = 0F;
    /**
     * Set by m_7888_ to a value from 0.4 to 1.0, sent to the server with C2SDismountSenderPacket
     * while ridden, then reset to 0.
     */
    public float playerJumpPendingScale;
    /**
     * When riderToLaunch is no longer riding, m_8119_ pushes it along its look direction with
     * twice pendingLaunch and then clears both.
     */
    public ServerPlayer riderToLaunch = null;
    /**
     * Set by summonCloneWithTarget to the item entity the new clone is meant to fetch.
     */
    public ItemEntity itemTarget;
    public float pendingLaunch = 0F;
    /**
     * Zero means the clone is not dissipating; dissipateClone sets it to 1, m_8119_ adds one per
     * tick and discards the clone at 20, and the value is saved so a reload resumes the countdown.
     */
    public int dissipateTicks = 0;
    public boolean restraining = false;
    /**
     * While non-null, m_8119_ keeps restraining true; it is dropped when the owner no longer has
     * the RESTRAINING ability type enabled.
     */
    public Entity restrainingTarget = null;
    public Entity pickUpTarget = null;
    /**
     * -2000 means no lock; any other value is applied to the clone's yaw every tick until the
     * thrown clone lands.
     */
    public float lockedYRot = -2000f;
    public boolean isFloating = false;
    /**
     * Spot 0, 1 or 2 around the carried entity, chosen in m_8107_; spot 0 sits along the owner's
     * yaw and spots 1 and 2 sit to either side at right angles to it.
     */
    public int helperNumber = 0;
    /**
     * Only counted down in m_8119_; nothing in this class raises it.
     */
    public int takeXpDelay;
    public int experienceLevel;
    public int totalExperience;
    /**
     * Fraction from 0 up to below 1 of getXpNeededForNextLevel at the current level, kept in range
     * by giveExperiencePoints.
     */
    public float experienceProgress;
    /**
     * Throw power that getThrowMultiplier turns into a damage factor; reset to 0 when the thrown
     * clone lands.
     */
    public float thrownDamageMultiplier;
    /**
     * These three flags are set by doTasks and saved by name; stay and wander are set so that at
     * most one is true after any task.
     */
    public boolean isStayingPut = false;
    public boolean isWandering = false;
    public boolean attackOwnerTarget = false;
    protected boolean isJumping;
    /**
     * Saved as "Spawned" so that onAddedToWorld copies owner data only the first time the clone
     * joins a level, not after each reload.
     */
    private boolean spawned = false;
    /**
     * Reset in onAddedToWorld so that the first server tick after each join registers the clone
     * with CloneUtil once more.
     */
    private boolean addedToOwner = false;
    /**
     * Value of f_19797_ at the last level-up sound; giveExperienceLevels plays another only when
     * more than 100 have passed.
     */
    private int lastLevelUpTime;

    /**
     * Constructor; the final updateHandsFromInventory copies the still empty hand slots into the
     * equipment so both start in step.
     */
    public SplixsonClone(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.applyOpenDoorsAbility();
        // The boolean passed here is the one that the "start_picking_up" task also sets to true
        // and that dissipateClone sets to false.
        this.m_21573_().m_7008_(true);
        this.m_21530_();
        this.m_21553_(true);
        this.updateHandsFromInventory();
    }

    /**
     * The cast to GroundPathNavigation runs only after the GoalUtils check passes, so a navigation
     * of another kind is left alone.
     */
    private void applyOpenDoorsAbility() {
        if (GoalUtils.m_26894_(this)) {
            ((GroundPathNavigation) (this.m_21573_())).m_26477_(true);
        }
    }

    /**
     * The attribute given 2 is the one m_8107_ multiplies by the throw factor, for example 2 times
     * 2.0 gives 4 damage; onAddedToWorld later replaces these base values with the owner's.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22281_, 2D).m_22268_(Attributes.f_22284_, 0D).m_22268_(Attributes.f_22285_, 0D);
    }

    /**
     * Lower priority numbers win, so floating (0) comes before merging and weapon attacks (both 1)
     * and strolling and looking around (8 and 10) run only when nothing higher is active; the
     * target goals likewise prefer the owner's targets and attackers, then players that pass
     * m_21674_, then monsters that are not NeutralMob.
     */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MergeGoal(this, 1.8D, 16));
        this.f_21345_.m_25352_(1, new SplixsonWeaponAttackGoal<>(this, 1.0D, 40, 15.0F));
        this.f_21345_.m_25352_(2, new StayPutGoal(this));
        this.f_21345_.m_25352_(3, new SplixsonAttackGoal(this, 1.8, true));
        this.f_21345_.m_25352_(4, new RestrainEntityGoal(this, 1.8));
        this.f_21345_.m_25352_(5, new PickupItemGoal(this, 1.3));
        this.f_21345_.m_25352_(6, new FollowOriginalGoal(this, 1.8, 10, 2, false));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new SplixsonOwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoalVassal(this).setAlertOthers());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::m_21674_));
        this.f_21346_.m_25352_(3, new AttackableTargetGoal<>(this, Monster.class, true, target -> !(target instanceof NeutralMob)));
        this.f_21346_.m_25352_(8, new ResetUniversalAngerTargetGoal<>(this, true));
    }

    /**
     * Splits a new clone off any living entity; the game rule's value caps how many clones an
     * owner may have, and a negative value turns the cap off.
     */
    public static void summonClone(LivingEntity entity) {
        int cloneLimit = entity.m_9236_().m_46469_().m_46215_(Untapped.RULE_SPLIXSONCLONELIMIT);
        if (cloneLimit > -1) {
            // A clone that splits counts against its owner's clone list, and a clone without an
            // owner can't split at all.
            if (entity instanceof SplixsonClone clone) {
                if (clone.m_269323_() == null) return;
                if (CloneUtil.getClones(clone.m_269323_()).size() >= cloneLimit) {
                    if (!clone.m_269323_().m_9236_().f_46443_ && clone.m_269323_() instanceof Player player)
                        player.m_213846_(Component.m_237113_("Something stops " + Objects.requireNonNull(entity.m_7770_()).getString() + " from cloning again").m_130940_(ChatFormatting.RED).m_130940_(ChatFormatting.ITALIC));
                    return;
                }
            } else {
                // For any other source its own clone list is counted, and only a player source is
                // told why nothing happened.
                if (CloneUtil.getClones(entity).size() >= cloneLimit) {
                    if (!entity.m_9236_().f_46443_ && entity instanceof Player)
                        entity.m_213846_(Component.m_237113_("Something stops you from cloning again").m_130940_(ChatFormatting.RED).m_130940_(ChatFormatting.ITALIC));
                    return;
                }
            }
        }
        // Everything that builds the clone runs only where f_46443_ is false; the other side gets
        // nothing beyond the limit checks.
        if (!entity.m_9236_().f_46443_) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12602_, SoundSource.PLAYERS, 6.0F, 2.0F);
            SplixsonClone splixsonClone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), entity.m_9236_());
            // The clone starts exactly on the source with the source's rotation; the branches
            // below may move it.
            splixsonClone.m_19890_(entity.m_20182_().f_82479_, entity.m_20182_().f_82480_, entity.m_20182_().f_82481_, entity.m_146908_(), entity.m_146909_());
            if (entity instanceof Player player) {
                // For a player the m_146909_ angle picks one of three outcomes: below -80 the
                // clone rides on top, above 80 the player rides the clone, anything else only
                // moves the off-hand item.
                if (entity.m_146909_() < -80) {
                    // With no passengers the clone mounts the player and takes both held stacks;
                    // setItemSlotCustom stores the same stack objects, and the player's hands are
                    // then emptied so the items move rather than duplicate.
                    if (entity.m_20197_().isEmpty()) {
                        if (!entity.m_9236_().f_46443_ && entity.m_146895_() == null)
                            splixsonClone.m_7998_(entity, true);
                        splixsonClone.setItemSlotCustom(MAIN_HAND_SLOT, entity.m_21205_());
                        splixsonClone.setItemSlotCustom(OFF_HAND_SLOT, entity.m_21206_());
                        entity.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                        entity.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
                    } else {
                        // With passengers already present the clone goes on top of the stack, and
                        // if the top is a clone it starts at that clone's position and takes that
                        // clone's hand items.
                        if (getTopPassenger(entity) instanceof SplixsonClone topEntity) {
                            splixsonClone.m_19890_(topEntity.m_20182_().f_82479_, topEntity.m_20182_().f_82480_, topEntity.m_20182_().f_82481_, topEntity.m_146908_(), topEntity.m_146909_());
                            splixsonClone.setItemSlotCustom(MAIN_HAND_SLOT, topEntity.getInvMainHandItem());
                            splixsonClone.setItemSlotCustom(OFF_HAND_SLOT, topEntity.getInvOffhandItem());
                            topEntity.setItemSlotCustom(MAIN_HAND_SLOT, ItemStack.f_41583_);
                            topEntity.setItemSlotCustom(OFF_HAND_SLOT, ItemStack.f_41583_);
                        }
                        if (!entity.m_9236_().f_46443_)
                            splixsonClone.m_7998_(getTopPassenger(entity), true);
                    }
                } else if (entity.m_146909_() > 80) {
                    // Above 80 the player mounts the new clone; if the player was riding
                    // something, the clone first takes that place so the player ends up one level
                    // higher on the same vehicle.
                    if (!entity.m_9236_().f_46443_) {
                        if (entity.m_20159_()) {
                            assert entity.m_20202_() != null;
                            splixsonClone.m_7998_(entity.m_20202_(), true);
                            entity.m_7998_(splixsonClone, true);
                        } else {
                            entity.m_7998_(splixsonClone, true);
                        }
                    }
                } else {
                    // Neither extreme: the clone takes only the player's off-hand item.
                    splixsonClone.setItemSlotCustom(OFF_HAND_SLOT, entity.m_21206_());
                    entity.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
                }
            } else {
                splixsonClone.setItemSlotCustom(OFF_HAND_SLOT, entity.m_21206_());
                entity.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
            }
            // A clone passes on its own owner, so clones made from clones all share the first
            // owner and one clone list.
            if (entity instanceof SplixsonClone clone) {
                splixsonClone.setOwnerUUID(clone.m_21805_());
            } else {
                splixsonClone.setOwnerUUID(entity.m_20148_());
            }
            // The new clone keeps the source's motion, and the source's f_19789_ value is copied
            // to it as well.
            splixsonClone.m_20256_(entity.m_20184_());
            splixsonClone.f_19864_ = true;
            splixsonClone.f_19789_ = entity.f_19789_;
            splixsonClone.m_146926_(entity.m_146909_());
            splixsonClone.m_146922_(entity.m_146908_());
            // The display name is read from the owner's saved "KubeJSPersistentData" compound
            // under "alienevo_202" and used as a translatable key.
            if (splixsonClone.m_269323_() != null) {
                CompoundTag entityData = new CompoundTag();
                splixsonClone.m_269323_().m_20240_(entityData);
                splixsonClone.m_6593_(Component.m_237115_(entityData.m_128469_("KubeJSPersistentData").m_128461_("alienevo_202")));
            }
            // Effects are iterated from a copy because the source entity's effects are removed and
            // re-added inside the loop. Non-infinite effects are split: both sides get their own
            // instance with half the duration, so 200 ticks becomes 100 each. Infinite effects are
            // copied whole to the clone and kept by the source.
            List<MobEffectInstance> effects = new ArrayList<>(entity.m_21220_());
            for (MobEffectInstance effectInstance : effects) {
                // Halving uses integer division, so an odd duration loses a tick: 201 becomes 100
                // for each side.
                MobEffectInstance splitEffect = new MobEffectInstance(effectInstance.m_19544_(), effectInstance.m_19557_() / 2, effectInstance.m_19564_(), effectInstance.m_19571_(), effectInstance.m_19572_(), effectInstance.m_19575_());
                // This check comes after splitEffect is built, so an effect of this type is
                // neither halved on the source nor given to the clone.
                if (effectInstance.m_19544_().equals(MobEffects.f_19608_)) continue;
                if (effectInstance.m_267577_()) {
                    splixsonClone.m_7292_(new MobEffectInstance(effectInstance.m_19544_(), effectInstance.m_19557_(), effectInstance.m_19564_(), effectInstance.m_19571_(), effectInstance.m_19572_(), effectInstance.m_19575_()));
                } else {
                    entity.m_21195_(effectInstance.m_19544_());
                    entity.m_7292_(splitEffect);
                    splixsonClone.m_7292_(new MobEffectInstance(splitEffect));
                }
            }
            if (entity instanceof Player player) {
                // Half the player's total experience is rounded and moved; with 17 points, 8.5
                // rounds to 9, the clone gains 9 and the player keeps 8. The second getTotalXp
                // call still sees the full 17 because the clone's gain doesn't touch the player.
                splixsonClone.giveExperiencePoints(Math.round(getTotalXp(player) / 2F));
                player.m_6756_(-Math.round(getTotalXp(player) / 2F));
            }
            if (entity instanceof SplixsonClone clone) {
                // The same split for a clone source: the new clone gains first, and the source's
                // total is read again but has not yet changed, so both calls agree.
                splixsonClone.giveExperiencePoints(Math.round(getTotalXp(clone) / 2F));
                clone.giveExperiencePoints(-Math.round(getTotalXp(clone) / 2F));
                // Only clones made by a clone record their creator, together with that creator's
                // coordinates at split time.
                splixsonClone.setCreatedByClone(entity.m_20148_());
                if (splixsonClone.getCreatedByClone() != null) {
                    splixsonClone.setCreatedByCloneX((float) entity.m_20185_());
                    splixsonClone.setCreatedByCloneY((float) entity.m_20186_());
                    splixsonClone.setCreatedByCloneZ((float) entity.m_20189_());
                }
            }

            // Added to the level last, so the owner UUID, items, effects and experience are all in
            // place when onAddedToWorld runs.
            entity.m_9236_().m_7967_(splixsonClone);
        }
    }

    /**
     * Splits a clone off another clone to fetch an item; the limit check returns without a
     * message, and target must be an ItemEntity (or null) or the cast below throws.
     */
    public static void summonCloneWithTarget(SplixsonClone entity, Entity target) {
        int cloneLimit = entity.m_9236_().m_46469_().m_46215_(Untapped.RULE_SPLIXSONCLONELIMIT);
        if (cloneLimit > -1) {
            if (entity.m_269323_() != null && CloneUtil.getClones(entity.m_269323_()).size() >= cloneLimit) return;
        }
        if (!entity.m_9236_().f_46443_) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12602_, SoundSource.PLAYERS, 6.0F, 2.0F);
            SplixsonClone splixsonClone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), entity.m_9236_());
            splixsonClone.m_19890_(entity.m_20182_().f_82479_, entity.m_20182_().f_82480_, entity.m_20182_().f_82481_, entity.m_146908_(), entity.m_146909_());
            splixsonClone.setItemTarget((ItemEntity) target);
            // Only the off-hand stack moves: the new clone stores the source's stack object and
            // the source's slot 36 is emptied.
            splixsonClone.setItemSlotCustom(OFF_HAND_SLOT, entity.m_21206_());
            entity.setItemSlotCustom(OFF_HAND_SLOT, ItemStack.f_41583_);
            splixsonClone.setOwnerUUID(entity.m_21805_());
            splixsonClone.m_20256_(entity.m_20184_());
            splixsonClone.f_19864_ = true;
            splixsonClone.f_19789_ = entity.f_19789_;
            splixsonClone.m_146926_(entity.m_146909_());
            splixsonClone.m_146922_(entity.m_146908_());
            if (splixsonClone.m_269323_() != null) {
                CompoundTag entityData = new CompoundTag();
                splixsonClone.m_269323_().m_20240_(entityData);
                splixsonClone.m_6593_(Component.m_237115_(entityData.m_128469_("KubeJSPersistentData").m_128461_("alienevo_202")));
            }
            // Effects are split the same way as in summonClone: infinite ones are copied to the
            // new clone, timed ones are halved on both sides, and the one type skipped there is
            // skipped here too.
            List<MobEffectInstance> effects = new ArrayList<>(entity.m_21220_());
            for (MobEffectInstance effectInstance : effects) {
                MobEffectInstance splitEffect = new MobEffectInstance(effectInstance.m_19544_(), effectInstance.m_19557_() / 2, effectInstance.m_19564_(), effectInstance.m_19571_(), effectInstance.m_19572_(), effectInstance.m_19575_());
                if (effectInstance.m_19544_().equals(MobEffects.f_19608_)) continue;
                if (effectInstance.m_267577_()) {
                    splixsonClone.m_7292_(new MobEffectInstance(effectInstance.m_19544_(), effectInstance.m_19557_(), effectInstance.m_19564_(), effectInstance.m_19571_(), effectInstance.m_19572_(), effectInstance.m_19575_()));
                } else {
                    entity.m_21195_(effectInstance.m_19544_());
                    entity.m_7292_(splitEffect);
                    splixsonClone.m_7292_(new MobEffectInstance(splitEffect));
                }
            }
            // Experience is always split because the source here is always a clone, and the
            // creator UUID and position are always recorded.
            splixsonClone.giveExperiencePoints(Math.round(getTotalXp(entity) / 2F));
            entity.giveExperiencePoints(-Math.round(getTotalXp(entity) / 2F));
            splixsonClone.setCreatedByClone(entity.m_20148_());
            if (splixsonClone.getCreatedByClone() != null) {
                splixsonClone.setCreatedByCloneX((float) entity.m_20185_());
                splixsonClone.setCreatedByCloneY((float) entity.m_20186_());
                splixsonClone.setCreatedByCloneZ((float) entity.m_20189_());
            }
            entity.m_9236_().m_7967_(splixsonClone);
        }
    }

    @Nullable
    public UUID getCreatedByClone() {
        // An empty Optional in synced data reads back as null.
        return this.f_19804_.m_135370_(createdByClone).orElse(null);
    }

    public void setCreatedByClone(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(createdByClone, Optional.ofNullable(uuid));
    }

    @Nullable
    public float getCreatedByCloneX() {
        // The coordinates default to 0 from m_8097_ and are only meaningful while
        // getCreatedByClone is non-null.
        return this.f_19804_.m_135370_(createdByCloneX);
    }

    public void setCreatedByCloneX(@Nullable float x) {
        this.f_19804_.m_135381_(createdByCloneX, x);
    }

    @Nullable
    public float getCreatedByCloneY() {
        return this.f_19804_.m_135370_(createdByCloneY);
    }

    public void setCreatedByCloneY(@Nullable float y) {
        this.f_19804_.m_135381_(createdByCloneY, y);
    }

    @Nullable
    public float getCreatedByCloneZ() {
        return this.f_19804_.m_135370_(createdByCloneZ);
    }

    public void setCreatedByCloneZ(@Nullable float z) {
        this.f_19804_.m_135381_(createdByCloneZ, z);
    }

    @Nullable
    public String getLastTaskTexture() {
        // Starts as the empty string from m_8097_ and is written by doTasks and by m_7378_.
        return this.f_19804_.m_135370_(lastTaskTexture);
    }

    public void setLastTaskTexture(@Nullable String texture) {
        this.f_19804_.m_135381_(lastTaskTexture, texture);
    }

    /**
     * Walks up through the first passenger of each entity and returns the last one; the entity
     * passed in must have at least one passenger or the first get(0) throws, which is why
     * summonClone calls it only in its non-empty branch.
     */
    public static Entity getTopPassenger(LivingEntity entity) {
        Entity current;
        for (current = entity.m_20197_().get(0); !current.m_20197_().isEmpty(); current = current.m_20197_().get(0)) ;
        return current;
    }

    /**
     * Rebuilds total experience from level and progress using the per-level cost tiers (7+2i below
     * 15, 37+5(i-15) from 15, 112+9(i-30) from 30). At level 16 with progress 0.5: levels 0-14
     * cost 315, level 15 costs 37, and half of the 42 needed for the next level adds 21, so 373.
     * Entities that are neither a player nor a clone give 0.
     */
    public static int getTotalXp(LivingEntity entity) {
        int xp = 0;
        if (entity instanceof Player player) {
            for (int i = 0; i < player.f_36078_; i++) {
                if (i >= 30) {
                    xp += 112 + (i - 30) * 9;
                } else if (i >= 15) {
                    xp += 37 + (i - 15) * 5;
                } else {
                    xp += 7 + i * 2;
                }
            }
            // The partial level is floored, so progress worth 20.9 points counts as 20.
            xp += Mth.m_14143_(player.f_36080_ * (float) player.m_36323_());
        }
        if (entity instanceof SplixsonClone clone) {
            for (int i = 0; i < clone.experienceLevel; i++) {
                if (i >= 30) {
                    xp += 112 + (i - 30) * 9;
                } else if (i >= 15) {
                    xp += 37 + (i - 15) * 5;
                } else {
                    xp += 7 + i * 2;
                }
            }
            xp += Mth.m_14143_(clone.experienceProgress * (float) clone.getXpNeededForNextLevel());
        }
        return xp;
    }

    /**
     * Overridable factory, called from the cooldowns field initializer during construction.
     */
    protected ItemCooldowns createItemCooldowns() {
        return new ItemCooldowns();
    }

    @NotNull
    public InteractionResult m_6071_(@NotNull Player player, @NotNull InteractionHand hand) {
        if (!this.isDissipating()) {
            UUID owner = this.m_21805_();
            if (owner == null) return InteractionResult.FAIL;
            // Where m_5776_ is true the owner checks below are skipped and SUCCESS is returned at
            // once.
            if (player.m_9236_().m_5776_()) return InteractionResult.SUCCESS;
            if (!player.m_20148_().equals(owner)) return InteractionResult.FAIL;

            // Without m_36341_ the owner rides the clone, but only if nobody rides it, it isn't
            // carrying, its pickup cooldown is zero, and the player's m_146895_ is either null or
            // another clone.
            if (!player.m_36341_()) {
                if (!this.m_20197_().isEmpty() || this.isPickUpTarget() || this.getPickUpCooldown() != 0)
                    return InteractionResult.FAIL;

                if (player.m_146895_() == null) {
                    doPlayerRide(player);
                    return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                } else if (player.m_146895_() instanceof SplixsonClone) {
                    doPlayerRide(player);
                    return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                } else {
                    return InteractionResult.FAIL;
                }
            } else {
                // With m_36341_, a clone held in the player's m_146895_ is handed to m_20329_ with
                // this clone; otherwise the menu opens.
                if (player.m_146895_() instanceof SplixsonClone clone) {
                    clone.m_20329_(this);
                    return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                }
                // The menu stays closed while the clone is carrying with no cooldown left; the
                // experience packet goes out first so the screen opens with current values.
                if (!player.m_9236_().f_46443_ && (!this.isPickUpTarget() || this.getPickUpCooldown() > 0)) {
                    PacketHandler.sendToPlayer(new S2CSplixsonExpDataSyncPacket(this.experienceProgress, this.getXpNeededForNextLevel(), this.experienceLevel), (ServerPlayer) player);
                    // The opening buffer carries this clone's m_19879_ value for the client side
                    // of SplixsonCloneMenu.
                    NetworkHooks.openScreen((ServerPlayer) player, new SimpleMenuProvider((id, inv, menuPlayer) -> new SplixsonCloneMenu(id, inv, this), this.m_5446_()), buf -> buf.writeInt(this.m_19879_()));
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        }
        return InteractionResult.FAIL;
    }

    /**
     * Opens the same menu as m_6071_ but with no owner or state checks; the two copies of the
     * opening code must be changed together.
     */
    public void m_213583_(Player player) {
        if (!player.m_9236_().f_46443_) {
            PacketHandler.sendToPlayer(new S2CSplixsonExpDataSyncPacket(this.experienceProgress, this.getXpNeededForNextLevel(), this.experienceLevel), (ServerPlayer) player);
            NetworkHooks.openScreen((ServerPlayer) player, new SimpleMenuProvider((id, inv, menuPlayer) -> new SplixsonCloneMenu(id, inv, this), this.m_5446_()), buf -> buf.writeInt(this.m_19879_()));
        }
    }

    /**
     * Copies hand slots 0 and 36 into the equipment as copies, and only when the stacks differ.
     * This comparison also ends the round trip: m_8061_ calls updateInventoryFromHands, which then
     * finds both sides equal and writes nothing.
     */
    public void updateHandsFromInventory() {
        ItemStack main = this.inventory.m_8020_(MAIN_HAND_SLOT);
        ItemStack off = this.inventory.m_8020_(OFF_HAND_SLOT);

        if (!ItemStack.m_41728_(this.m_6844_(EquipmentSlot.MAINHAND), main)) {
            this.m_8061_(EquipmentSlot.MAINHAND, main.m_41777_());
        }
        if (!ItemStack.m_41728_(this.m_6844_(EquipmentSlot.OFFHAND), off)) {
            this.m_8061_(EquipmentSlot.OFFHAND, off.m_41777_());
        }
    }

    /**
     * Reverse of updateHandsFromInventory: held stacks are copied back into slots 0 and 36 when
     * they differ.
     */
    public void updateInventoryFromHands() {
        ItemStack main = this.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack off = this.m_21120_(InteractionHand.OFF_HAND);

        if (!ItemStack.m_41728_(this.inventory.m_8020_(MAIN_HAND_SLOT), main)) {
            this.inventory.m_6836_(MAIN_HAND_SLOT, main.m_41777_());
        }
        if (!ItemStack.m_41728_(this.inventory.m_8020_(OFF_HAND_SLOT), off)) {
            this.inventory.m_6836_(OFF_HAND_SLOT, off.m_41777_());
        }
    }

    /**
     * Stores the given stack object itself in the inventory; only the hands receive copies, and
     * they are refreshed only for slots 0 and 36.
     */
    public void setItemSlotCustom(int slot, ItemStack stack) {
        this.inventory.m_6836_(slot, stack);
        if (slot == MAIN_HAND_SLOT || slot == OFF_HAND_SLOT) {
            this.updateHandsFromInventory();
        }
    }

    /**
     * Where f_46443_ is true these return the shared empty stack, so the shield checks that use
     * them see an empty off hand there.
     */
    public ItemStack getInvMainHandItem() {
        if (this.m_9236_().f_46443_) return ItemStack.f_41583_;
        return this.inventory.m_8020_(MAIN_HAND_SLOT);
    }

    public ItemStack getInvOffhandItem() {
        if (this.m_9236_().f_46443_) return ItemStack.f_41583_;
        return this.inventory.m_8020_(OFF_HAND_SLOT);
    }

    /**
     * Returns what the inventory could not take; addItemBoolean relies on a full take returning
     * the shared empty stack itself.
     */
    public ItemStack addItem(ItemStack stack) {
        ItemStack remainder = this.inventory.m_19173_(stack);
        this.updateHandsFromInventory();
        return remainder;
    }

    @Override
    public double m_6049_() {
        if (this.m_20202_() instanceof Player player) {
            if (SuperpowerUtil.hasSuperpower(player, ResourceLocation.parse("untapped_aliens:splixson"))) {
                return this.m_20206_() - 1.35d;
            }
        }
        super.m_6049_();
        return 0D;
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        destroyVanishingCursedItems();

        // Only where f_46443_ is false are items spawned, each as a copy half a block above the
        // clone, with its slot emptied and the hands refreshed.
        if (this.m_9236_().f_46443_) return;

        for (int i = 0; i < this.inventory.m_6643_(); i++) {
            ItemStack stack = this.inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                double x = this.m_20185_();
                double y = this.m_20186_() + 0.5D;
                double z = this.m_20189_();
                ItemEntity itemEntity = new ItemEntity(this.m_9236_(), x, y, z, stack.m_41777_());
                itemEntity.m_32060_();
                this.m_9236_().m_7967_(itemEntity);
                this.inventory.m_6836_(i, ItemStack.f_41583_);
                this.updateHandsFromInventory();
            }
        }
    }

    /**
     * Removes every stack EnchantmentHelper.m_44924_ accepts, in any slot, hand slots included.
     */
    protected void destroyVanishingCursedItems() {
        for (int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack itemstack = this.inventory.m_8020_(i);
            if (!itemstack.m_41619_() && EnchantmentHelper.m_44924_(itemstack)) {
                this.inventory.m_8016_(i);
            }
        }

    }

    /**
     * Experience drops use the Forge hook so listeners can change the amount. They drop once: the
     * death that follows a dissipation drops none again.
     */
    protected void m_21226_() {
        // m_6124_ and m_6149_ both return true in this class, so the drop depends on the
        // ServerLevel check and on m_217046_, which m_217045_ flips after the first drop.
        if (this.m_9236_() instanceof ServerLevel && !this.m_217046_() && (this.m_6124_() || this.f_20889_ > 0 && this.m_6149_() && this.m_9236_().m_46469_().m_46207_(GameRules.f_46135_))) {
            // The base amount comes from m_213860_: level 10 gives 70, level 15 gives 105 capped
            // at 100.
            int reward= ForgeEventFactory.getExperienceDrop(this, this.f_20888_, this.m_213860_());
            ExperienceOrb.m_147082_((ServerLevel) this.m_9236_(), this.m_20182_(), reward);
            this.m_217045_();
        }
    }

    /**
     * Always true, so the game-rule part of the drop check in m_21226_ is never reached.
     */
    public boolean m_6149_() {
        return true;
    }

    /**
     * Folds this clone into entity and then discards it; any clone that is dissipating returns at
     * once.
     */
    public void mergeWith(LivingEntity entity) {
        if (isDissipating()) return;
        // When this clone rides on the entity it gets off, and the clone it was riding, if any,
        // picks up the entity as a rider; that call casts entity to Player, so here entity must be
        // a player or the cast throws.
        if (this.m_20363_(entity) && this.m_20159_()) {
            SplixsonClone saveVehicle = this.getCloneVehicle();
            this.m_8127_();
            if (saveVehicle != null) {
                saveVehicle.doPlayerRide((Player) entity);
            }
        } else if (entity.m_20363_(this) && this.m_20160_()) {
            this.getTopClone().mergeWith(this.getTopClone().getCloneVehicle());
            return;
        } else if (!entity.m_20160_()) {
            entity.m_6021_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        }
        entity.m_20124_(this.m_20089_());
        entity.m_19915_(this.m_146909_(), this.m_146908_());
        entity.f_20883_ = this.f_20883_;
        // The clone's m_21223_ value is passed to the entity's m_5634_.
        entity.m_5634_(this.m_21223_());

        // Timed effects add up: clone 100 ticks and entity 300 ticks give 400 at the clone's
        // amplifier; an infinite effect on the entity is kept as it is, and effects the entity
        // lacks are copied.
        for (MobEffectInstance cloneEffect : this.m_21220_()) {
            if (cloneEffect.m_19544_().equals(MobEffects.f_19608_)) continue;
            MobEffectInstance entityEffect = entity.m_21124_(cloneEffect.m_19544_());
            if (entityEffect != null) {
                if (!entityEffect.m_267577_()) {
                    int newDuration = cloneEffect.m_19557_() + entityEffect.m_19557_();
                    entity.m_21195_(entityEffect.m_19544_());
                    entity.m_7292_(new MobEffectInstance(cloneEffect.m_19544_(), newDuration, cloneEffect.m_19564_(), cloneEffect.m_19571_(), cloneEffect.m_19572_(), cloneEffect.m_19575_()));
                }
            } else {
                entity.m_7292_(new MobEffectInstance(cloneEffect.m_19544_(), cloneEffect.m_19557_(), cloneEffect.m_19564_(), cloneEffect.m_19571_(), cloneEffect.m_19572_(), cloneEffect.m_19575_()));
            }
        }
        // Air adds up but is capped at the entity's m_6062_: 200 plus 250 against a cap of 300
        // gives 300.
        entity.m_20301_(Math.min(this.m_20146_() + entity.m_20146_(), entity.m_6062_()));

        // Every superpower except the clone's own marker power is given to the entity.
        for (ResourceLocation resourceLocation : SuperpowerUtil.getSuperpowerIds(this)) {
            if (!resourceLocation.equals(ResourceLocation.parse("untapped_aliens:splixson_clone"))) {
                SuperpowerUtil.addSuperpower(entity, resourceLocation);
            }
        }

        // The clone's motion is added to the entity's, so a merge in flight keeps its momentum.
        entity.m_20256_(this.m_20184_().m_82549_(entity.m_20184_()));
        entity.f_19864_ = true;
        entity.m_20254_(this.m_20094_());

        if (entity instanceof Player player) {
            if (!this.m_9236_().f_46443_) {
                // Where f_46443_ is false the player gets all the clone's experience as points,
                // then each non-empty slot goes to an empty matching hand, into the inventory when
                // m_36062_ is not -1, or onto the ground.
                player.m_6756_(getTotalXp(this));
                for (int i = 0; i < this.inventory.m_6643_(); i++) {
                    ItemStack stack = this.inventory.m_8020_(i);
                    if (!stack.m_41619_()) {
                        if (i == MAIN_HAND_SLOT && player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
                            // The clone's stack object itself goes to the player, and the slot is
                            // emptied afterwards so it isn't dropped twice.
                            player.m_21008_(InteractionHand.MAIN_HAND, stack);
                        } else if (i == OFF_HAND_SLOT && player.m_21120_(InteractionHand.OFF_HAND).m_41619_()) {
                            player.m_21008_(InteractionHand.OFF_HAND, stack);
                        } else if (player.m_150109_().m_36062_() != -1) {
                            player.m_36356_(stack);
                        } else {
                            double x = this.m_20185_();
                            double y = this.m_20186_() + 0.5D;
                            double z = this.m_20189_();
                            ItemEntity itemEntity = new ItemEntity(this.m_9236_(), x, y, z, stack.m_41777_());
                            itemEntity.m_32060_();
                            this.m_9236_().m_7967_(itemEntity);
                        }
                        this.inventory.m_6836_(i, ItemStack.f_41583_);
                    }
                }
            }

            // The value from m_150380_ is lowered by 1, but only while it is above 0, so it never
            // goes below zero here.
            if (player.m_36324_().m_150380_() > 0.0F) {
                player.m_36324_().m_150378_(player.m_36324_().m_150380_() - 1.0F);
            }
        }

        // For a clone target, copies are moved into its hands or inventory, and whatever addItem
        // returns is dropped where this clone stands.
        if (entity instanceof SplixsonClone clone) {
            if (!this.m_9236_().f_46443_) {
                clone.giveExperiencePoints(getTotalXp(this));
                for (int i = 0; i < this.inventory.m_6643_(); i++) {
                    ItemStack remaining = this.inventory.m_8020_(i);
                    if (!remaining.m_41619_()) {
                        if (i == MAIN_HAND_SLOT && clone.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
                            clone.setItemSlotCustom(MAIN_HAND_SLOT, remaining.m_41777_());
                            remaining = ItemStack.f_41583_;
                        } else if (i == OFF_HAND_SLOT && clone.m_21120_(InteractionHand.OFF_HAND).m_41619_()) {
                            clone.setItemSlotCustom(OFF_HAND_SLOT, remaining.m_41777_());
                            remaining = ItemStack.f_41583_;
                        } else {
                            remaining = clone.addItem(remaining);
                        }
                        if (!remaining.m_41619_()) {
                            ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), remaining);
                            itemEntity.m_32060_();
                            this.m_9236_().m_7967_(itemEntity);
                        }
                        this.inventory.m_6836_(i, ItemStack.f_41583_);
                    }
                }
            }
        }
        // The clone is discarded only where m_5776_ is false, once all state above has been handed
        // over.
        if (!this.m_9236_().m_5776_()) {
            this.m_146870_();
        }
    }

    /**
     * Like mergeWith, but the entity keeps its own position, pose, rotation and motion, so only
     * health, effects, air, fire, powers, experience and items pass over.
     */
    public void mergeInto(LivingEntity entity) {
        if (isDissipating()) return;
        if (this.m_20363_(entity) && this.m_20159_()) {
            SplixsonClone saveVehicle = this.getCloneVehicle();
            this.m_8127_();
            if (saveVehicle != null) {
                saveVehicle.doPlayerRide((Player) entity);
            }
        } else if (entity.m_20363_(this) && this.m_20160_()) {
            this.getTopClone().mergeWith(this.getTopClone().getCloneVehicle());
            return;
        }
        entity.m_5634_(this.m_21223_());

        for (MobEffectInstance cloneEffect : this.m_21220_()) {
            if (cloneEffect.m_19544_().equals(MobEffects.f_19608_)) continue;
            MobEffectInstance entityEffect = entity.m_21124_(cloneEffect.m_19544_());
            if (entityEffect != null) {
                if (!entityEffect.m_267577_()) {
                    int newDuration = cloneEffect.m_19557_() + entityEffect.m_19557_();
                    entity.m_21195_(entityEffect.m_19544_());
                    entity.m_7292_(new MobEffectInstance(cloneEffect.m_19544_(), newDuration, cloneEffect.m_19564_(), cloneEffect.m_19571_(), cloneEffect.m_19572_(), cloneEffect.m_19575_()));
                }
            } else {
                entity.m_7292_(new MobEffectInstance(cloneEffect.m_19544_(), cloneEffect.m_19557_(), cloneEffect.m_19564_(), cloneEffect.m_19571_(), cloneEffect.m_19572_(), cloneEffect.m_19575_()));
            }
        }
        entity.m_20301_(Math.min(this.m_20146_() + entity.m_20146_(), entity.m_6062_()));

        for (ResourceLocation resourceLocation : SuperpowerUtil.getSuperpowerIds(this)) {
            if (!resourceLocation.equals(ResourceLocation.parse("untapped_aliens:splixson_clone"))) {
                SuperpowerUtil.addSuperpower(entity, resourceLocation);
            }
        }

        entity.m_20254_(this.m_20094_());

        if (entity instanceof Player player) {
            // Unlike mergeWith, experience is given to the player on both sides, while items move
            // only where f_46443_ is false.
            player.m_6756_(getTotalXp(this));

            if (!this.m_9236_().f_46443_) {
                for (int i = 0; i < this.inventory.m_6643_(); i++) {
                    ItemStack stack = this.inventory.m_8020_(i);
                    if (!stack.m_41619_()) {
                        if (i == MAIN_HAND_SLOT && player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
                            player.m_21008_(InteractionHand.MAIN_HAND, stack);
                        } else if (i == OFF_HAND_SLOT && player.m_21120_(InteractionHand.OFF_HAND).m_41619_()) {
                            player.m_21008_(InteractionHand.OFF_HAND, stack);
                        } else if (player.m_150109_().m_36062_() != -1) {
                            player.m_36356_(stack);
                        } else {
                            double x = this.m_20185_();
                            double y = this.m_20186_() + 0.5D;
                            double z = this.m_20189_();
                            ItemEntity itemEntity = new ItemEntity(this.m_9236_(), x, y, z, stack.m_41777_());
                            itemEntity.m_32060_();
                            this.m_9236_().m_7967_(itemEntity);
                        }
                        this.inventory.m_6836_(i, ItemStack.f_41583_);
                    }
                }
            }

            if (player.m_36324_().m_150380_() > 0.0F) {
                player.m_36324_().m_150378_(player.m_36324_().m_150380_() - 1.0F);
            }
        }

        if (entity instanceof SplixsonClone clone) {
            if (!this.m_9236_().f_46443_) {
                clone.giveExperiencePoints(getTotalXp(this));
                for (int i = 0; i < this.inventory.m_6643_(); i++) {
                    ItemStack remaining = this.inventory.m_8020_(i);
                    if (!remaining.m_41619_()) {
                        if (i == MAIN_HAND_SLOT && clone.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
                            clone.setItemSlotCustom(MAIN_HAND_SLOT, remaining.m_41777_());
                            remaining = ItemStack.f_41583_;
                        } else if (i == OFF_HAND_SLOT && clone.m_21120_(InteractionHand.OFF_HAND).m_41619_()) {
                            clone.setItemSlotCustom(OFF_HAND_SLOT, remaining.m_41777_());
                            remaining = ItemStack.f_41583_;
                        } else {
                            remaining = clone.addItem(remaining);
                        }

                        if (!remaining.m_41619_()) {
                            ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), remaining);
                            itemEntity.m_32060_();
                            this.m_9236_().m_7967_(itemEntity);
                        }
                        this.inventory.m_6836_(i, ItemStack.f_41583_);
                    }
                }
            }
        }
        if (!this.m_9236_().m_5776_()) {
            this.m_146870_();
        }
    }

    /**
     * Trades places and state between this clone and entity, then kills and dissipates the clone,
     * which now holds what the entity had.
     */
    public void swapWithMerge(LivingEntity entity) {
        // The first three branches keep riding links the right way round, and the last one just
        // trades coordinates.
        if (this.m_20159_()) {
            // The clone's vehicle must be a LivingEntity, or the cast throws.
            LivingEntity prevVehicle = (LivingEntity) this.m_20202_();
            assert prevVehicle != null;
            // If the clone rides something other than entity, the entity takes the clone's place
            // on that vehicle and the clone moves to where the entity was.
            if (!prevVehicle.equals(entity)) {
                double ax, ay, az;
                ax = this.m_20185_();
                ay = this.m_20186_();
                az = this.m_20189_();

                if (!this.m_20363_(entity)) {
                    this.m_8127_();
                }
                this.m_6021_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                if (this.m_20363_(entity)) this.m_8127_();

                if (entity.m_20159_()) entity.m_8127_();
                entity.m_6021_(ax, ay, az);
                if (!entity.m_9236_().f_46443_) entity.m_7998_(prevVehicle, true);
            } else {
                double ax, ay, az;
                ax = entity.m_20185_();
                ay = entity.m_20186_();
                az = entity.m_20189_();
                entity.m_6021_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                entity.m_20153_();
                this.m_8127_();
                this.m_6021_(ax, ay, az);
            }
        } else if (this.m_20160_() && this.m_20363_(entity)) {
            double ax, ay, az;
            ax = this.m_20185_();
            ay = this.m_20186_();
            az = this.m_20189_();
            this.m_6021_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            this.m_20153_();
            entity.m_8127_();
            entity.m_6021_(ax, ay, az);
        } else {
            double ax, ay, az;
            ax = this.m_20185_();
            ay = this.m_20186_();
            az = this.m_20189_();
            this.m_6021_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            entity.m_6021_(ax, ay, az);
        }

        // Rotation, body rotation, pose, health, air, fire and motion are each saved from the
        // clone first, then cross-assigned.
        float ayRot, axRot, abodyRot;
        ayRot = this.m_146908_();
        axRot = this.m_146909_();
        abodyRot = this.f_20883_;
        this.m_19915_(entity.m_146909_(), entity.m_146908_());
        this.f_20883_ = entity.f_20883_;
        entity.m_19915_(axRot, ayRot);
        entity.f_20883_ = abodyRot;

        Pose aPose = this.m_20089_();
        this.m_20124_(entity.m_20089_());
        entity.m_20124_(aPose);

        float aHealth = this.m_21223_();
        this.m_21153_(entity.m_21223_());
        entity.m_21153_(aHealth);

        int aAir = this.m_20146_();
        this.m_20301_(entity.m_20146_());
        entity.m_20301_(aAir);

        int aFire = this.m_20094_();
        this.m_7311_(entity.m_20094_());
        entity.m_7311_(aFire);

        Vec3 aMotion = this.m_20184_();
        this.m_20256_(entity.m_20184_());
        entity.m_20256_(aMotion);
        this.f_19864_ = true;
        entity.f_19864_ = true;

        // Both effect lists are copied before clearing, because clearing empties the live
        // collections being read.
        Collection<MobEffectInstance> aEffects = new ArrayList<>(this.m_21220_());
        Collection<MobEffectInstance> bEffects = new ArrayList<>(entity.m_21220_());
        this.m_21219_();
        entity.m_21219_();
        for (MobEffectInstance e : bEffects) {
            this.m_7292_(new MobEffectInstance(e));
        }
        for (MobEffectInstance e : aEffects) {
            entity.m_7292_(new MobEffectInstance(e));
        }

        // swap superpowers
        List<ResourceLocation> aPowers = new ArrayList<>(SuperpowerUtil.getSuperpowerIds(this));
        List<ResourceLocation> bPowers = new ArrayList<>(SuperpowerUtil.getSuperpowerIds(entity));
        // Powers whose path is "splixson" or "splixson_clone" stay where they are; every other
        // power moves to the other side.
        aPowers.removeIf(id -> id.m_135815_().equals("splixson") || id.m_135815_().equals("splixson_clone"));
        bPowers.removeIf(id -> id.m_135815_().equals("splixson") || id.m_135815_().equals("splixson_clone"));
        for (ResourceLocation id : aPowers) {
            SuperpowerUtil.removeSuperpower(this, id);
        }
        for (ResourceLocation id : bPowers) {
            SuperpowerUtil.removeSuperpower(entity, id);
        }
        for (ResourceLocation id : bPowers) {
            SuperpowerUtil.addSuperpower(this, id);
        }
        for (ResourceLocation id : aPowers) {
            SuperpowerUtil.addSuperpower(entity, id);
        }

        // swap player data
        if (entity instanceof Player player) {

            // Clone 50 and player 120 points end as clone 120 and player 50; aExp holds the
            // clone's total because the clone's total is emptied first.
            int aExp = getTotalXp(this);

            this.giveExperiencePoints(-getTotalXp(this));
            this.giveExperiencePoints(getTotalXp(player));
            player.m_6756_(-getTotalXp(player));
            player.m_6756_(aExp);

            SimpleContainer cloneInv = this.inventory;
            Inventory playerInv = player.m_150109_();

            // min of 37 and the player's inventory size; slot 0 trades with the player's inventory
            // slot 0, and clone slot 36 trades with the player's off hand, not with the player's
            // inventory slot 36.
            int size = Math.min(cloneInv.m_6643_(), playerInv.m_6643_());
            for (int i = 0; i < size; i++) {
                ItemStack cloneStack = cloneInv.m_8020_(i).m_41777_();
                ItemStack playerStack = playerInv.m_8020_(i).m_41777_();

                if (i == MAIN_HAND_SLOT) {
                    this.setItemSlotCustom(MAIN_HAND_SLOT, playerStack);
                } else if (i == OFF_HAND_SLOT) {
                    this.setItemSlotCustom(OFF_HAND_SLOT, player.m_21206_());
                } else {
                    cloneInv.m_6836_(i, playerStack);
                }

                if (i == OFF_HAND_SLOT) {
                    player.m_21008_(InteractionHand.OFF_HAND, cloneStack);
                } else {
                    playerInv.m_6836_(i, cloneStack);
                }
            }
        }

        // dissipateClone then drops the items and experience the clone received in the swap
        // through m_5907_ and m_21226_.
        this.m_6074_();
        this.dissipateClone();
    }

    /**
     * The clone must have passengers and the top one must be a clone, or get(0) or the cast
     * throws; mergeWith and mergeInto call it only when m_20160_ is true.
     */
    public SplixsonClone getTopClone() {
        return (SplixsonClone) getTopPassenger(this);
    }

    /**
     * Starts the fade-out; the isDissipating guard only stops repeats after dissipateTicks is set,
     * which happens only where m_5776_ is false.
     */
    public void dissipateClone() {
        if (isDissipating()) return;
        this.m_21553_(false);

        // A carrying clone first lets go, which may drop the carried entity if no other helper
        // holds it.
        if (pickUpTarget != null) {
            stopPickingUp();
        }

        if (!this.m_9236_().m_5776_()) {
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12441_, SoundSource.PLAYERS, 6.0F, 2.0F);
            this.m_21557_(true);
            this.m_20331_(true);
            this.dissipateTicks = 1;
            // A clone with a custom name reports its loss to the owner only when that name differs
            // from the default read from the owner's "alienevo_202" entry.
            if (this.m_8077_()) {
                if (this.m_269323_() instanceof Player player) {
                    CompoundTag entityData = new CompoundTag();
                    player.m_20240_(entityData);
                    if (!Objects.requireNonNull(this.m_7770_()).getString().equals(Component.m_237115_(entityData.m_128469_("KubeJSPersistentData").m_128461_("alienevo_202")).getString())) {
                        // The color is HexFormat.fromHexDigits of the owner's
                        // "splixson_<uniform>_glowcolor_1_color_1" property, so "ff8800" becomes
                        // 0xFF8800; a value that isn't hex makes fromHexDigits throw.
                        player.m_213846_(this.m_7770_().m_6881_().m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(HexFormat.fromHexDigits(PalladiumPropertyUtil.getString(player, "splixson_" + PalladiumPropertyUtil.getString(player, "uniform") + "_glowcolor_1_color_1"))))).m_7220_(Component.m_237113_(" clone has dissipated").m_6270_(Style.f_131099_.m_131140_(ChatFormatting.WHITE))));
                    }
                }
            }
        }
        // Items and experience are dropped as soon as dissipation starts; the body stays until
        // dissipateTicks reaches 20.
        this.m_5907_();
        this.m_21226_();
    }

    /**
     * Runs the commands queued in the clone's "ask_task" property, which must hold a String[] or
     * the cast throws. Known tasks run and every copy of them is filtered out, while unknown
     * entries stay queued. The loop walks the array as it was on entry, so
     * ["follow","foo","follow"] runs follow twice and stores ["foo"].
     */
    public void doTasks() {
        String[] tasks = (String[]) PalladiumPropertyUtil.getValue(this, "ask_task");
        if (tasks.length > 0) {
            String removeTask;
            for (String task : tasks) {
                removeTask = "";
                if (Objects.equals(task, "split")) {
                    // summonClone keeps its own clone limit, so a split task past the limit is
                    // still removed from the queue.
                    if (this.m_269323_() != null) summonClone(this);
                    removeTask = "split";
                }
                if (Objects.equals(task, "dissipate")) {
                    if (this.m_269323_() != null) dissipateClone();
                    removeTask = "dissipate";
                }
                if (Objects.equals(task, "stay_here")) {
                    this.setIsStayingPut(true);
                    this.setIsWandering(false);
                    this.setLastTaskTexture(task);
                    removeTask = "stay_here";
                }
                if (Objects.equals(task, "follow")) {
                    this.setIsStayingPut(false);
                    this.setIsWandering(false);
                    this.setLastTaskTexture("");
                    removeTask = "follow";
                }
                if (Objects.equals(task, "wander")) {
                    this.setIsWandering(true);
                    this.setIsStayingPut(false);
                    this.setLastTaskTexture(task);
                    removeTask = "wander";
                }
                if (Objects.equals(task, "owner_target")) {
                    this.setAttackOwnerTarget(true);
                    this.setLastTaskTexture(task);
                    removeTask = "owner_target";
                }
                if (Objects.equals(task, "decide_target")) {
                    this.setAttackOwnerTarget(false);
                    this.setLastTaskTexture("");
                    removeTask = "decide_target";
                }
                if (Objects.equals(task, "stop_picking_up")) {
                    this.m_21553_(false);
                    this.setLastTaskTexture(task);
                    removeTask = "stop_picking_up";
                }
                if (Objects.equals(task, "start_picking_up")) {
                    this.m_21553_(true);
                    this.setLastTaskTexture("");
                    removeTask = "start_picking_up";
                }
                if (!removeTask.isEmpty()) {
                    String finalRemoveTask = removeTask;
                    tasks = Arrays.stream(tasks).filter(str -> !str.equals(finalRemoveTask)).toArray(String[]::new);
                }
            }
            PalladiumPropertyUtil.setValue(this, "ask_task", tasks);
        }
    }

    /**
     * Index of this clone in its owner's CloneUtil list, compared by identity; -1 when there is no
     * owner or the clone isn't listed.
     */
    public int positionInCloneList() {
        if (this.m_269323_() != null) {
            List<SplixsonClone> clones = CloneUtil.getClones(this.m_269323_());
            for (int i = 0; i < clones.size(); i++) {
                if (CloneUtil.getClones(this.m_269323_()).get(i) == this) {
                    return i;
                }
            }
        }
        return -1;
    }

    @NotNull
    public SimpleContainer m_35311_() {
        return this.inventory;
    }

    @NotNull
    public SlotAccess m_141942_(int p_36255_) {
        int slot = p_36255_ - 300;
        return slot >= 0 && slot < this.inventory.m_6643_() ? SlotAccess.m_147292_(this.inventory, slot) : super.m_141942_(p_36255_);
    }

    /**
     * After InventoryCarrier moves the item into the inventory, the hands are refreshed so an item
     * landing in slot 0 or 36 is held at once.
     */
    public void m_7581_(@NotNull ItemEntity itemEntity) {
        this.m_21053_(itemEntity);
        InventoryCarrier.m_219611_(this, this, itemEntity);
        this.updateHandsFromInventory();
    }

    public boolean m_7243_(@NotNull ItemStack stack) {
        // Items are accepted only when the clone isn't dissipating, m_21531_ is true and the
        // inventory has room for the stack.
        if (!isDissipating() && this.m_21531_()) {
            return this.m_35311_().m_19183_(stack);
        }
        return false;
    }

    public AbstractContainerMenu m_7208_(int id, @NotNull Inventory playerInv, @NotNull Player player) {
        return new SplixsonCloneMenu(id, playerInv, this);
    }

    @Nullable
    public LivingEntity m_6688_() {
        if (this.m_20197_().isEmpty()) return null;
        if (this.m_20197_().get(0) instanceof LivingEntity current) {
            while (!current.m_20197_().isEmpty() && current.m_20197_().get(0) instanceof LivingEntity next) {
                current = next;
            }
            return current;
        }
        return null;
    }

    /**
     * Every accessor declared at the top gets its default here; createdByClone starts empty, the
     * coordinates at 0, the cooldown at 0 and the texture as an empty string.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
        this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
        this.f_19804_.m_135372_(isPickUpTarget, false);
        this.f_19804_.m_135372_(isBlocking, false);
        this.f_19804_.m_135372_(wasThrown, false);
        this.f_19804_.m_135372_(onGround, false);
        this.f_19804_.m_135372_(IS_CHARGING_CROSSBOW, false);
        this.f_19804_.m_135372_(SplixsonClone.this.createdByClone, Optional.empty());
        this.f_19804_.m_135372_(SplixsonClone.this.createdByCloneX, 0f);
        this.f_19804_.m_135372_(SplixsonClone.this.createdByCloneY, 0f);
        this.f_19804_.m_135372_(SplixsonClone.this.createdByCloneZ, 0f);
        this.f_19804_.m_135372_(SplixsonClone.this.pickUpCooldown, 0);
        this.f_19804_.m_135372_(SplixsonClone.this.lastTaskTexture, "");
    }

    /**
     * Only non-empty slots are written, each with its index as a byte; the owner is written only
     * when set, and the texture only when non-null.
     */
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);

        compound.m_128379_("Spawned", this.spawned);
        compound.m_128379_("isFloating", this.isFloating);
        compound.m_128379_("isStayingPut", this.isStayingPut);
        compound.m_128379_("isWandering", this.isWandering);
        compound.m_128379_("attackOwnerTarget", this.attackOwnerTarget);
        compound.m_128379_("visibleToCamera", this.visibleToCamera);
        compound.m_128405_("dissipateTicks", this.dissipateTicks);
        compound.m_128350_("XpP", this.experienceProgress);
        compound.m_128405_("XpLevel", this.experienceLevel);
        compound.m_128405_("XpTotal", this.totalExperience);
        compound.m_128350_("thrownDamageMultiplier", this.thrownDamageMultiplier);
        compound.m_128350_("thoughtBubbleAnimation", this.thoughtBubbleAnimation);
        compound.m_128405_("lastOcclusionCheck", this.lastOcclusionCheck);
        compound.m_128405_("helperNumber", this.helperNumber);

        if (this.getLastTaskTexture() != null) {
            compound.m_128359_("lastTaskTexture", this.getLastTaskTexture());
        }

        ListTag listTag = new ListTag();
        for (int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack stack = this.inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128344_("Slot", (byte) i);
                stack.m_41739_(itemTag);
                listTag.add(itemTag);
            }
        }
        compound.m_128365_("Inventory", listTag);

        if (this.m_21805_() != null) {
            compound.m_128362_("Owner", this.m_21805_());
        }
    }

    /**
     * Missing keys read as false, 0 or empty from the compound, so older saves load with default
     * flags.
     */
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);

        this.spawned = compound.m_128471_("Spawned");
        this.isFloating = compound.m_128471_("isFloating");
        this.isStayingPut = compound.m_128471_("isStayingPut");
        this.isWandering = compound.m_128471_("isWandering");
        this.attackOwnerTarget = compound.m_128471_("attackOwnerTarget");
        this.visibleToCamera = compound.m_128471_("visibleToCamera");
        this.dissipateTicks = compound.m_128451_("dissipateTicks");
        this.experienceProgress = compound.m_128457_("XpP");
        this.experienceLevel = compound.m_128451_("XpLevel");
        this.totalExperience = compound.m_128451_("XpTotal");
        this.thrownDamageMultiplier = compound.m_128457_("thrownDamageMultiplier");
        this.thoughtBubbleAnimation = compound.m_128457_("thoughtBubbleAnimation");
        this.lastOcclusionCheck = compound.m_128451_("lastOcclusionCheck");
        this.helperNumber = compound.m_128451_("helperNumber");

        this.setLastTaskTexture(compound.m_128461_("lastTaskTexture"));

        // Slots absent from the list keep their current stacks; a slot index outside 0 to 36 is
        // skipped.
        ListTag listTag = compound.m_128437_("Inventory", 10);
        for (int i = 0; i < listTag.size(); ++i) {
            CompoundTag itemTag = listTag.m_128728_(i);
            int slot = itemTag.m_128445_("Slot");
            if (slot >= 0 && slot < this.inventory.m_6643_()) {
                this.inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
            }
        }

        // A UUID owner is read directly; an owner stored as a string is converted with
        // OldUsersConverter, which needs m_20194_ to be non-null or requireNonNull throws.
        UUID uuid = null;
        if (compound.m_128403_("Owner")) {
            uuid = compound.m_128342_("Owner");
        } else if (compound.m_128441_("Owner")) {
            String ownerName = compound.m_128461_("Owner");
            uuid = OldUsersConverter.m_11083_(Objects.requireNonNull(this.m_20194_()), ownerName);
        }

        if (uuid != null) {
            this.setOwnerUUID(uuid);
        }

        // Hands are rebuilt from the loaded slots 0 and 36.
        this.updateHandsFromInventory();
    }

    @Override
    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(uuid));
    }

    public boolean getIsStayingPut() {
        return this.isStayingPut;
    }

    public void setIsStayingPut(boolean isStayingPut) {
        this.isStayingPut = isStayingPut;
    }

    public boolean getIsWandering() {
        return this.isWandering;
    }

    public void setIsWandering(boolean isWandering) {
        this.isWandering = isWandering;
    }

    public boolean getAttackOwnerTarget() {
        return this.attackOwnerTarget;
    }

    public void setAttackOwnerTarget(boolean attackOwnerTarget) {
        this.attackOwnerTarget = attackOwnerTarget;
    }

    public boolean getWasThrown() {
        return this.f_19804_.m_135370_(wasThrown);
    }

    public void setWasThrown(boolean thrown) {
        this.f_19804_.m_135381_(wasThrown, thrown);
    }

    public void setIsPickUpTarget(boolean pickedUp) {
        this.f_19804_.m_135381_(isPickUpTarget, pickedUp);
    }

    public void setIsShieldBlocking(boolean blocking) {
        this.f_19804_.m_135381_(isBlocking, blocking);
    }

    public boolean isShieldBlocking() {
        return this.f_19804_.m_135370_(isBlocking);
    }

    public boolean isPickUpTarget() {
        return this.f_19804_.m_135370_(isPickUpTarget);
    }

    /**
     * Where m_5776_ is false the new target is also sent to all clients with this clone's helper
     * number; elsewhere only the field changes.
     */
    public void setPickUpTarget(Entity target) {
        if (!this.m_9236_().m_5776_()) {
            this.pickUpTarget = target;
            PacketHandler.sendToAllClients(new S2CPickUpAbilitySyncPacket(this.pickUpTarget, this, this.getHelperNumber()));
        } else {
            this.pickUpTarget = target;
        }
    }

    public int getPickUpCooldown() {
        return this.f_19804_.m_135370_(pickUpCooldown);
    }

    public void setPickUpCooldown(int cooldownTime) {
        this.f_19804_.m_135381_(pickUpCooldown, cooldownTime);
    }

    public int getHelperNumber() {
        return this.helperNumber;
    }

    public void setHelperNumber(int helperNumber) {
        this.helperNumber = helperNumber;
    }

    public boolean getOnGround() {
        return this.f_19804_.m_135370_(onGround);
    }

    /**
     * The flag goes into synced data only; m_8119_ keeps it equal to m_20096_.
     */
    public void m_6853_(boolean grounded) {
        this.f_19804_.m_135381_(onGround, grounded);
    }

    public void setLockedYRot(float yRot) {
        lockedYRot = yRot;
    }

    public boolean isDissipating() {
        return dissipateTicks > 0;
    }

    public boolean isRestraining() {
        return restraining;
    }

    public void setRestraining(boolean restrain) {
        this.restraining = restrain;
    }

    public void setRestrainingTarget(Entity target) {
        restrainingTarget = target;
    }

    public void setIsFloating(boolean floating) {
        this.isFloating = floating;
    }

    /**
     * False where f_46443_ is true, since getInvOffhandItem returns an empty stack there.
     */
    private boolean hasShieldEquipped() {
        if (!getInvOffhandItem().m_41619_()) {
            return getInvOffhandItem().canPerformAction(ToolActions.SHIELD_BLOCK);
        }
        return false;
    }

    /**
     * m_21223_ over m_21233_ at or below 0.3: 6 of 20 counts as low, 6.5 of 20 doesn't.
     */
    private boolean isLowHealth() {
        return this.m_21223_() / this.m_21233_() <= 0.3F;
    }

    /**
     * No shield or a shield on cooldown means no; low health means yes; otherwise only with a
     * target while m_5912_ is false, that is while carrying or restraining.
     */
    private boolean shouldUseShield() {
        if (!this.hasShieldEquipped()) {
            return false;
        }

        if (getCooldowns().m_41519_(getInvOffhandItem().m_41720_())) {
            return false;
        }

        if (isLowHealth()) {
            return true;
        }

        return this.m_5448_() != null && !this.m_5912_();
    }

    /**
     * Adds points by turning them into progress and rolling levels. From level 0 with 20 points:
     * 20/7 gives 2.857, level 1 keeps 13 points (1.444 of 9), level 2 keeps 4 (0.364 of 11).
     * Taking 8 back gives -0.364, so level 1 with 1 - 4/9 = 0.556 progress, that is 5 of 9 for 12
     * total.
     */
    public void giveExperiencePoints(int xpPoints) {
        this.experienceProgress += (float) xpPoints / (float) this.getXpNeededForNextLevel();
        // The running total is clamped to 0 through Integer.MAX_VALUE.
        this.totalExperience = Mth.m_14045_(this.totalExperience + xpPoints, 0, Integer.MAX_VALUE);

        while (this.experienceProgress < 0.0F) {
            float leftover = this.experienceProgress * (float) this.getXpNeededForNextLevel();
            if (this.experienceLevel > 0) {
                this.giveExperienceLevels(-1);
                this.experienceProgress = 1.0F + leftover / (float) this.getXpNeededForNextLevel();
            } else {
                this.giveExperienceLevels(-1);
                this.experienceProgress = 0.0F;
            }
        }

        while (this.experienceProgress >= 1.0F) {
            this.experienceProgress = (this.experienceProgress - 1.0F) * (float) this.getXpNeededForNextLevel();
            this.giveExperienceLevels(1);
            this.experienceProgress /= (float) this.getXpNeededForNextLevel();
        }
    }

    /**
     * Below 0 everything resets to 0; a gain that lands on a multiple of 5 plays a sound at
     * level/30 volume capped at 1 and scaled by 0.75, so level 15 plays at 0.375.
     */
    public void giveExperienceLevels(int levels) {
        this.experienceLevel += levels;
        if (this.experienceLevel < 0) {
            this.experienceLevel = 0;
            this.experienceProgress = 0.0F;
            this.totalExperience = 0;
        }

        if (levels > 0 && this.experienceLevel % 5 == 0 && (float) this.lastLevelUpTime < (float) f_19797_ - 100.0F) {
            float volume = this.experienceLevel > 30 ? 1.0F : (float) this.experienceLevel / 30.0F;
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12275_, this.m_5720_(), volume * 0.75F, 1.0F);
            this.lastLevelUpTime = f_19797_;
        }
    }

    /**
     * Cost of the next level: 7 at level 0, 35 at 14, 37 at 15, 107 at 29, 112 at 30, 121 at 31.
     */
    public int getXpNeededForNextLevel() {
        if (this.experienceLevel >= 30) {
            return 112 + (this.experienceLevel - 30) * 9;
        } else {
            return this.experienceLevel >= 15 ? 37 + (this.experienceLevel - 15) * 5 : 7 + this.experienceLevel * 2;
        }
    }

    public int m_6078_() {
        // 1 when the abilities flag f_35934_ is set, otherwise 80.
        return this.abilities.f_35934_ ? 1 : 80;
    }

    public int m_213860_() {
        // 7 points per level, capped at 100 from level 15 upward.
        int xp = this.experienceLevel * 7;
        if (xp > 100) {
            return 100;
        } else {
            return xp;
        }
    }

    protected boolean m_6124_() {
        return true;
    }

    public boolean m_6573_(@NotNull Player player) {
        return false;
    }

    /**
     * m_5912_ is true only when the clone is not low on health, not carrying and not restraining;
     * getArmPose and shouldUseShield read it.
     */
    public boolean m_5912_() {
        return !this.isLowHealth() && !this.isPickUpTarget() && !this.isRestraining();
    }

    public boolean m_6785_(double p_149183_) {
        return false;
    }

    @NotNull
    protected Vec3 m_274312_(Player rider, @NotNull Vec3 deltaIn) {
        return new Vec3(rider.f_20900_, 0.0D, rider.f_20902_);
    }

    protected float m_245547_(@NotNull Player rider) {
        // Ridden speed is the clone's own f_22279_ attribute value.
        return (float) this.m_21133_(Attributes.f_22279_);
    }

    @NotNull
    public Vec3 m_7688_(LivingEntity p_38358_) {
        double y = this.m_20191_().f_82292_ + 1.0D;
        double x = this.m_20185_();
        double z = this.m_20189_();
        p_38358_.m_20124_(Pose.STANDING);
        return new Vec3(x, y, z);
    }

    public Abilities getAbilities() {
        return this.abilities;
    }

    public boolean m_142066_() {
        // False whenever the f_35934_ abilities flag is set; otherwise super decides.
        return !this.getAbilities().f_35934_ && super.m_142066_();
    }

    public boolean m_7307_(@NotNull Entity entity) {
        return false;
    }

    /**
     * Maps jump charge to a launch scale: below 0 counts as 0 and gives 0.4, 45 gives 0.6, and 90
     * or more gives 1.0.
     */
    public void m_7888_(int jumpPower) {
        if (jumpPower < 0) {
            jumpPower = 0;
        }

        if (jumpPower >= 90) {
            this.playerJumpPendingScale = 1.0F;
        } else {
            this.playerJumpPendingScale = 0.4F + 0.4F * (float) jumpPower / 90.0F;
        }
    }

    /**
     * True exactly when the passenger list is non-empty; most riding checks in this class use it.
     */
    public boolean m_20160_() {
        return !this.m_20197_().isEmpty();
    }

    public double m_6048_() {
        // With a clone in m_146895_ the passenger sits 0.15 below the m_20206_ value; otherwise it
        // sits at 1.1 times that value.
        if (this.m_146895_() instanceof SplixsonClone) {
            return this.m_20206_() - 0.15D;
        }
        return this.m_20206_() * 1.1D;
    }

    public boolean m_7132_() {
        return !this.isFloating && !this.f_19804_.m_135370_(wasThrown);
    }

    public void setIsJumping(boolean isJumping) {
        this.isJumping = isJumping;
    }

    public void setItemTarget(ItemEntity itemTarget) {
        this.itemTarget = itemTarget;
    }

    public void m_7199_(int jumpPower) {
    }

    public void m_8012_() {
    }

    /**
     * The player takes the clone's rotation first, so mounting doesn't swing the clone to face
     * where the player was looking; only where f_46443_ is false.
     */
    public void doPlayerRide(Player player) {
        if (!this.m_9236_().f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    @Nullable
    public SplixsonClone getCloneVehicle() {
        if (this.m_20202_() instanceof SplixsonClone) {
            return (SplixsonClone) this.m_20202_();
        } else {
            return null;
        }
    }

    /**
     * Ridden movement: the clone turns with the rider only while movement input is pressed, and
     * while it carries passengers the pending jump scale is sent to the server from the side where
     * f_46443_ is true and then reset.
     */
    protected void m_274498_(@NotNull Player player, @NotNull Vec3 deltaIn) {
        super.m_274498_(player, deltaIn);
        boolean inputMoving = player.f_20902_ != 0.0F || player.f_20900_ != 0.0F;

        Vec3 motion = this.m_20184_();
        this.m_20256_(motion);
        this.f_19812_ = true;

        Vec2 vec2 = this.getRiddenRotation(player);
        if (inputMoving) {
            this.m_19915_(vec2.f_82471_, vec2.f_82470_);
            float yRot = this.m_146908_();
            this.f_20885_ = yRot;
            this.f_20883_ = yRot;
            this.f_19859_ = yRot;
        }

        if (this.m_20160_()) {
            this.setIsJumping(false);
            if (this.m_9236_().f_46443_) {
                PacketHandler.sendToServer(new C2SDismountSenderPacket(this.playerJumpPendingScale));
            }
            this.playerJumpPendingScale = 0.0F;
        }
    }

    /**
     * The first component is the rider's m_146909_ halved, so 40 becomes 20; the second is the
     * rider's m_146908_ unchanged.
     */
    protected Vec2 getRiddenRotation(LivingEntity rider) {
        return new Vec2(rider.m_146909_() * 0.5F, rider.m_146908_());
    }

    public boolean m_5829_() {
        // True while the clone carries anything or rides anything.
        return !this.m_20197_().isEmpty() || this.m_20159_();
    }

    public boolean m_6094_() {
        return !this.m_21224_();
    }

    public boolean m_20151_() {
        return true;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource damageSource, float amount) {
        // The blocking flag is raised before super handles the hit, and m_8119_ then starts using
        // the off hand on the next tick.
        if (this.shouldUseShield()) {
            this.setIsShieldBlocking(true);
        }
        return super.m_6469_(damageSource, amount);
    }

    @Override
    protected void m_7909_(float p_21193_) {
        super.m_7909_(p_21193_);
        // Hits of 3 or more wear the shield by 1 plus the floored damage, so 5.7 costs 6; when
        // that breaks the stack, slot 36 and f_20935_ are emptied and a sound plays.
        if (this.f_20935_.canPerformAction(ToolActions.SHIELD_BLOCK) && p_21193_ >= 3.0F) {
            int durabilityCost = 1 + Mth.m_14143_(p_21193_);
            InteractionHand hand = InteractionHand.OFF_HAND;
            ItemStack currentItem = this.getInvOffhandItem();
            this.getInvOffhandItem().m_41622_(durabilityCost, this, (player) -> {
                player.m_21190_(hand);
                if (this.getInvOffhandItem() == currentItem) {
                    this.m_5810_();
                }
            });
            if (currentItem.m_41619_()) {
                this.setItemSlotCustom(OFF_HAND_SLOT, ItemStack.f_41583_);
                this.f_20935_ = ItemStack.f_41583_;
                this.m_5496_(SoundEvents.f_12347_, 0.8F, 0.8F + this.m_9236_().f_46441_.m_188501_() * 0.4F);
            }
        }
    }

    @Override
    protected void m_6728_(LivingEntity attacker) {
        super.m_6728_(attacker);
        // The attacker's main-hand stack decides through canDisableShield whether the clone's
        // shield is knocked out.
        if (attacker.m_21205_().canDisableShield(this.getInvOffhandItem(), this, attacker)) {
            this.disableShield(true);
        }
    }

    public void disableShield(boolean p_36404_) {
        // Chance is 0.25 plus 0.05 per m_44926_ level, plus 0.75 when the argument is true, which
        // lifts it to at least 1.0; on success the held item goes on a 100-tick cooldown and
        // blocking stops.
        float chance = 0.25F + (float) EnchantmentHelper.m_44926_(this) * 0.05F;
        if (p_36404_) {
            chance += 0.75F;
        }

        if (this.f_19796_.m_188501_() < chance) {
            this.getCooldowns().m_41524_(this.m_21211_().m_41720_(), 100);
            this.setIsShieldBlocking(false);
            m_5810_();
            this.m_9236_().m_7605_(this, (byte) 30);
        }
    }

    public ItemCooldowns getCooldowns() {
        return this.cooldowns;
    }

    /**
     * This is true when addItem returned the shared empty stack, that is, all of it was taken.
     */
    public boolean addItemBoolean(ItemStack item) {
        return this.addItem(item) == ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(@NotNull EquipmentSlot equipmentSlot, @NotNull ItemStack stack) {
        super.m_8061_(equipmentSlot, stack);
        if (equipmentSlot == EquipmentSlot.MAINHAND || equipmentSlot == EquipmentSlot.OFFHAND) {
            this.updateInventoryFromHands();
        }
    }

    @Override
    public boolean m_7327_(@NotNull Entity target) {
        // No attack while low on health, restraining, carrying or floating; a hit that lands calls
        // m_21011_ for the main hand.
        if (isLowHealth()) return false;
        if (isRestraining()) return false;
        if (isPickUpTarget()) return false;
        if (isFloating) return false;
        boolean result = super.m_7327_(target);
        if (result) m_21011_(InteractionHand.MAIN_HAND, true);
        return result;
    }

    protected boolean m_6125_() {
        return true;
    }

    /**
     * Creepers and ghasts are left alone, clones are fought only if owned by someone else, a
     * player is fought only when the owner player passes m_7099_ for it, and tamed horses and
     * tamable animals are spared when they share the clone's owner.
     */
    public boolean wantsToAttack(LivingEntity target, LivingEntity owner) {
        if (target instanceof Creeper || target instanceof Ghast)
            return false;
        if (target instanceof SplixsonClone clone)
            return clone.m_269323_() != owner;
        if (target instanceof Player && owner instanceof Player && !((Player) owner).m_7099_((Player) target))
            return false;
        if (target instanceof AbstractHorse && ((AbstractHorse) target).m_30614_())
            return ((AbstractHorse) target).m_269323_() != owner;
        if (target instanceof TamableAnimal && ((TamableAnimal) target).m_21824_())
            return ((TamableAnimal) target).m_269323_() != owner;
        return true;
    }

    public void m_8107_() {
        // These two run before super, and a dissipating clone skips everything after super.
        this.m_21203_();
        this.updateNoActionTime();

        super.m_8107_();
        if (isDissipating()) return;

        // With a Chicken in m_146895_ and not on the ground, downward speed is cut to 0.6 of
        // itself each tick.
        if (m_146895_() != null && m_146895_() instanceof Chicken) {
            Vec3 vec3 = m_20184_();
            if (!m_20096_() && vec3.f_82480_ < 0.0D) {
                m_20256_(vec3.m_82542_(1.0D, 0.6D, 1.0D));
            }
        }

        // A thrown clone damages each living entity in its box that passes m_6779_ and m_6084_,
        // except its owner, with the f_22281_ attribute times the throw factor.
        if (!this.m_9236_().f_46443_ && this.getWasThrown()) {
            List<LivingEntity> collisions = this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_(), target -> target.m_6097_() && target != this);
            for (LivingEntity entity : collisions) {
                if (this.m_6779_(entity) && entity.m_6084_() && entity != (this.m_269323_() != null ? this.m_269323_() : null)) {
                    float throwMultiplier = this.getThrowMultiplier();
                    entity.m_6469_(entity.m_269291_().m_269333_(this), (float) Objects.requireNonNull(this.m_21051_(Attributes.f_22281_)).m_22135_() * throwMultiplier);
                }
            }

        }

        // Contact area: the clone's box joined with its vehicle's box and widened by 1 sideways,
        // or its own box widened by 1 sideways and 0.5 up and down when it doesn't ride.
        if (this.m_21223_() > 0.0F) {
            AABB aabb;
            if (this.m_20159_() && !Objects.requireNonNull(this.m_20202_()).m_213877_()) {
                aabb = this.m_20191_().m_82367_(this.m_20202_().m_20191_()).m_82377_(1.0D, 0.0D, 1.0D);
            } else {
                aabb = this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D);
            }

            List<Entity> touching = this.m_9236_().m_45933_(this, aabb);
            List<Entity> orbs = Lists.newArrayList();

            for (int i = 0; i < touching.size(); ++i) {
                Entity entity = touching.get(i);
                // Entities of type EntityType.f_20570_ are gathered and only one of them, picked
                // at random, is touched per tick; all others are touched one by one.
                if (entity.m_6095_() == EntityType.f_20570_) {
                    orbs.add(entity);
                } else if (!entity.m_213877_()) {
                    touch(entity);
                }
            }

            if (!orbs.isEmpty()) {
                touch(Util.m_214621_(orbs, this.f_19796_));
            }
        }

        // While carrying, the clone pins itself each tick to a spot round the carried entity and
        // turns to face along the owner's direction.
        if (this.pickUpTarget != null) {
            LivingEntity owner = this.m_269323_();
            if (owner != null) {
                int helperNumber = this.getHelperNumber();

                // The owner's body yaw is blended between the previous and current tick using the
                // client's partial tick where a client runs; a dedicated server takes the current
                // tick's yaw.
                float yaw = Mth.m_14179_(Platform.isClient() ? Minecraft.m_91087_().m_91296_() : 1.0F, owner.f_20884_, owner.f_20883_);
                double radians = Math.toRadians(yaw);
                // Distance from the carried entity's centre is half its m_82362_ plus 0.4, so a
                // width of 0.6 gives 0.7.
                double radius = pickUpTarget.m_20191_().m_82362_() / 2.0 + 0.4;

                // Spot 0 lies along the yaw direction: at yaw 0 the offsets are 0 and 0.7, placing
                // the clone 0.7 toward +Z of the carried entity.
                double offsetX = -Math.sin(radians) * radius;
                double offsetZ = Math.cos(radians) * radius;

                double x = pickUpTarget.m_20185_() + offsetX;
                // Height follows the owner, so helpers stand level with the player, not with the
                // carried entity.
                double y = owner.m_20186_();
                double z = pickUpTarget.m_20189_() + offsetZ;

                float sin = Mth.m_14031_((float) radians);
                float cos = Mth.m_14089_((float) radians);

                float turnClone = -90F;

                // Spots 1 and 2 lie on the line at right angles: at yaw 0 spot 1 is 0.7 toward -X
                // and spot 2 is 0.7 toward +X, with a body turn of 0 and -180 instead of -90.
                if (helperNumber == 1) {
                    Vec3 right = new Vec3(cos, 0, sin).m_82490_(-radius);
                    turnClone = 0F;
                    x = pickUpTarget.m_20185_() + right.m_7096_();
                    z = pickUpTarget.m_20189_() + right.m_7094_();
                }
                if (helperNumber == 2) {
                    Vec3 left = new Vec3(cos, 0, sin).m_82490_(radius);
                    turnClone = -180F;
                    x = pickUpTarget.m_20185_() + left.m_7096_();
                    z = pickUpTarget.m_20189_() + left.m_7094_();
                }
                this.m_6034_(x, y, z);
                this.m_21563_().m_24960_(owner, 30.0F, 30.0F);
                double toOwnerX = owner.m_20185_() - pickUpTarget.m_20185_();
                double toOwnerZ = owner.m_20189_() - pickUpTarget.m_20189_();
                // The angle from Mth.m_14136_ of the target-to-owner offset is turned from radians
                // to degrees and shifted by the spot's turn.
                float bodyYaw = (float) (Mth.m_14136_(toOwnerZ, toOwnerX) * (180.0D / Math.PI)) + turnClone;
                this.m_146922_(bodyYaw);
                this.f_20883_ = bodyYaw;
                this.f_20885_ = bodyYaw;
                this.setIsStayingPut(true);
                this.m_183634_();

                // Once the owner has nothing in m_146895_ the carry has ended, so this clone lets
                // go.
                if (owner.m_146895_() == null) {
                    stopPickingUp();
                }

                // Where m_5776_ is false, idle owned clones within 1.1 of the carried box are
                // recruited, while clones already carrying within 2 mark the taken spots.
                if (!this.m_9236_().m_5776_() && this.pickUpTarget != null) {
                    List<SplixsonClone> clonesInArea = this.m_9236_().m_6443_(
                            SplixsonClone.class,
                            this.pickUpTarget.m_20191_().m_82400_(1.1),
                            clone -> clone.isOwnedBy(owner) && !clone.isPickUpTarget() && clone.pickUpTarget == null
                    );

                    List<SplixsonClone> clonesPickingUp = this.m_9236_().m_6443_(
                            SplixsonClone.class,
                            this.pickUpTarget.m_20191_().m_82400_(2),
                            clone -> clone.isOwnedBy(owner) && clone.isPickUpTarget() && clone.pickUpTarget != null
                    );

                    if (!clonesInArea.isEmpty()) {
                        // Slots start at -1 and take the helper numbers of up to three carriers;
                        // the sum reaches 3 only when spots 0, 1 and 2 are all taken, because two
                        // taken spots sum to at most 2 + 1 - 1 = 2.
                        int[] filledSpots = {-1, -1, -1};
                        if (!clonesPickingUp.isEmpty()) {
                            for (int i = 0; i < clonesPickingUp.size(); i++) {
                                if (i >= 3) break;
                                SplixsonClone clone = clonesPickingUp.get(i);
                                if (clone != null)
                                    filledSpots[i] = clone.getHelperNumber();
                            }
                        }

                        for (SplixsonClone clone : clonesInArea) {
                            if (Arrays.stream(filledSpots).sum() >= 3) return;
                            // Only clones whose pickup cooldown is 0 are recruited, so a clone
                            // that just let go waits 20 ticks.
                            if (clone.getPickUpCooldown() == 0) {

                                // Each clone gets the lowest helper number from 0 to 2 that is not
                                // yet taken, and that spot is marked taken for the clones after it.
                                // If all three are taken, the clone keeps whatever helper number it
                                // already had.
                                for (int i = 0; i < 3; i++) {
                                    int finalI = i;
                                    if (Arrays.stream(filledSpots).noneMatch(number -> number == finalI)) {
                                        clone.setHelperNumber(i);
                                        for (int j = 0; j < 3; j++) {
                                            if (filledSpots[j] == -1) {
                                                filledSpots[j] = i;
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }

                                clone.setPickUpTarget(this.pickUpTarget);
                                clone.setIsPickUpTarget(true);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Every entity that reaches this call must implement EntityInterface, or the cast throws
     * before the null check.
     */
    private void touch(Entity entity) {
        EntityInterface entityInterface = (EntityInterface) entity;
        if (entityInterface == null) return;
        entityInterface.splixsonTouch(this);
    }

    /**
     * Releases this clone from the carry; the carried entity is dropped from the owner only when
     * no other owned clone within 4 blocks still holds it.
     */
    private void stopPickingUp() {
        if (this.m_269323_() != null && this.m_269323_().m_146895_() != null) {
            List<SplixsonClone> clonesInArea = this.m_9236_().m_6443_(
                    SplixsonClone.class,
                    this.m_269323_().m_146895_().m_20191_().m_82400_(4),
                    clone -> clone.isOwnedBy(this.m_269323_())
            );

            boolean stopCarry = true;

            for (SplixsonClone clone : clonesInArea) {
                if (clone != this && clone.pickUpTarget == this.m_269323_().m_146895_()) {
                    stopCarry = false;
                    break;
                }
            }

            if (stopCarry) {
                this.m_269323_().m_146895_().m_8127_();
            }
        }

        // The 20-tick cooldown stops the clone from rejoining the same carry or being ridden
        // straight away, and setPickUpTarget(null) also tells clients.
        this.setPickUpCooldown(20);
        this.setHelperNumber(0);
        this.setIsPickUpTarget(false);
        this.setIsStayingPut(false);
        this.setPickUpTarget(null);
    }

    /**
     * Where m_213856_ is above 0.5, f_20891_ rises by an extra 2 per tick; m_5847_ sets it back to
     * 0.
     */
    protected void updateNoActionTime() {
        float brightness = this.m_213856_();
        if (brightness > 0.5F) {
            this.f_20891_ += 2;
        }
    }

    /**
     * Power above 0.12 gives 1.5, above 0.5 gives 1.75 and above 0.89 gives 2.0; exactly 0.5 stays
     * at 1.5 and 0.1 stays at 1.0.
     */
    private float getThrowMultiplier() {
        float throwPower = this.thrownDamageMultiplier;
        float throwMultiplier = 1.0F;
        if (throwPower > 0.12F) {
            throwMultiplier = 1.5F;
        }
        if (throwPower > 0.5F) {
            throwMultiplier = 1.75F;
        }
        if (throwPower > 0.89F) {
            throwMultiplier = 2.0F;
        }
        return throwMultiplier;
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Both states return 0.95 of f_20378_, so a value of 1.8 gives 1.71.
        if (!this.isFloating && !this.f_19804_.m_135370_(wasThrown)) {
            return dimensions.f_20378_ * 0.95F;
        }
        return dimensions.f_20378_ * 0.95F;
    }

    public EntityDimensions m_6972_(Pose pose) {
        // Normally SLEEPING uses f_20910_ and other poses scale by m_6134_; floating or thrown
        // uses super's size passed through m_20390_ with 1.0 and 0.4.
        if (!this.isFloating && !this.f_19804_.m_135370_(wasThrown)) {
            return pose == Pose.SLEEPING ? f_20910_ : super.m_6972_(pose).m_20388_(this.m_6134_());
        }
        return super.m_6972_(pose).m_20390_(1.0F, 0.4F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        SplixsonClone creator;
        // The creator UUID must resolve to a SplixsonClone or the cast throws; when it resolves to
        // nothing on a server level, the UUID is cleared.
        if (getCreatedByClone() != null && this.m_9236_() instanceof ServerLevel serverLevel && (creator = (SplixsonClone) serverLevel.m_8791_(getCreatedByClone())) != null) {
            this.setCreatedByCloneX((float) creator.m_20185_());
            this.setCreatedByCloneY((float) creator.m_20186_());
            this.setCreatedByCloneZ((float) creator.m_20189_());
        } else if (getCreatedByClone() != null && this.m_9236_() instanceof ServerLevel) {
            this.setCreatedByClone(null);
        }

        // A raised shield that isn't in use yet starts off-hand use; if m_21211_ then reports
        // nothing, the shield goes down and the flag is cleared.
        if (this.isShieldBlocking()) {
            if (!this.m_6117_()) {
                this.m_6672_(InteractionHand.OFF_HAND);
                if (this.m_21211_().m_41619_()) {
                    this.m_5810_();
                    this.setIsShieldBlocking(false);
                }
            }
        }

        // The pickup cooldown freezes while dissipating.
        if (!this.isDissipating()) {
            if (this.getPickUpCooldown() > 0) {
                this.setPickUpCooldown(this.getPickUpCooldown() - 1);
            }
        }

        if (this.takeXpDelay > 0) {
            --this.takeXpDelay;
        }

        if (this.getOnGround() != this.m_20096_()) {
            this.m_6853_(this.m_20096_());
        }
        // The first grounded tick after a throw clears the throw state, the yaw lock and the throw
        // power together.
        if (this.getWasThrown() && this.getOnGround()) {
            this.setWasThrown(false);
            this.lockedYRot = -2000;
            this.thrownDamageMultiplier = 0;
        }
        if (this.lockedYRot != -2000) {
            this.m_146922_(this.lockedYRot);
            this.m_5618_(this.lockedYRot);
        }
        if (!this.m_9236_().f_46443_) {
            LivingEntity cloneOwner = this.m_269323_();
            // Registration with CloneUtil happens once per join, on the first server tick with a
            // resolvable owner.
            if (cloneOwner != null && !this.addedToOwner) {
                Untapped.LOGGER.info("Clone UUID: " + String.valueOf(this.m_20148_()) + " Owner: " + cloneOwner.toString());
                CloneUtil.addClone(this.m_9236_(), cloneOwner.m_20148_(), this);
                this.addedToOwner = true;
            }

            // An owner that has lost the splixson superpower makes the clone dissipate.
            if (!this.isDissipating() && cloneOwner != null && !SuperpowerUtil.hasSuperpower(cloneOwner, Untapped.alienId("splixson"))) {
                this.dissipateClone();
            }

            doTasks();

            // While the owner has this clone's menu open, experience data is sent every tick so
            // the screen stays current.
            if (this.m_269323_() instanceof ServerPlayer player && player.f_36096_ instanceof SplixsonCloneMenu menu && menu.getClone() == this) {
                PacketHandler.sendToPlayer(new S2CSplixsonExpDataSyncPacket(this.experienceProgress, this.getXpNeededForNextLevel(), this.experienceLevel), player);
            }

            this.m_6119_();
            if (this.f_19797_ % 5 == 0) {
                this.m_8022_();
            }
            // dissipateClone sets the counter to 1, so the clone is discarded after 19 increments,
            // when it reaches 20.
            if (this.isDissipating()) {
                dissipateTicks++;
            }
            if (this.dissipateTicks >= 20) {
                this.m_146870_();
                dissipateTicks = 0;
            }
        }
        // In water with passengers the clone floats; otherwise a leftover SWIMMING pose is reset
        // to STANDING and floating ends.
        if (this.m_20069_() && this.m_20160_()) {
            floatingSurf();
        } else if (this.m_217003_(Pose.SWIMMING)) {
            this.m_20124_(Pose.STANDING);
            this.setIsFloating(false);
        }

        if (this.restrainingTarget != null) {
            this.setRestraining(true);
            // Restraining ends as soon as the owner no longer has the RESTRAINING ability type
            // enabled.
            if (!AbilityUtil.isTypeEnabled(this.m_269323_(), UntappedAbilities.RESTRAINING.get())) {
                this.setRestrainingTarget(null);
            }
        }

        if (this.restrainingTarget == null) {
            this.setRestraining(false);
        }

        if (!this.m_9236_().f_46443_) {

            // The clone's "watch_state" follows its owner's, using "default" when the owner's
            // value is null.
            if (this.m_269323_() != null && !PalladiumPropertyUtil.getString(this, "watch_state").equals(PalladiumPropertyUtil.getString(this.m_269323_(), "watch_state"))) {
                PalladiumPropertyUtil.setValue(this, "watch_state", PalladiumPropertyUtil.getString(this.m_269323_(), "watch_state") != null ? PalladiumPropertyUtil.getString(this.m_269323_(), "watch_state") : "default");
            }

            if (this.riderToLaunch != null && !this.riderToLaunch.m_20159_()) {
                float jumpPower = this.pendingLaunch;
                if (jumpPower > 0.0F) {
                    // A floating clone, or one whose m_20201_ isn't on the ground, keeps the
                    // launch pending and ends this tick here.
                    if (this.isFloating || !this.m_20201_().m_20096_())
                        return;
                    Vec3 lookAngle = this.riderToLaunch.m_20154_().m_82541_();
                    // Launch speed is the unit look vector times twice the power, so a power of
                    // 0.6 gives 1.2.
                    this.riderToLaunch.m_5997_(lookAngle.m_82490_(jumpPower * 2.0F).f_82479_, lookAngle.m_82490_(jumpPower * 2.0F).f_82480_, lookAngle.m_82490_(jumpPower * 2.0F).f_82481_);
                    // The motion packet goes straight to the launched player's connection so the
                    // new motion reaches that player's client.
                    this.riderToLaunch.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(this.riderToLaunch));
                    this.riderToLaunch = null;
                    this.pendingLaunch = 0.0F;
                }
            }

        }

    }

    /**
     * Rises 0.01 per tick until the clone reaches the water line minus its m_20206_ plus 0.101,
     * then holds there in SWIMMING pose with vertical motion zeroed; with water at 63.0 and 1.8
     * that height is 61.301. A horizontal collision while floating pushes it up by 2.0.
     */
    private void floatingSurf() {
        if (!this.isFloating) {
            m_20256_(m_20184_().m_82520_(0, 0.01, 0));
            if (this.m_20186_() >= this.getWaterLevelAbove() - this.m_20206_() + 0.101D) {
                setIsFloating(true);
            }
        } else {
            m_20124_(Pose.SWIMMING);
            m_6034_(this.m_20185_(), this.getWaterLevelAbove() - this.m_20206_() + 0.101D, this.m_20189_());
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D));
            if (f_19862_) {
                m_5997_(0.0D, 2.0D, 0.0D);
            }
        }

        this.f_19812_ = true;
    }

    /**
     * This scans the block row that the top of the bounding box is in for its highest water fill.
     * When that fill is below a full block, it returns the row's Y plus the fill fraction. For
     * example, a row at Y 62 filled to 0.9 gives 62.9. If the row is full, or the top lies exactly
     * on a block boundary so no row is scanned, it returns the rounded-up top plus one.
     */
    public float getWaterLevelAbove() {
        AABB aabb = this.m_20191_();
        int minX = Mth.m_14107_(aabb.f_82288_);
        int maxX = Mth.m_14165_(aabb.f_82291_);
        // Both bounds come from the same top coordinate, so the loop scans one row, or none when
        // that coordinate is an integer.
        int minY = Mth.m_14107_(aabb.f_82292_);
        int maxY = Mth.m_14165_(aabb.f_82292_);
        int minZ = Mth.m_14107_(aabb.f_82290_);
        int maxZ = Mth.m_14165_(aabb.f_82293_);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int y = minY; y < maxY; ++y) {
            float waterHeight = 0.0F;

            for (int x = minX; x < maxX; ++x) {
                for (int z = minZ; z < maxZ; ++z) {
                    pos.m_122178_(x, y, z);
                    FluidState fluidstate = this.m_9236_().m_6425_(pos);
                    if (fluidstate.m_205070_(FluidTags.f_13131_)) {
                        waterHeight = Math.max(waterHeight, fluidstate.m_76155_(this.m_9236_(), pos));
                    }

                    // This break leaves only the z loop; the x loop keeps going, but a height of 1
                    // can't fall since each step takes the maximum.
                    if (waterHeight >= 1.0F) {
                        break;
                    }
                }
            }

            if (waterHeight < 1.0F) {
                return (float) pos.m_123342_() + waterHeight;
            }
        }

        return (float) (maxY + 1);
    }

    @Override
    public boolean m_6107_() {
        return super.m_6107_() || this.isDissipating();
    }

    @Override
    public void onAddedToWorld() {
        LivingEntity owner = this.m_269323_();
        this.addedToOwner = false;
        SuperpowerUtil.addSuperpower(this, ResourceLocation.parse("untapped_aliens:splixson_clone"));
        super.onAddedToWorld();

        if (this.spawned) return;
        Scoreboard scoreboard = this.m_9236_().m_6188_();

        if (owner != null) {

            CompoundTag entityData = new CompoundTag();
            owner.m_20240_(entityData);
            this.m_6593_(Component.m_237115_(entityData.m_128469_("KubeJSPersistentData").m_128461_("alienevo_202")));

            // For each owner attribute the clone also has, the base value is copied, the clone's
            // own modifiers are removed and the owner's modifier objects are added.
            for (AttributeInstance ownerAttr : owner.m_21204_().m_22170_()) {
                AttributeInstance thisAttr = this.m_21051_(ownerAttr.m_22099_());
                if (thisAttr == null) continue;
                thisAttr.m_22100_(ownerAttr.m_22115_());
                for (AttributeModifier modifier : thisAttr.m_22122_()) {
                    thisAttr.m_22120_(modifier.m_22209_());
                }
                for (AttributeModifier modifier : ownerAttr.m_22122_()) {
                    thisAttr.m_22125_(modifier);
                }
            }

            // Start at full health after copying the owner's attributes
            AttributeInstance maxHealth = this.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                this.m_21153_((float) maxHealth.m_22135_());
            }

            Scoreboard scoreboardOwner = owner.m_9236_().m_6188_();

            // Appearance properties are copied with fallbacks: "default" for uniform and watch
            // state, "prototype" for badge and "000000" for colors; the loops cover colors 1-5,
            // 1-4 and 1-3.
            PalladiumPropertyUtil.setValue(this, "uniform", PalladiumPropertyUtil.getString(owner, "uniform") != null ? PalladiumPropertyUtil.getString(owner, "uniform") : "default");
            for (int i = 1; i < 6; i++) {
                PalladiumPropertyUtil.setValue(this, "splixson_prototype_skincolor_palette_1_color_" + i, PalladiumPropertyUtil.getString(owner, "splixson_prototype_skincolor_palette_1_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "splixson_prototype_skincolor_palette_1_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "splixson_default_skincolor_palette_1_color_" + i, PalladiumPropertyUtil.getString(owner, "splixson_default_skincolor_palette_1_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "splixson_default_skincolor_palette_1_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "splixson_10k_skincolor_palette_1_color_" + i, PalladiumPropertyUtil.getString(owner, "splixson_10k_skincolor_palette_1_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "splixson_10k_skincolor_palette_1_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "splixson_ov_skincolor_palette_1_color_" + i, PalladiumPropertyUtil.getString(owner, "splixson_ov_skincolor_palette_1_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "splixson_ov_skincolor_palette_1_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "uniform_primary_color_" + i, PalladiumPropertyUtil.getString(owner, "uniform_primary_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "uniform_primary_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "uniform_secondary_color_" + i, PalladiumPropertyUtil.getString(owner, "uniform_secondary_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "uniform_secondary_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "omniverse_tertiary_color_" + i, PalladiumPropertyUtil.getString(owner, "omniverse_tertiary_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "omniverse_tertiary_color_" + i) : "000000");
            }
            for (int i = 1; i < 5; i++) {
                PalladiumPropertyUtil.setValue(this, "splixson_prototype_glowcolor_1_color_" + i, PalladiumPropertyUtil.getString(owner, "splixson_prototype_glowcolor_1_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "splixson_prototype_glowcolor_1_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "splixson_default_glowcolor_1_color_" + i, PalladiumPropertyUtil.getString(owner, "splixson_default_glowcolor_1_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "splixson_default_glowcolor_1_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "splixson_10k_glowcolor_1_color_" + i, PalladiumPropertyUtil.getString(owner, "splixson_10k_glowcolor_1_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "splixson_10k_glowcolor_1_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "splixson_ov_glowcolor_1_color_" + i, PalladiumPropertyUtil.getString(owner, "splixson_ov_glowcolor_1_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "splixson_ov_glowcolor_1_color_" + i) : "000000");
                PalladiumPropertyUtil.setValue(this, "omniverse_glow_color_" + i, PalladiumPropertyUtil.getString(owner, "omniverse_glow_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "omniverse_glow_color_" + i) : "000000");
            }
            PalladiumPropertyUtil.setValue(this, "badge", PalladiumPropertyUtil.getString(owner, "badge") != null ? PalladiumPropertyUtil.getString(owner, "badge") : "prototype");
            PalladiumPropertyUtil.setValue(this, "watch_state", PalladiumPropertyUtil.getString(owner, "watch_state") != null ? PalladiumPropertyUtil.getString(owner, "watch_state") : "default");
            for (int i = 1; i < 4; i++) {
                PalladiumPropertyUtil.setValue(this, "uniform_glow_color_" + i, PalladiumPropertyUtil.getString(owner, "uniform_glow_color_" + i) != null ? PalladiumPropertyUtil.getString(owner, "uniform_glow_color_" + i) : "000000");
            }

            // Scores for the four AlienEvo objectives copy the owner's; the clone's level must
            // already have each objective or requireNonNull throws.
            scoreboard.m_83471_(this.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.CoreSide"))).m_83402_(scoreboardOwner.m_83471_(owner.m_6302_(), scoreboardOwner.m_83477_("AlienEvo.CoreSide")).m_83400_());
            scoreboard.m_83471_(this.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.CoreTop"))).m_83402_(scoreboardOwner.m_83471_(owner.m_6302_(), scoreboardOwner.m_83477_("AlienEvo.CoreTop")).m_83400_());
            scoreboard.m_83471_(this.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.DialInner"))).m_83402_(scoreboardOwner.m_83471_(owner.m_6302_(), scoreboardOwner.m_83477_("AlienEvo.DialInner")).m_83400_());
            scoreboard.m_83471_(this.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.DialOuter"))).m_83402_(scoreboardOwner.m_83471_(owner.m_6302_(), scoreboardOwner.m_83477_("AlienEvo.DialOuter")).m_83400_());
        } else {
            // A clone without an owner gets -1 in the same four objectives.
            scoreboard.m_83471_(this.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.CoreSide"))).m_83402_(-1);
            scoreboard.m_83471_(this.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.CoreTop"))).m_83402_(-1);
            scoreboard.m_83471_(this.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.DialInner"))).m_83402_(-1);
            scoreboard.m_83471_(this.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.DialOuter"))).m_83402_(-1);
        }
        this.spawned = true;
    }

    @Override
    public void m_6667_(@NotNull DamageSource damageSource) {
        this.dissipateClone();
        super.m_6667_(damageSource);
    }

    @Override
    public void m_142687_(@NotNull RemovalReason reason) {

        LivingEntity owner = this.m_269323_();
        // The clone leaves its owner's CloneUtil list only where m_5776_ is false and the owner
        // resolves.
        if (owner != null && !this.m_9236_().m_5776_()) {
            CloneUtil.removeClone(this.m_21805_(), this.m_20148_());
        }

        super.m_142687_(reason);
    }

    /**
     * These members return 0 or null and store nothing.
     */
    public int m_6784_() {
        return 0;
    }

    public void m_7870_(int p_21674_) {
    }

    public @Nullable UUID m_6120_() {
        return null;
    }

    public void m_6925_(@Nullable UUID uuid) {
    }

    public void m_6825_() {
    }

    /**
     * Passes a fixed 1.6F to m_32336_; target and pullProgress are not read.
     */
    public void m_6504_(LivingEntity target, float pullProgress) {
        m_32336_(this, 1.6F);
    }

    /**
     * getArmPose returns only CROSSBOW_CHARGE, CROSSBOW_HOLD, ATTACKING and NEUTRAL of these
     * values.
     */
    public enum SplixsonArmPose {
        CROSSED,
        ATTACKING,
        SPELLCASTING,
        BOW_AND_ARROW,
        CROSSBOW_HOLD,
        CROSSBOW_CHARGE,
        CELEBRATING,
        NEUTRAL
    }

    public SplixsonClone.SplixsonArmPose getArmPose() {
        // Charging wins, then holding a crossbow in either hand, then attacking when m_5912_ is
        // true, else neutral.
        if (this.isChargingCrossbow()) {
            return SplixsonClone.SplixsonArmPose.CROSSBOW_CHARGE;
        } else if (this.m_21093_(stack -> stack.m_41720_() instanceof CrossbowItem)) {
            return SplixsonClone.SplixsonArmPose.CROSSBOW_HOLD;
        } else {
            return this.m_5912_() ? SplixsonClone.SplixsonArmPose.ATTACKING : SplixsonClone.SplixsonArmPose.NEUTRAL;
        }
    }

    /**
     * Stores the duration in f_20938_, and where f_46443_ is false also calls m_21155_ with 4 and
     * true.
     */
    public void startAutoSpinAttack(int p_36116_) {
        this.f_20938_ = p_36116_;
        if (!this.m_9236_().f_46443_) {
            this.m_21155_(4, true);
        }
    }

    public boolean isChargingCrossbow() {
        return this.f_19804_.m_135370_(IS_CHARGING_CROSSBOW);
    }

    public void m_6136_(boolean p_32341_) {
        this.f_19804_.m_135381_(IS_CHARGING_CROSSBOW, p_32341_);
    }

    /**
     * Passes a fixed 1.6F to m_32322_; the weapon stack is not read.
     */
    public void m_5811_(LivingEntity p_32334_, ItemStack p_32335_, Projectile p_32336_, float p_32337_) {
        m_32322_(this, p_32334_, p_32336_, p_32337_, 1.6F);
    }

    public void m_5847_() {
        this.f_20891_ = 0;
    }

    @NotNull
    @Override
    public ItemStack m_6298_(ItemStack p_19127_) {
        if (!(p_19127_.m_41720_() instanceof ProjectileWeaponItem)) {
            return ItemStack.f_41583_;
        } else {
            Predicate<ItemStack> predicate = ((ProjectileWeaponItem) p_19127_.m_41720_()).m_6442_();
            ItemStack heldAmmo = ProjectileWeaponItem.m_43010_(this, predicate);
            if (!heldAmmo.m_41619_()) {
                return ForgeHooks.getProjectile(this, p_19127_, heldAmmo);
            } else {
                predicate = ((ProjectileWeaponItem) p_19127_.m_41720_()).m_6437_();
                ItemStack offhandStack = this.m_35311_().m_8020_(OFF_HAND_SLOT);
                if (predicate.test(offhandStack)) {
                    Untapped.LOGGER.info("crossbow goal");
                    return ForgeHooks.getProjectile(this, p_19127_, offhandStack);
                } else {
                    for (int i = 0; i < this.m_35311_().m_6643_() - 1; ++i) {
                        ItemStack slotStack = this.m_35311_().m_8020_(i);
                        if (predicate.test(slotStack)) {
                            return ForgeHooks.getProjectile(this, p_19127_, slotStack);
                        }
                    }

                    return ForgeHooks.getProjectile(this, p_19127_, this.abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_);
                }
            }
        }
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    /**
     * Compares by identity with m_269323_, so passing null matches a clone whose owner can't be
     * resolved.
     */
    public boolean isOwnedBy(LivingEntity owner) {
        return owner == this.m_269323_();
    }
}
