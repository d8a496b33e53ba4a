// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow: an arrow-like projectile that flies, hurts what it hits by its speed, sticks in blocks and can be picked up.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    protected boolean f_36703_;
    protected int f_36704_;
    public int f_36706_;
    private int life;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    /**
     * Registers no synced data here; Minecraft syncs the crit and no-physics flags and the pierce
     * level, so clients can see them.
     */
    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_5602_(Entity owner) {
        super.m_5602_(owner);
        if (owner instanceof Player player) f_36705_ = player.m_150110_().f_35937_ ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        boolean noPhysics = m_36797_();
        // Shake counts down only in the flight branch here, and a stuck arrow never falls;
        // Minecraft counts shake down every tick and drops the arrow when its block changes.
        if (f_36703_ && !noPhysics) {
            ++f_36704_;
            if (!m_9236_().f_46443_ && ++life >= 1200) m_146870_();
            return;
        }
        f_36704_ = 0;
        if (f_36706_ > 0) --f_36706_;
        Vec3 motion = m_20184_();
        Vec3 start = m_20182_();
        Vec3 end = start.m_82549_(motion);
        HitResult hit = noPhysics ? null : m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit != null && hit.m_6662_() != HitResult.Type.MISS) end = hit.m_82450_();
        if (!noPhysics) {
            EntityHitResult entityHit = m_6351_(start, end);
            if (entityHit != null) hit = entityHit;
            if (hit != null && hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) m_6532_(hit);
        }
        if (m_213877_() || f_36703_) return;
        motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        m_37283_();
        m_20256_(motion.m_82490_(m_20069_() ? 0.6 : 0.99));
        if (!m_20068_() && !noPhysics) {
            Vec3 slowed = m_20184_();
            m_20334_(slowed.f_82479_, slowed.f_82480_ - 0.05, slowed.f_82481_);
        }
    }

    protected EntityHitResult m_6351_(Vec3 start, Vec3 end) {
        return ProjectileUtil.m_37304_(m_9236_(), this, start, end, m_20191_().m_82369_(m_20184_()).m_82400_(1.0), this::m_5603_);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // No crit bonus, fire, knockback or piercing here, and any hit that hurts removes the
        // arrow; Minecraft keeps a piercing arrow flying.
        int damage = (int) Math.ceil(Math.max(0.0, m_20184_().m_82553_() * baseDamage));
        Entity owner = m_19749_();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (target.m_6469_(source, (float) damage)) {
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
            if (!m_9236_().f_46443_ && m_20184_().m_82556_() < 1.0E-7) {
                if (f_36705_ == Pickup.ALLOWED) m_5552_(m_7941_(), 0.1F);
                m_146870_();
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        // No hit sound, stored block state or crit reset here, unlike Minecraft.
        super.m_8060_(result);
        Vec3 offset = result.m_82450_().m_82492_(m_20185_(), m_20186_(), m_20189_());
        m_20256_(offset);
        Vec3 back = offset.m_82541_().m_82490_(0.05);
        m_6034_(m_20185_() + offset.f_82479_ - back.f_82479_, m_20186_() + offset.f_82480_ - back.f_82480_, m_20189_() + offset.f_82481_ - back.f_82481_);
        f_36703_ = true;
        f_36706_ = 7;
    }

    @Override
    public void m_6123_(Player player) {
        if (!m_9236_().f_46443_ && (f_36703_ || m_36797_()) && f_36706_ <= 0 && m_142470_(player)) {
            player.m_7938_(this, 1);
            m_146870_();
        }
    }

    protected boolean m_142470_(Player player) {
        return switch (f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
    }

    protected abstract ItemStack m_7941_();

    public void m_36790_(boolean noPhysics) {
        this.f_19794_ = noPhysics;
    }

    public boolean m_36797_() {
        return f_19794_;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128376_("life", (short) life);
        tag.m_128344_("shake", (byte) f_36706_);
        tag.m_128379_("inGround", f_36703_);
        // Always false here, since there is no crit flag to save.
        tag.m_128379_("crit", false);
        tag.m_128347_("damage", baseDamage);
        tag.m_128344_("pickup", (byte) f_36705_.ordinal());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        life = tag.m_128448_("life");
        f_36706_ = tag.m_128445_("shake") & 255;
        f_36703_ = tag.m_128471_("inGround");
        if (tag.m_128425_("damage", 99)) baseDamage = tag.m_128459_("damage");
        f_36705_ = Pickup.values()[Math.min(tag.m_128445_("pickup"), 2)];
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
