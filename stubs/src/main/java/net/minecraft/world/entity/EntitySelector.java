// Stand-in for net.minecraft.world.entity.EntitySelector: common entity predicates.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    public static final Predicate<Entity> f_20408_ = entity -> !(entity instanceof Player player) || !player.m_5833_() && !player.m_7500_();
}
