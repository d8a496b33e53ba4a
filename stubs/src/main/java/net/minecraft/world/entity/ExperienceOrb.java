// Stand-in for net.minecraft.world.entity.ExperienceOrb: an orb worth some experience; award splits an amount into orbs.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private int age;
    public int f_20770_;
    private int count = 1;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.f_20570_, level);
        m_6034_(x, y, z);
        m_146922_((float) (f_19796_.m_188500_() * 360.0D));
        m_20334_((f_19796_.m_188500_() * 0.2D - 0.1D) * 2.0D, f_19796_.m_188500_() * 0.2D * 2.0D, (f_19796_.m_188500_() * 0.2D - 0.1D) * 2.0D);
        this.f_20770_ = value;
    }

    @Override
    protected void m_8097_() {
    }

    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            int value = m_20782_(amount);
            amount -= value;
            // Always adds a new orb in this stub, unlike Minecraft, which first tries to merge the
            // value into a nearby orb.
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, value));
        }
    }

    public static int m_20782_(int amount) {
        if (amount >= 2477) return 2477;
        if (amount >= 1237) return 1237;
        if (amount >= 617) return 617;
        if (amount >= 307) return 307;
        if (amount >= 149) return 149;
        if (amount >= 73) return 73;
        if (amount >= 37) return 37;
        if (amount >= 17) return 17;
        if (amount >= 7) return 7;
        return amount >= 3 ? 3 : 1;
    }

    @Override
    public void m_6123_(Player player) {
        if (m_9236_().m_5776_()) return;
        // Pickup happens on every touch in this stub, unlike Minecraft, which waits for the
        // player's pickup delay and spends the value on Mending repairs first.
        player.m_7938_(this, 1);
        player.m_6756_(f_20770_);
        if (--count == 0) m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0D, -0.03D, 0.0D));
        m_6478_(MoverType.SELF, m_20184_());
        float friction = m_20096_() ? 0.6F * 0.98F : 0.98F;
        m_20256_(m_20184_().m_82542_(friction, 0.98D, friction));
        if (m_20096_()) m_20256_(m_20184_().m_82542_(1.0D, -0.9D, 1.0D));
        ++age;
        if (age >= 6000) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("Value", f_20770_);
        tag.m_128405_("Count", count);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        f_20770_ = tag.m_128451_("Value");
        count = Math.max(tag.m_128451_("Count"), 1);
    }
}
