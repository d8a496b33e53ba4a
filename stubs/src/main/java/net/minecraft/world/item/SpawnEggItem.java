// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.SpawnEggItem: an egg naming the entity type it spawns.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    // Vanilla's use on a block: the egg's type spawns on the clicked block, or beside it when that block has a shape,
    // is finalized as a SPAWN_EGG spawn and joins the level; the egg shrinks.
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        ItemStack stack = context.m_43722_();
        BlockPos pos = context.m_8083_();
        BlockPos spawnPos = level.m_8055_(pos).m_60812_(level, pos).m_83281_() ? pos : pos.m_121945_(context.m_43719_());
        Entity entity = m_43228_(stack.m_41783_()).m_20615_(level);
        if (entity != null) {
            entity.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            if (entity instanceof Mob mob) mob.m_6518_(level, new DifficultyInstance(level.m_46791_(), level.m_46467_(), 0L, 0.0F), MobSpawnType.SPAWN_EGG, null, null);
            level.m_7967_(entity);
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }

    /**
     * The tag is ignored, unlike vanilla, which reads the type from its EntityTag id, so this
     * always gives the default type.
     */
    public EntityType<?> m_43228_(CompoundTag tag) {
        return getDefaultType();
    }

    // Forge's: its ForgeSpawnEggItem supplies the type lazily
    protected EntityType<?> getDefaultType() {
        return defaultType;
    }
}
