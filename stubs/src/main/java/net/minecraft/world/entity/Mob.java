// Stand-in for net.minecraft.world.entity.Mob: goal and target selectors, controls, navigation, target (with Forge's change-target event), equipment, loot pickup, despawn.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_;
    public final GoalSelector f_21346_;
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected JumpControl f_21343_;
    private final BodyRotationControl bodyRotationControl;
    protected PathNavigation f_21344_;
    private final Sensing sensing;
    protected int f_21364_;
    public int f_21363_;
    @Nullable
    private LivingEntity target;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    protected final float[] f_21347_ = {0.085F, 0.085F};
    protected final float[] f_21348_ = {0.085F, 0.085F, 0.085F, 0.085F};
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private boolean canPickUpLoot;
    private boolean persistenceRequired;
    private boolean noAi;
    private boolean leftHanded;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector(() -> null);
        this.f_21346_ = new GoalSelector(() -> null);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.bodyRotationControl = this.m_7560_();
        this.f_21344_ = this.m_6037_(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.m_5776_()) this.m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    protected static int m_186073_(int ticks) {
        return -Math.floorDiv(-ticks, 2);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    protected BodyRotationControl m_7560_() {
        return new BodyRotationControl(this);
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    public JumpControl m_21569_() {
        return f_21343_;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        m_21564_(speed);
    }

    public void m_21564_(float zza) {
        f_20902_ = zza;
    }

    public void m_21570_(float xxa) {
        f_20900_ = xxa;
    }

    public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = entity instanceof LivingEntity living ? living.m_20188_() - m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0D - m_20188_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yRot = (float) (Mth.m_14136_(dz, dx) * (180F / (float) Math.PI)) - 90.0F;
        float xRot = (float) (-(Mth.m_14136_(dy, horizontal) * (180F / (float) Math.PI)));
        m_146926_(rotlerp(m_146909_(), xRot, maxXRot));
        m_146922_(rotlerp(m_146908_(), yRot, maxYRot));
    }

    private static float rotlerp(float from, float to, float max) {
        return from + Mth.m_14036_(Mth.m_14177_(to - from), -max, max);
    }

    public int m_8085_() {
        return 40;
    }

    public int m_8132_() {
        return 10;
    }

    // target

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
    }

    public boolean m_21515_() {
        return super.m_21515_() && !m_21525_();
    }

    // flags

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public boolean m_21525_() {
        return noAi;
    }

    public void m_21559_(boolean leftHanded) {
        this.leftHanded = leftHanded;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean m_5912_() {
        return aggressive;
    }

    @Override
    public HumanoidArm m_5737_() {
        return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    public boolean m_21531_() {
        return canPickUpLoot;
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean m_21532_() {
        return persistenceRequired;
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public boolean m_21523_() {
        return false;
    }

    public boolean m_8023_() {
        return m_20159_();
    }

    public boolean m_8028_() {
        return false;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public float m_21439_(BlockPathTypes type) {
        Float malus = pathfindingMalus.get(type);
        return malus == null ? type.m_77124_() : malus;
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    // equipment

    @Override
    public Iterable<ItemStack> m_6168_() {
        return java.util.Arrays.asList(armorItems);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    public static EquipmentSlot m_147233_(ItemStack stack) {
        Equipable equipable = Equipable.m_269088_(stack);
        if (equipable != null) return equipable.m_40402_();
        return stack.canPerformAction(ToolActions.SHIELD_BLOCK) ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
    }

    @Override
    public int m_213860_() {
        // Returns the stored reward as it is. The game's Mob, when the base reward is positive,
        // adds one to three extra points for each non-empty equipped item whose drop chance is at
        // most 1.
        return f_21364_;
    }

    public boolean m_7243_(ItemStack stack) {
        return true;
    }

    public boolean m_7252_(ItemStack stack) {
        return m_7243_(stack);
    }

    protected void m_7581_(ItemEntity itemEntity) {
        ItemStack stack = itemEntity.m_32055_();
        EquipmentSlot slot = m_147233_(stack);
        // Equips only into an empty slot and takes a single item. The game's Mob may also replace
        // an item it already holds, if it judges the new one better, and drop the old one.
        if (m_6844_(slot).m_41619_() && m_7243_(stack)) {
            ItemStack one = stack.m_41620_(1);
            m_8061_(slot, one);
            m_21053_(itemEntity);
            m_7938_(itemEntity, 1);
            m_21530_();
            if (stack.m_41619_()) itemEntity.m_146870_();
        }
    }

    public void m_21053_(ItemEntity itemEntity) {
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = slot.m_20743_() == EquipmentSlot.Type.HAND ? f_21347_[slot.m_20749_()] : f_21348_[slot.m_20749_()];
            // The looting level is ignored here. The game's Mob lowers the roll by 0.01 per
            // looting level, skips items with the vanishing curse and randomly damages a drop that
            // was not guaranteed.
            if (!stack.m_41619_() && (chance > 1.0F || recentlyHit && f_19796_.m_188501_() < chance)) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    // interaction and attack

    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Skips the leash and name-tag handling that the game's Mob runs before its own
        // interaction hook.
        if (!m_6084_()) return InteractionResult.PASS;
        InteractionResult result = m_6071_(player, hand);
        if (result.m_19077_()) return result;
        return super.m_6096_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_7327_(Entity target) {
        // Uses only the raw attributes. The game's Mob adds enchantment damage and knockback
        // bonuses and sets the target on fire for fire aspect.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = (float) m_21133_(Attributes.f_22282_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                living.m_147240_(knockback * 0.5F, Mth.m_14031_(m_146908_() * ((float) Math.PI / 180F)), -Mth.m_14089_(m_146908_() * ((float) Math.PI / 180F)));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            m_21335_(target);
        }
        return hurt;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Only rolls left-handedness, at a 5% chance. The game's Mob also adds a random permanent
        // follow-range modifier here.
        m_21559_(level.m_213780_().m_188501_() < 0.05F);
        return spawnData;
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        return !m_21525_() && m_146895_() instanceof Mob mob ? mob : null;
    }

    // sounds

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public int m_8100_() {
        return 80;
    }

    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) m_5496_(sound, m_6121_(), m_6100_());
    }

    // ticking

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && f_19796_.m_188503_(1000) < f_21363_++) {
            f_21363_ = -m_8100_();
            m_8032_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().m_5776_()) {
            m_6119_();
            if (f_19797_ % 5 == 0) m_8022_();
        }
    }

    protected void m_6119_() {
    }

    protected void m_8022_() {
        boolean free = !(m_6688_() instanceof Mob);
        f_21345_.m_25360_(Goal.Flag.MOVE, free);
        // Jump is cleared only while a mob controls the ride. The game's Mob also clears it while
        // riding a boat.
        f_21345_.m_25360_(Goal.Flag.JUMP, free);
        f_21345_.m_25360_(Goal.Flag.LOOK, free);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Has no mob-griefing check. Forge's Mob also requires its griefing event, or the
        // mob-griefing game rule, to allow pickup.
        if (!m_9236_().m_5776_() && m_21531_() && m_6084_() && !f_20890_) {
            for (ItemEntity item : m_9236_().m_45976_(ItemEntity.class, m_20191_().m_82377_(1.0D, 0.0D, 1.0D))) {
                if (!item.m_213877_() && !item.m_32055_().m_41619_() && !item.m_32063_() && m_7252_(item.m_32055_())) m_7581_(item);
            }
        }
    }

    @Override
    protected final void m_6140_() {
        ++f_20891_;
        sensing.m_26789_();
        // Runs full selector ticks on every tick. The game's Mob does so only on alternate ticks
        // and otherwise only ticks the goals already running.
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7629_();
        m_8024_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
        f_21343_.m_8124_();
    }

    protected void m_8024_() {
    }

    @Override
    public void m_7023_(net.minecraft.world.phys.Vec3 input) {
        bodyRotationControl.m_8121_();
        super.m_7023_(input);
    }

    @Override
    public void m_6043_() {
        if (m_9236_().m_46791_() == Difficulty.PEACEFUL && m_8028_()) {
            m_146870_();
        } else if (!m_21532_() && !m_8023_()) {
            Entity player = m_9236_().m_45930_(this, -1.0D);
            if (player != null) {
                double distance = player.m_20280_(this);
                int far = m_6095_().m_20674_().m_21611_();
                if (distance > (double) (far * far) && m_6785_(distance)) m_146870_();
                int near = m_6095_().m_20674_().m_21612_();
                if (f_20891_ > 600 && f_19796_.m_188503_(800) == 0 && distance > (double) (near * near) && m_6785_(distance)) m_146870_();
                else if (distance < (double) (near * near)) f_20891_ = 0;
            }
        } else {
            f_20891_ = 0;
        }
    }

    // save and load

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves no drop chances, leash or death loot table, unlike the game's Mob.
        super.m_7380_(tag);
        tag.m_128379_("CanPickUpLoot", canPickUpLoot);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128365_("HandItems", saveItems(handItems));
        tag.m_128365_("ArmorItems", saveItems(armorItems));
        tag.m_128379_("LeftHanded", leftHanded);
        if (noAi) tag.m_128379_("NoAI", true);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("CanPickUpLoot", 1)) canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        loadItems(tag.m_128437_("HandItems", 10), handItems);
        loadItems(tag.m_128437_("ArmorItems", 10), armorItems);
        leftHanded = tag.m_128471_("LeftHanded");
        noAi = tag.m_128471_("NoAI");
    }

    private static ListTag saveItems(ItemStack[] items) {
        ListTag list = new ListTag();
        for (ItemStack stack : items) list.add(stack.m_41739_(new CompoundTag()));
        return list;
    }

    private static void loadItems(ListTag list, ItemStack[] items) {
        for (int i = 0; i < items.length && i < list.size(); ++i) items[i] = ItemStack.m_41712_(list.m_128728_(i));
    }
}
