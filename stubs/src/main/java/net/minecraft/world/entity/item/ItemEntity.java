// Stand-in for net.minecraft.world.entity.item.ItemEntity: a dropped item stack that falls, waits out its pickup delay and despawns after 6000 ticks.
package net.minecraft.world.entity.item;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    @Nullable
    private UUID thrower;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2D - 0.1D, 0.2D, level.f_46441_.m_188500_() * 0.2D - 0.1D);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_20334_(dx, dy, dz);
        m_32045_(stack);
    }

    @Override
    protected void m_8097_() {
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_32045_(ItemStack stack) {
        item = stack;
    }

    public void m_32010_(int delay) {
        pickupDelay = delay;
    }

    public void m_32060_() {
        pickupDelay = 10;
    }

    public boolean m_32063_() {
        return pickupDelay > 0;
    }

    public void m_32052_(@Nullable UUID thrower) {
        this.thrower = thrower;
    }

    @Override
    public void m_6123_(Player player) {
        if (m_9236_().m_5776_()) return;
        int count = item.m_41613_();
        // Minecraft also refuses a player other than the item's intended owner; this stub checks
        // only the delay and inventory room.
        if (pickupDelay == 0 && player.m_150109_().m_36054_(item)) {
            player.m_7938_(this, count);
            if (item.m_41619_()) m_146870_();
        }
    }

    @Override
    public void m_8119_() {
        // Unlike Minecraft, the stub's tick never merges nearby item stacks or handles water and
        // lava.
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) --pickupDelay;
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        m_6478_(MoverType.SELF, m_20184_());
        // This stub uses a fixed ground friction of 0.6, unlike Minecraft, which takes the
        // friction of the block below.
        float friction = m_20096_() ? 0.6F * 0.98F : 0.98F;
        Vec3 motion = m_20184_().m_82542_(friction, 0.98D, friction);
        if (m_20096_() && motion.f_82480_ < 0.0D) motion = motion.m_82542_(1.0D, -0.5D, 1.0D);
        m_20256_(motion);
        if (age != -32768) ++age;
        if (!m_9236_().m_5776_() && age >= lifespan) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        tag.m_128405_("Lifespan", lifespan);
        if (thrower != null) tag.m_128362_("Thrower", thrower);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.m_128451_("PickupDelay");
        if (tag.m_128441_("Lifespan")) lifespan = tag.m_128451_("Lifespan");
        if (tag.m_128403_("Thrower")) thrower = tag.m_128342_("Thrower");
        m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
        if (item.m_41619_()) m_146870_();
    }
}
