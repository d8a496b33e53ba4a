// Stand-in for net.minecraft.server.level.ServerPlayer: the server's player, with its connection (recording packets), game mode, camera, stats and open menu.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import java.util.OptionalInt;
import java.util.UUID;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    public final MinecraftServer f_8924_;
    public Entity f_8926_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private GameType gameMode = GameType.SURVIVAL;
    private final StatsCounter stats = new StatsCounter();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID id, String name) {
        super(level, BlockPos.f_121853_, 0.0F, id, name);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public MinecraftServer m_20194_() {
        return f_8924_;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean m_143403_(GameType mode) {
        if (mode == gameMode) return false;
        // Forge asks the bus first; a cancelled change leaves the mode as it is
        if (MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangeGameModeEvent(this, gameMode, mode))) return false;
        // No game-event packet is sent here, unlike the game, and a spectator does not stop
        // riding.
        gameMode = mode;
        // as the game's setCamera(this) for any mode but spectator
        if (mode != GameType.SPECTATOR) f_8926_ = this;
        m_150110_().f_35937_ = mode == GameType.CREATIVE;
        m_150110_().f_35934_ = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        m_150110_().f_35936_ = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        m_150110_().f_35935_ = mode == GameType.SPECTATOR || mode == GameType.CREATIVE && m_150110_().f_35935_;
        m_150110_().f_35938_ = mode != GameType.ADVENTURE && mode != GameType.SPECTATOR;
        return true;
    }

    public Entity m_8954_() {
        return f_8926_ == null ? this : f_8926_;
    }

    @Override
    public void m_213846_(Component message) {
        f_8906_.m_9829_(new ClientboundSystemChatPacket(message, false));
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        f_8906_.m_9829_(new ClientboundSystemChatPacket(message, actionBar));
    }

    @Override
    public void m_6278_(Stat<?> stat, int amount) {
        stats.m_13023_(this, stat, amount);
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != null) m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        // No open-screen packet is sent and no Forge open event is posted, as the game does.
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }

    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        // The menu becomes null here, where the game falls back to the player's inventory menu and
        // sends a close packet.
        f_36096_ = null;
    }
}
