// Stand-in for net.minecraft.world.entity.HasCustomInventoryScreen: an entity whose inventory screen a player can open.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public interface HasCustomInventoryScreen {
    void m_213583_(Player player);
}
