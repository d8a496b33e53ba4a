// Stand-in for net.minecraft.client.player.AbstractClientPlayer: a player as the client sees it, with its game mode and skin.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player {
    public GameType gameMode = GameType.SURVIVAL;

    public AbstractClientPlayer(ClientLevel level, UUID id, String name) {
        super(level, new BlockPos(0, 0, 0), 0.0F, id, name);
    }

    @Override
    public boolean m_5833_() {
        // Reads the field; the game asks the player's connection info instead.
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    // Without a skin server every player wears the default wide skin.
    public ResourceLocation m_108560_() {
        return new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    }
}
