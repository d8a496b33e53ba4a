// Stand-in for net.minecraft.world.entity.player.Player: a living entity with a name, inventory, abilities, food, experience and stats; its tick fires Forge's player tick events.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData f_36097_ = new FoodData();
    public AbstractContainerMenu f_36096_;
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;
    private final String name;
    private Pose forcedPose;

    public Player(Level level, BlockPos pos, float yRot, UUID id, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        m_20084_(id);
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    @Override
    public void m_8119_() {
        ForgeEventFactory.onPlayerPreTick(this);
        super.m_8119_();
        updatePlayerPose();
        if (!m_9236_().f_46443_) f_36097_.m_38710_(this);
        ForgeEventFactory.onPlayerPostTick(this);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_() && !m_5833_()) {
            List<Entity> touching = m_9236_().m_6249_(this, m_20191_().m_82377_(1.0, 0.5, 1.0), e -> true);
            for (Entity entity : touching) {
                if (!entity.m_213877_()) entity.m_6123_(this);
            }
        }
    }

    /**
     * Minecraft chooses among more poses, such as swimming, sleeping and fall flying, and checks
     * that the pose fits; this stub picks only crouching or standing.
     */
    private void updatePlayerPose() {
        if (forcedPose != null) {
            m_20124_(forcedPose);
        } else {
            m_20124_(m_6144_() && !m_150110_().f_35935_ ? Pose.CROUCHING : Pose.STANDING);
        }
    }

    public void setForcedPose(Pose pose) {
        forcedPose = pose;
    }

    public Pose getForcedPose() {
        return forcedPose;
    }

    public boolean m_7578_() {
        return false;
    }

    /**
     * Always true in this stub, unlike Minecraft, which refuses when both players share a team
     * that disallows friendly fire.
     */
    public boolean m_7099_(Player other) {
        return true;
    }

    public boolean m_36391_(boolean ignoreHunger) {
        return abilities.f_35934_ || ignoreHunger || f_36097_.m_38721_();
    }

    public void m_36399_(float exhaustion) {
        if (!abilities.f_35934_ && !m_9236_().f_46443_) f_36097_.m_38703_(exhaustion);
    }

    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem projectileWeapon)) return ItemStack.f_41583_;
        Predicate<ItemStack> held = projectileWeapon.m_6442_();
        ItemStack ammo = ProjectileWeaponItem.m_43010_(this, held);
        if (!ammo.m_41619_()) return ForgeHooks.getProjectile(this, weapon, ammo);
        Predicate<ItemStack> supported = projectileWeapon.m_6437_();
        for (int i = 0; i < inventory.m_6643_(); ++i) {
            ItemStack stack = inventory.m_8020_(i);
            if (supported.test(stack)) return ForgeHooks.getProjectile(this, weapon, stack);
        }
        return ForgeHooks.getProjectile(this, weapon, abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        if (includeThrowerName) item.m_32052_(m_20148_());
        float yaw = m_146908_() * ((float) Math.PI / 180F);
        float pitch = m_146909_() * ((float) Math.PI / 180F);
        // Unlike Minecraft, this stub adds no random spread to the thrown item's motion.
        item.m_20334_(-Math.sin(yaw) * Math.cos(pitch) * 0.3, -Math.sin(pitch) * 0.3 + 0.1, Math.cos(yaw) * Math.cos(pitch) * 0.3);
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }

    @Override
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) f_36097_.m_38707_(food.m_38744_(), food.m_38745_());
        return super.m_5584_(level, stack);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return f_36097_;
    }

    public abstract boolean m_5833_();

    public abstract boolean m_7500_();

    public boolean m_36341_() {
        return m_6144_();
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public String m_6302_() {
        return name;
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    public void m_36246_(Stat<?> stat) {
        m_6278_(stat, 1);
    }

    public void m_6278_(Stat<?> stat, int amount) {
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    // interactOn: Forge's entity-interact event first (a cancel ends it), then the entity's own interact
    public net.minecraft.world.InteractionResult m_36157_(Entity target, net.minecraft.world.InteractionHand hand) {
        if (m_5833_()) return net.minecraft.world.InteractionResult.PASS;
        net.minecraft.world.InteractionResult cancelResult = ForgeHooks.onInteractEntity(this, target, hand);
        // When the target's interaction does not consume the action, Minecraft then tries the held
        // item's use on a living entity; this stub does not.
        return cancelResult != null ? cancelResult : target.m_6096_(this, hand);
    }

    public void m_5706_(Entity target) {
        if (!target.m_6097_()) return;
        // Unlike Minecraft, the stub ignores attack cooldown, criticals, sweeps, knockback and
        // enchantments and deals only the attack-damage attribute.
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (target.m_6469_(m_269291_().m_269075_(this), damage)) m_21335_(target);
    }

    public int m_36323_() {
        if (f_36078_ >= 30) return 112 + (f_36078_ - 30) * 9;
        return f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    public void m_6756_(int points) {
        f_36080_ += (float) points / (float) m_36323_();
        f_36079_ = Math.max(0, Math.min(f_36079_ + points, Integer.MAX_VALUE));
        while (f_36080_ < 0.0F) {
            float remaining = f_36080_ * (float) m_36323_();
            if (f_36078_ > 0) {
                m_6749_(-1);
                f_36080_ = 1.0F + remaining / (float) m_36323_();
            } else {
                m_6749_(-1);
                f_36080_ = 0.0F;
            }
        }
        while (f_36080_ >= 1.0F) {
            f_36080_ = (f_36080_ - 1.0F) * (float) m_36323_();
            m_6749_(1);
            f_36080_ /= (float) m_36323_();
        }
    }

    public void m_6749_(int levels) {
        f_36078_ += levels;
        if (f_36078_ < 0) {
            f_36078_ = 0;
            f_36080_ = 0.0F;
            f_36079_ = 0;
        }
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return inventory.f_35975_;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Unlike Minecraft, this stub writes no inventory contents, only the selected slot index.
        super.m_7380_(tag);
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        tag.m_128350_("XpP", f_36080_);
        tag.m_128405_("XpLevel", f_36078_);
        tag.m_128405_("XpTotal", f_36079_);
        tag.m_128405_("foodLevel", f_36097_.m_38702_());
        tag.m_128350_("foodSaturationLevel", f_36097_.m_38722_());
        tag.m_128350_("foodExhaustionLevel", f_36097_.m_150380_());
        abilities.m_35945_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        f_36080_ = tag.m_128457_("XpP");
        f_36078_ = tag.m_128451_("XpLevel");
        f_36079_ = tag.m_128451_("XpTotal");
        if (tag.m_128425_("foodLevel", 99)) {
            f_36097_.m_38705_(tag.m_128451_("foodLevel"));
            f_36097_.m_38717_(tag.m_128457_("foodSaturationLevel"));
            f_36097_.m_150378_(tag.m_128457_("foodExhaustionLevel"));
        }
        abilities.m_35950_(tag);
    }
}
