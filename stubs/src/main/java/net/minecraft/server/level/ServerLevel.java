// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: the server's level; tick() advances time, entities and block entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final StructureManager structureManager = new StructureManager();
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension, server.m_206579_());
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public GameRules m_46469_() {
        return server.m_129900_();
    }

    @Override
    public ServerScoreboard m_6188_() {
        return server.m_129896_();
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return m_6443_(ServerPlayer.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true);
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // This only records the spawn and counts players within 32 blocks; the game sends each
        // such player a particle packet.
        particles.add(new ParticleSpawned(options, x, y, z, count, dx, dy, dz, speed));
        int sent = 0;
        for (ServerPlayer p : m_6907_()) {
            if (p.m_20182_().m_82531_(x, y, z) < 32.0 * 32.0) sent++;
        }
        return sent;
    }

    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return m_8767_(options, x, y, z, count, dx, dy, dz, speed);
    }

    /** Sends the block and its block entity's update tag to this JVM's client when its player is in this level, as the chunk holder does. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91073_.m_46472_() != m_46472_() || m_46003_(mc.f_91074_.m_20148_()) == null) return;
        mc.f_91073_.m_7731_(pos, m_8055_(pos), 19);
        BlockEntity be = m_7702_(pos), copy = mc.f_91073_.m_7702_(pos);
        if (be != null && copy != null && be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet && packet.getTag() != null) copy.m_142466_(packet.getTag());
    }

    /**
     * This advances only time, entities and block entities; the game's tick also runs weather,
     * chunks, scheduled ticks and raids.
     */
    public void tick() {
        gameTime++;
        if (m_46469_().m_46207_(GameRules.f_46140_)) dayTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.m_213877_()) continue;
            Entity vehicle = entity.m_20202_();
            if (vehicle != null) {
                if (!vehicle.m_213877_() && vehicle.m_20363_(entity)) continue;
                entity.m_8127_();
            }
            entity.m_8119_();
            for (Entity passenger : new ArrayList<>(entity.m_20197_())) tickPassenger(entity, passenger);
        }
        for (BlockEntity be : blockEntities()) {
            if (be.m_58901_()) continue;
            BlockState state = m_8055_(be.m_58899_());
            // The ticker is looked up again each tick; the game binds it once when the block
            // entity is added to its chunk.
            if (state.m_60734_() instanceof EntityBlock entityBlock) tickBlockEntity(entityBlock, state, be);
        }
        removeDeadEntities();
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, T be) {
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.m_58903_());
        if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
    }

    private void tickPassenger(Entity vehicle, Entity passenger) {
        if (passenger.m_213877_() || passenger.m_20202_() != vehicle) {
            passenger.m_8127_();
            return;
        }
        passenger.m_6083_();
        for (Entity p : new ArrayList<>(passenger.m_20197_())) tickPassenger(passenger, p);
    }

    @Override
    public String toString() {
        return "ServerLevel[" + m_46472_().m_135782_() + "]";
    }
}
