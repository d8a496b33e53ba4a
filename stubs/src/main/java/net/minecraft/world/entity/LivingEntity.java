// Stand-in for net.minecraft.world.entity.LivingEntity: health, attributes, effects, equipment, item use, hurt/death with Forge's living events, aiStep and travel.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.food.FoodProperties;
import com.mojang.datafixers.util.Pair;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    protected static final EntityDimensions f_20910_ = EntityDimensions.m_20398_(0.2F, 0.2F);
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    protected Brain<?> f_20939_;
    private float health;
    private float absorptionAmount;
    private byte livingEntityFlags;
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    protected boolean f_20899_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    @Nullable
    protected Player f_20888_;
    protected int f_20889_;
    protected boolean f_20890_;
    protected int f_20891_;
    protected float f_20898_;
    public boolean f_20911_;
    public InteractionHand f_20912_;
    public int f_20913_;
    public float f_20921_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    protected int f_20938_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    private int noJumpDelay;
    private float speed;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private boolean skipDropExperience;
    private ItemStack lastMainHandItem = ItemStack.f_41583_;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = this.m_21233_();
        this.f_20939_ = new Brain<>();
        this.f_20885_ = this.m_146908_();
        this.f_20883_ = this.m_146908_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
    }

    // attributes and health

    public AttributeMap m_21204_() {
        return attributes;
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Mth.m_14036_(health, 0.0F, this.m_21233_());
    }

    public final float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        // Heals by the raw amount, unlike Forge, which first posts a heal event that can change or
        // cancel it.
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    public float m_6103_() {
        return absorptionAmount;
    }

    public void m_7911_(float amount) {
        absorptionAmount = Math.max(0.0F, amount);
    }

    public int m_21230_() {
        return Mth.m_14107_(m_21133_(Attributes.f_22284_));
    }

    public boolean m_6107_() {
        return m_21224_();
    }

    public boolean m_6162_() {
        return false;
    }

    // effects

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public final boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    public final boolean addEffect(MobEffectInstance instance) {
        return m_7292_(instance);
    }

    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        // No Forge effect events are posted, unlike Forge, which lets listeners refuse an effect
        // and announces each one added.
        if (!m_7301_(instance)) return false;
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            m_147225_(instance, source);
            return true;
        }
        if (old.m_19558_(instance)) {
            m_141973_(old, true, source);
            return true;
        }
        return false;
    }

    public boolean m_7301_(MobEffectInstance instance) {
        // Accepts every effect, unlike Minecraft, which refuses regeneration and poison on undead
        // mobs.
        return true;
    }

    @Nullable
    public MobEffectInstance m_6234_(@Nullable MobEffect effect) {
        return activeEffects.remove(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = m_6234_(effect);
        if (removed != null) {
            m_7285_(removed);
            return true;
        }
        return false;
    }

    public boolean m_21219_() {
        if (m_9236_().m_5776_()) return false;
        boolean any = false;
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            activeEffects.remove(instance.m_19544_());
            m_7285_(instance);
            any = true;
        }
        return any;
    }

    protected void m_147225_(MobEffectInstance instance, @Nullable Entity source) {
        if (!m_9236_().m_5776_()) instance.m_19544_().m_6385_(this, m_21204_(), instance.m_19564_());
    }

    protected void m_141973_(MobEffectInstance instance, boolean reapply, @Nullable Entity source) {
        if (reapply && !m_9236_().m_5776_()) {
            MobEffect effect = instance.m_19544_();
            effect.m_6386_(this, m_21204_(), instance.m_19564_());
            effect.m_6385_(this, m_21204_(), instance.m_19564_());
        }
    }

    protected void m_7285_(MobEffectInstance instance) {
        if (!m_9236_().m_5776_()) instance.m_19544_().m_6386_(this, m_21204_(), instance.m_19564_());
    }

    protected void m_21217_() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance == null) continue;
            // No effect particles or Forge expiry event here, unlike Minecraft and Forge, which
            // add both.
            if (!instance.m_19552_(this, () -> m_141973_(instance, true, null))) {
                if (!m_9236_().m_5776_() && activeEffects.get(effect) == instance) {
                    activeEffects.remove(effect);
                    m_7285_(instance);
                }
            }
        }
    }

    // equipment and hands

    public abstract Iterable<ItemStack> m_6168_();

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public abstract HumanoidArm m_5737_();

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) return m_6844_(EquipmentSlot.MAINHAND);
        if (hand == InteractionHand.OFF_HAND) return m_6844_(EquipmentSlot.OFFHAND);
        throw new IllegalArgumentException("Invalid hand " + hand);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) m_8061_(EquipmentSlot.MAINHAND, stack);
        else if (hand == InteractionHand.OFF_HAND) m_8061_(EquipmentSlot.OFFHAND, stack);
        else throw new IllegalArgumentException("Invalid hand " + hand);
    }

    public boolean m_21093_(Predicate<ItemStack> predicate) {
        return predicate.test(m_21205_()) || predicate.test(m_21206_());
    }

    public ItemStack m_6298_(ItemStack weapon) {
        return ItemStack.f_41583_;
    }

    private void detectEquipmentUpdates() {
        // Only the main hand is compared, unlike Minecraft, which checks every slot, posts Forge's
        // equipment change event and sends changes to watching players.
        ItemStack held = m_21205_();
        if (ItemStack.m_41728_(held, lastMainHandItem)) return;
        lastMainHandItem.m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) instance.m_22120_(modifier.m_22209_());
        });
        held.m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) {
                instance.m_22120_(modifier.m_22209_());
                instance.m_22118_(modifier);
            }
        });
        lastMainHandItem = held.m_41777_();
    }

    public void m_238392_(EquipmentSlot slot, ItemStack oldStack, ItemStack newStack) {
    }

    // item use

    protected void m_21155_(int flag, boolean set) {
        // The flags live in a plain field, unlike Minecraft, which keeps them in synced entity
        // data so clients see item use.
        livingEntityFlags = (byte) (set ? livingEntityFlags | flag : livingEntityFlags & ~flag);
    }

    public boolean m_6117_() {
        return (livingEntityFlags & 1) > 0;
    }

    public InteractionHand m_7655_() {
        return (livingEntityFlags & 2) > 0 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    public ItemStack m_21211_() {
        return f_20935_;
    }

    public int m_21212_() {
        return f_20936_;
    }

    public int m_21252_() {
        return m_6117_() ? f_20935_.m_41779_() - m_21212_() : 0;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // Starts on either side with no Forge use-start event, unlike Minecraft, which sets the
        // flags on the server and lets Forge change the duration.
        if (!stack.m_41619_() && !m_6117_()) {
            f_20935_ = stack;
            f_20936_ = stack.m_41779_();
            if (f_20936_ <= 0) return;
            m_21155_(1, true);
            m_21155_(2, hand == InteractionHand.OFF_HAND);
        }
    }

    public void m_21253_() {
        if (!f_20935_.m_41619_()) f_20935_.m_41674_(m_9236_(), this, m_21212_());
        m_5810_();
    }

    public void m_5810_() {
        m_21155_(1, false);
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
    }

    private void updatingUsingItem() {
        if (!m_6117_()) return;
        ItemStack inHand = m_21120_(m_7655_());
        // Only counts down, unlike Minecraft, which also runs the item's per-tick use hook, posts
        // Forge's use-tick event and plays eating effects.
        if (ItemStack.m_41656_(inHand, f_20935_)) {
            f_20935_ = inHand;
            if (--f_20936_ == 0 && !m_9236_().m_5776_()) m_8095_();
        } else {
            m_5810_();
        }
    }

    protected void m_8095_() {
        if (!f_20935_.m_41619_() && m_6117_()) {
            InteractionHand hand = m_7655_();
            ItemStack result = f_20935_.m_41671_(m_9236_(), this);
            if (result != f_20935_) m_21008_(hand, result);
            m_5810_();
        }
    }

    public boolean m_21254_() {
        if (m_6117_() && !f_20935_.m_41619_()) {
            if (!f_20935_.canPerformAction(ToolActions.SHIELD_BLOCK)) return false;
            return f_20935_.m_41779_() - f_20936_ >= 5;
        }
        return false;
    }

    public void m_21190_(InteractionHand hand) {
        m_9236_().m_7605_(this, (byte) (hand == InteractionHand.MAIN_HAND ? 47 : 48));
    }

    public ItemStack m_5584_(Level level, ItemStack stack) {
        if (stack.m_41720_().m_41472_()) {
            FoodProperties food = stack.m_41720_().m_41473_();
            if (food != null && !level.m_5776_()) {
                for (Pair<MobEffectInstance, Float> pair : food.m_38749_()) {
                    if (pair.getFirst() != null && level.f_46441_.m_188501_() < pair.getSecond()) m_7292_(new MobEffectInstance(pair.getFirst()));
                }
            }
            if (!(this instanceof Player player && player.m_150110_().f_35937_)) stack.m_41774_(1);
        }
        return stack;
    }

    // swinging

    public void m_6674_(InteractionHand hand) {
        m_21011_(hand, false);
    }

    public void m_21011_(InteractionHand hand, boolean sendToSwingingClients) {
        // sendToSwingingClients is ignored, unlike Minecraft, which on a server sends the swing
        // animation to tracking players.
        if (!f_20911_ || f_20913_ >= m_21324_() / 2 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
            f_20912_ = hand;
        }
    }

    /**
     * Always 6 ticks, unlike Minecraft, which shortens it under Haste or Conduit Power and
     * lengthens it under Mining Fatigue.
     */
    private int m_21324_() {
        return 6;
    }

    protected void m_21203_() {
        int duration = m_21324_();
        if (f_20911_) {
            ++f_20913_;
            if (f_20913_ >= duration) {
                f_20913_ = 0;
                f_20911_ = false;
            }
        } else {
            f_20913_ = 0;
        }
        f_20921_ = (float) f_20913_ / (float) duration;
    }

    // combat memory

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public void m_6703_(@Nullable LivingEntity entity) {
        lastHurtByMob = entity;
        lastHurtByMobTimestamp = f_19797_;
    }

    @Nullable
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    public void m_21335_(Entity entity) {
        lastHurtMob = entity instanceof LivingEntity living ? living : null;
        lastHurtMobTimestamp = f_19797_;
    }

    public boolean m_142582_(Entity entity) {
        if (entity.m_9236_() != m_9236_()) return false;
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 to = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        if (to.m_82554_(from) > 128.0D) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    public double m_20968_(@Nullable Entity lookingEntity) {
        double visibility = 1.0D;
        if (m_20163_()) visibility *= 0.8D;
        if (m_20145_()) {
            int total = 0;
            int covered = 0;
            for (ItemStack stack : m_6168_()) {
                if (!stack.m_41619_()) ++covered;
                ++total;
            }
            float cover = total > 0 ? (float) covered / (float) total : 0.0F;
            visibility *= 0.7D * Math.max(cover, 0.1F);
        }
        return visibility;
    }

    public boolean m_21040_(LivingEntity target, TargetingConditions conditions) {
        return conditions.m_26885_(this, target);
    }

    public boolean m_6779_(LivingEntity target) {
        return target instanceof Player && m_9236_().m_46791_() == Difficulty.PEACEFUL ? false : target.m_142066_();
    }

    public boolean m_142066_() {
        return !m_20147_() && m_142065_();
    }

    public boolean m_142065_() {
        return !m_5833_() && m_6084_();
    }

    // hurt and death

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!ForgeHooks.onLivingAttack(this, source, amount)) return false;
        if (m_6673_(source)) return false;
        // Fire damage still lands under Fire Resistance here, unlike Minecraft, which refuses it.
        if (m_9236_().m_5776_()) return false;
        if (m_21224_()) return false;
        f_20891_ = 0;
        boolean blocked = false;
        // The whole amount is blocked with no Forge shield-block event, unlike Forge, whose event
        // sets how much is blocked and whether the shield wears.
        if (amount > 0.0F && m_21275_(source)) {
            m_7909_(amount);
            amount = 0.0F;
            if (source.m_7640_() instanceof LivingEntity attacker) m_6728_(attacker);
            blocked = true;
        }
        boolean fresh = true;
        if ((float) f_19802_ > 10.0F) {
            if (amount <= f_20898_) return false;
            m_6475_(source, amount - f_20898_);
            f_20898_ = amount;
            fresh = false;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20917_ = 10;
            f_20916_ = f_20917_;
        }
        Entity attacker = source.m_7639_();
        if (attacker != null) {
            if (attacker instanceof LivingEntity living) m_6703_(living);
            if (attacker instanceof Player player) {
                f_20889_ = 100;
                f_20888_ = player;
            }
        }
        if (fresh) {
            if (!blocked || amount > 0.0F) m_5834_();
            if (attacker != null && source.m_7640_() != null) {
                double dx = attacker.m_20185_() - m_20185_();
                double dz = attacker.m_20189_() - m_20189_();
                while (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                m_147240_(0.4F, dx, dz);
            }
        }
        // Death follows at once, unlike Minecraft, where a Totem of Undying in either hand cancels
        // it.
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (fresh && death != null) m_5496_(death, m_6121_(), m_6100_());
            m_6667_(source);
        } else if (fresh) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) m_5496_(hurt, m_6121_(), m_6100_());
        }
        return !blocked || amount > 0.0F;
    }

    public boolean m_21275_(DamageSource source) {
        // Piercing arrows are blocked too, unlike Minecraft, where an arrow with a pierce level
        // gets past a raised shield.
        if (m_21254_()) {
            Vec3 sourcePos = source.m_7270_();
            if (sourcePos != null) {
                Vec3 view = m_20252_(1.0F);
                Vec3 dir = m_20182_().m_82546_(sourcePos).m_82541_();
                dir = new Vec3(dir.f_82479_, 0.0D, dir.f_82481_);
                return dir.m_82526_(view) < 0.0D;
            }
        }
        return false;
    }

    protected void m_7909_(float amount) {
    }

    protected void m_6728_(LivingEntity attacker) {
        attacker.m_7349_(this);
    }

    protected void m_7349_(LivingEntity defender) {
        defender.m_147240_(0.5D, defender.m_20185_() - m_20185_(), defender.m_20189_() - m_20189_());
    }

    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent hurtEvent = new LivingHurtEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(hurtEvent) ? 0.0F : hurtEvent.getAmount();
        if (amount <= 0.0F) return;
        amount = m_21161_(source, amount);
        amount = m_6515_(source, amount);
        float afterAbsorb = Math.max(amount - m_6103_(), 0.0F);
        m_7911_(m_6103_() - (amount - afterAbsorb));
        LivingDamageEvent damageEvent = new LivingDamageEvent(this, source, afterAbsorb);
        afterAbsorb = MinecraftForge.EVENT_BUS.post(damageEvent) ? 0.0F : damageEvent.getAmount();
        if (afterAbsorb != 0.0F) {
            m_21153_(m_21223_() - afterAbsorb);
            m_7911_(m_6103_() - afterAbsorb);
        }
    }

    protected float m_21161_(DamageSource source, float amount) {
        // Armor cuts every source and takes no wear, unlike Minecraft, which skips sources tagged
        // to bypass armor and damages the worn pieces.
        float armor = (float) m_21230_();
        float toughness = (float) m_21133_(Attributes.f_22285_);
        float f = 2.0F + toughness / 4.0F;
        float f1 = Mth.m_14036_(armor - amount / f, armor * 0.2F, 20.0F);
        return amount * (1.0F - f1 / 25.0F);
    }

    protected float m_6515_(DamageSource source, float amount) {
        // Only Resistance reduces damage, unlike Minecraft, which also applies protection
        // enchantments and honours the bypass tags.
        if (m_21023_(MobEffects.f_19606_)) {
            int i = (m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5;
            amount = Math.max(amount * (float) (25 - i) / 25.0F, 0.0F);
        }
        return amount;
    }

    public void m_147240_(double strength, double x, double z) {
        // No Forge knockback event is posted, unlike Forge, which lets listeners cancel the push
        // or change its strength.
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength > 0.0D) {
            f_19864_ = true;
            Vec3 motion = m_20184_();
            Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
            m_20334_(motion.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_, motion.f_82481_ / 2.0D - push.f_82481_);
        }
    }

    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        // No kill score is awarded and the killer is not asked before loot drops, unlike
        // Minecraft, which does both.
        if (!m_213877_() && !f_20890_) {
            f_20890_ = true;
            if (m_9236_() instanceof ServerLevel) m_6668_(source);
            m_9236_().m_7605_(this, (byte) 3);
            m_20124_(Pose.DYING);
        }
    }

    protected void m_6668_(DamageSource source) {
        // Looting is fixed at 0, with no loot table roll, loot game rule check or Forge drops
        // event, unlike Forge, which does all of these.
        m_7472_(source, 0, f_20889_ > 0);
        m_5907_();
        m_21226_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    protected void m_5907_() {
    }

    protected void m_21226_() {
        if (m_9236_() instanceof ServerLevel level && !m_217046_() && (m_6124_() || f_20889_ > 0 && m_6149_() && level.m_46469_().m_46207_(GameRules.f_46135_))) {
            int reward = ForgeEventFactory.getExperienceDrop(this, f_20888_, m_213860_());
            ExperienceOrb.m_147082_(level, m_20182_(), reward);
        }
    }

    public int m_213860_() {
        return 0;
    }

    protected boolean m_6124_() {
        return false;
    }

    public boolean m_6149_() {
        return !m_6162_();
    }

    public void m_217045_() {
        skipDropExperience = true;
    }

    public boolean m_217046_() {
        return skipDropExperience;
    }

    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_9236_().m_5776_() && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    public void m_7938_(Entity entity, int amount) {
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    // rotation

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        f_20883_ = yBodyRot;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    @Override
    public boolean m_6094_() {
        return m_6084_() && !m_5833_();
    }

    // ticking, movement

    @Override
    public void m_8119_() {
        if (ForgeHooks.onLivingTick(this)) return;
        super.m_8119_();
        updatingUsingItem();
        // Equipment checks run on both sides and aiStep runs even for a removed entity, unlike
        // Minecraft, which checks equipment only on the server and skips aiStep once removed.
        detectEquipmentUpdates();
        m_8107_();
        double dx = m_20185_() - f_19854_;
        double dz = m_20189_() - f_19856_;
        f_267362_.m_267566_(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
        if (dx * dx + dz * dz > 0.0025F) f_20883_ = (float) Mth.m_14136_(dz, dx) * (180F / (float) Math.PI) - 90.0F;
        if (f_20913_ > 0 || f_20911_) f_20883_ = m_146908_();
        f_20883_ = f_20885_ + Mth.m_14036_(Mth.m_14177_(f_20883_ - f_20885_), -75.0F, 75.0F);
    }

    @Override
    public void m_6075_() {
        // No suffocation, drowning or world border damage, unlike Minecraft's base tick, which
        // applies them.
        super.m_6075_();
        if (f_20916_ > 0) --f_20916_;
        if (f_19802_ > 0) --f_19802_;
        if (m_21224_()) m_6153_();
        if (f_20889_ > 0) --f_20889_;
        else f_20888_ = null;
        if (lastHurtMob != null && !lastHurtMob.m_6084_()) lastHurtMob = null;
        if (lastHurtByMob != null) {
            if (!lastHurtByMob.m_6084_()) m_6703_(null);
            else if (f_19797_ - lastHurtByMobTimestamp > 100) m_6703_(null);
        }
        m_21217_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
    }

    public void m_8107_() {
        if (noJumpDelay > 0) --noJumpDelay;
        Vec3 motion = m_20184_();
        double mx = Math.abs(motion.f_82479_) < 0.003D ? 0.0D : motion.f_82479_;
        double my = Math.abs(motion.f_82480_) < 0.003D ? 0.0D : motion.f_82480_;
        double mz = Math.abs(motion.f_82481_) < 0.003D ? 0.0D : motion.f_82481_;
        m_20334_(mx, my, mz);
        if (m_6107_()) {
            f_20899_ = false;
            f_20900_ = 0.0F;
            f_20902_ = 0.0F;
        } else if (m_21515_()) {
            m_6140_();
        }
        if (f_20899_) {
            if (m_20096_() && noJumpDelay == 0) {
                m_6135_();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        Vec3 input = new Vec3(f_20900_, f_20901_, f_20902_);
        if (m_6688_() instanceof Player rider && m_6084_()) m_274497_(rider, input);
        else m_7023_(input);
    }

    private void m_274497_(Player rider, Vec3 input) {
        Vec3 riddenInput = m_274312_(rider, input);
        m_274498_(rider, riddenInput);
        if (m_6109_()) {
            m_7910_(m_245547_(rider));
            m_7023_(riddenInput);
        } else {
            m_20256_(Vec3.f_82478_);
        }
    }

    protected void m_274498_(Player rider, Vec3 input) {
    }

    protected Vec3 m_274312_(Player rider, Vec3 input) {
        return input;
    }

    protected float m_245547_(Player rider) {
        return m_6113_();
    }

    public boolean m_21515_() {
        return !m_9236_().m_5776_();
    }

    protected void m_6140_() {
    }

    public void m_6862_(boolean jumping) {
        f_20899_ = jumping;
    }

    protected float m_6118_() {
        // Fixed at 0.42, unlike Minecraft, which scales it by the block's jump factor and adds
        // Jump Boost.
        return 0.42F;
    }

    public void m_6135_() {
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, m_6118_(), motion.f_82481_);
        if (m_20142_()) {
            float rad = m_146908_() * ((float) Math.PI / 180F);
            m_20256_(m_20184_().m_82520_(-Mth.m_14031_(rad) * 0.2F, 0.0D, Mth.m_14089_(rad) * 0.2F));
        }
        f_19864_ = true;
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_7023_(Vec3 input) {
        if (m_6109_()) {
            // Gravity and ground friction are fixed, unlike Minecraft, which reads friction from
            // the block below, takes gravity from Forge's attribute with Slow Falling and
            // Levitation, and handles fluids, climbing and elytra.
            double gravity = m_20068_() ? 0.0D : 0.08D;
            float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
            float moveSpeed = m_20096_() ? m_6113_() * (0.21600002F / (0.6F * 0.6F * 0.6F)) : 0.02F;
            m_19920_(moveSpeed, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 motion = m_20184_();
            double my = motion.f_82480_;
            my -= gravity;
            m_20334_(motion.f_82479_ * friction, my * 0.98F, motion.f_82481_ * friction);
        }
    }

    public boolean m_6109_() {
        return m_6688_() instanceof Player player ? player.m_7578_() : m_21515_();
    }

    public float m_6134_() {
        return m_6162_() ? 0.5F : 1.0F;
    }

    @Override
    public void m_8127_() {
        Entity vehicle = m_20202_();
        super.m_8127_();
        if (vehicle != null && vehicle != m_20202_() && !m_9236_().m_5776_() && !m_213877_()) {
            Vec3 pos = vehicle.m_213877_() ? m_20182_() : vehicle.m_7688_(this);
            m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        }
    }

    // save and load

    @Override
    public void m_7380_(CompoundTag tag) {
        // Attributes, brain memories and the hurt-by timestamp are not written here, unlike
        // Minecraft.
        tag.m_128350_("Health", m_21223_());
        tag.m_128350_("AbsorptionAmount", m_6103_());
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
        if (!activeEffects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance instance : activeEffects.values()) list.add(instance.m_19555_(new CompoundTag()));
            tag.m_128365_("active_effects", list);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        m_7911_(tag.m_128457_("AbsorptionAmount"));
        if (tag.m_128425_("active_effects", 9)) {
            ListTag list = tag.m_128437_("active_effects", 10);
            for (int i = 0; i < list.size(); ++i) {
                MobEffectInstance instance = MobEffectInstance.m_19560_(list.m_128728_(i));
                if (instance != null) activeEffects.put(instance.m_19544_(), instance);
            }
        }
        if (tag.m_128425_("Health", 99)) m_21153_(tag.m_128457_("Health"));
        f_20916_ = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
