// Stand-in for net.minecraft.world.entity.projectile.ThrownTrident: a thrown trident (8 damage, returns to its owner when enchanted with loyalty).
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ThrownTrident extends AbstractArrow {
    private ItemStack tridentItem = new ItemStack(Items.f_42713_);
    private boolean dealtDamage;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    public ThrownTrident(Level level, LivingEntity shooter, ItemStack stack) {
        super(EntityType.f_20488_, shooter, level);
        this.tridentItem = stack.m_41777_();
    }

    /**
     * A stuck trident despawns after 1200 ticks like any arrow here, and no return sound plays;
     * Minecraft spares a loyalty trident players may pick up.
     */
    @Override
    public void m_8119_() {
        if (f_36704_ > 4) dealtDamage = true;
        Entity owner = m_19749_();
        int loyalty = EnchantmentHelper.m_44928_(tridentItem);
        if (loyalty > 0 && (dealtDamage || m_36797_()) && owner != null) {
            if (!owner.m_6084_() || owner instanceof Player player && player.m_5833_()) {
                if (!m_9236_().f_46443_ && f_36705_ == Pickup.ALLOWED) m_5552_(m_7941_(), 0.1F);
                m_146870_();
            } else {
                m_36790_(true);
                Vec3 toOwner = owner.m_146892_().m_82546_(m_20182_());
                m_6034_(m_20185_(), m_20186_() + toOwner.f_82480_ * 0.015 * loyalty, m_20189_());
                m_20256_(m_20184_().m_82490_(0.95).m_82549_(toOwner.m_82541_().m_82490_(0.05 * loyalty)));
            }
        }
        super.m_8119_();
    }

    @Override
    protected ItemStack m_7941_() {
        return tridentItem.m_41777_();
    }

    @Override
    protected EntityHitResult m_6351_(Vec3 start, Vec3 end) {
        return dealtDamage ? null : super.m_6351_(start, end);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        Entity owner = m_19749_();
        dealtDamage = true;
        // Always 8 here; Minecraft adds the stack's enchantment damage bonus and, with channeling
        // in a thunderstorm, strikes the target with lightning.
        target.m_6469_(m_269291_().m_269525_(this, owner == null ? this : owner), 8.0F);
        m_20256_(m_20184_().m_82542_(-0.01, -0.1, -0.01));
    }

    @Override
    protected boolean m_142470_(Player player) {
        return super.m_142470_(player) || m_36797_() && m_150171_(player) && player.m_150109_().m_36054_(m_7941_());
    }

    @Override
    public void m_6123_(Player player) {
        if (m_150171_(player) || m_19749_() == null) super.m_6123_(player);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Trident", tridentItem.m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", dealtDamage);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("Trident", 10)) tridentItem = ItemStack.m_41712_(tag.m_128469_("Trident"));
        dealtDamage = tag.m_128471_("DealtDamage");
    }
}
