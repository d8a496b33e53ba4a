// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: a flat world (stone below groundY, air above) with entities, block entities, time and recorded sounds/particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    private static final Logger LOGGER = LoggerFactory.getLogger(Level.class);
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public int groundY = 0;
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<SoundPlayed> sounds = new ArrayList<>();
    public final List<ParticleSpawned> particles = new ArrayList<>();
    public final List<int[]> levelEvents = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final GameRules gameRules = new GameRules();
    private final Scoreboard scoreboard = new Scoreboard();
    private final DamageSources damageSources;

    protected Level(boolean clientSide, ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.damageSources = new DamageSources(this);
    }

    protected Level(boolean clientSide) {
        this(clientSide, f_46428_, new RegistryAccess());
    }

    public record SoundPlayed(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record ParticleSpawned(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public boolean isClientSide() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public Scoreboard m_6188_() {
        return scoreboard;
    }

    /**
     * These are fixed at the vanilla overworld values of -64, 320 and sea level 63, whatever the
     * dimension key.
     */
    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    public int m_5736_() {
        return 63;
    }

    public boolean m_151570_(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

    public BlockState m_8055_(BlockPos pos) {
        // Outside the build height this gives plain air, whereas vanilla gives void air; unset
        // positions inside it are stone below groundY and air at or above it, so with groundY 0, y
        // -1 is stone and y 0 is air.
        if (m_151570_(pos)) return Blocks.f_50016_.m_49966_();
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return pos.m_123342_() < groundY ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    public boolean m_46801_(BlockPos pos) {
        return m_6425_(pos).m_205070_(net.minecraft.tags.FluidTags.f_13131_);
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        Block oldBlock = old.m_60734_();
        if (oldBlock != state.m_60734_()) {
            if (!f_46443_) old.m_60753_(this, pos, state, (flags & 64) != 0);
            else if (old.m_155947_()) m_46747_(pos);
        }
        if (m_8055_(pos) != state) return true;
        if (!f_46443_) state.m_60696_(this, pos, old, (flags & 64) != 0);
        if (state.m_155947_()) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null || !be.m_58903_().m_155262_(state)) {
                BlockEntity created = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (created != null) m_151523_(created);
            } else {
                be.m_155250_(state);
            }
        }
        // Flag 1 is never read, so neighbours get no neighbour-changed calls as they would in
        // vanilla; only the shape updates below run.
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if ((flags & 16) == 0 && recursionLeft > 0) {
            int neighbourFlags = flags & ~(1 | 32);
            for (Direction d : Direction.values()) {
                BlockPos np = pos.m_121945_(d);
                BlockState neighbour = m_8055_(np);
                BlockState updated = neighbour.m_60728_(d.m_122424_(), state, this, np, pos);
                if (updated != neighbour) {
                    // On the client an air result still goes through setBlock here, whereas
                    // vanilla leaves that neighbour unchanged on the client side.
                    if (updated.m_60795_() && !f_46443_) m_7740_(np, (neighbourFlags & 32) == 0, null, recursionLeft - 1);
                    else setBlock(np, updated, neighbourFlags, recursionLeft - 1);
                }
            }
        }
        return true;
    }

    public boolean m_7740_(BlockPos pos, boolean dropBlock, Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        FluidState fluid = m_6425_(pos);
        // The 2001 event is logged for fire as well, and no block-destroy game event is emitted;
        // vanilla skips the event for fire blocks and emits the game event.
        m_46796_(2001, pos, Block.m_49956_(state));
        if (dropBlock) {
            BlockEntity be = state.m_155947_() ? m_7702_(pos) : null;
            Block.m_49881_(state, this, pos, be, entity, net.minecraft.world.item.ItemStack.f_41583_);
        }
        return setBlock(pos, fluid.m_76188_(), 3, recursionLeft);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public BlockEntity m_7702_(BlockPos pos) {
        BlockEntity be = blockEntities.get(pos);
        return be == null || be.m_58901_() ? null : be;
    }

    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        if (!m_8055_(pos).m_155947_()) return;
        be.m_142339_(this);
        be.m_6339_();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.onLoad();
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    public List<BlockEntity> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    /**
     * Scans instead of using vanilla's stored heightmaps: it starts one above the highest stored
     * block in the column (or at groundY) and returns one above the first match, so with groundY 0
     * and only a matching block stored at y 5 it starts at y 6 and returns 6, and with no match at
     * all it returns -64.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = Math.max(groundY, m_141937_());
        for (BlockPos p : blocks.keySet()) {
            if (p.m_123341_() == x && p.m_123343_() == z) top = Math.max(top, p.m_123342_() + 1);
        }
        for (int y = Math.min(top, m_151558_() - 1); y >= m_141937_(); y--) {
            if (type.m_64299_().test(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        }
        return m_141937_();
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45693_(), to = ctx.m_45702_();
        Vec3 delta = to.m_82546_(from);
        if (delta.m_82556_() < 1.0E-14) return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to));
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int stepX = (int) Math.signum(delta.x), stepY = (int) Math.signum(delta.y), stepZ = (int) Math.signum(delta.z);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / delta.x);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / delta.y);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / delta.z);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? 1 - (from.x - Math.floor(from.x)) : from.x - Math.floor(from.x));
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? 1 - (from.y - Math.floor(from.y)) : from.y - Math.floor(from.y));
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? 1 - (from.z - Math.floor(from.z)) : from.z - Math.floor(from.z));
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = m_8055_(pos);
            BlockHitResult hit = clipShape(from, to, delta, pos, ctx.m_45694_(state, this, pos));
            BlockHitResult fluidHit = clipShape(from, to, delta, pos, ctx.m_45698_(state.m_60819_(), this, pos));
            if (fluidHit != null && (hit == null || from.m_82557_(fluidHit.m_82450_()) < from.m_82557_(hit.m_82450_()))) hit = fluidHit;
            if (hit != null) return hit;
            if (tMaxX > 1 && tMaxY > 1 && tMaxZ > 1) break;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY <= tMaxZ) {
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
        }
        // The miss faces the ray's own direction, whereas vanilla's miss faces the nearest
        // direction of from minus to, the opposite way.
        return BlockHitResult.m_82426_(to, Direction.m_122372_((float) delta.x, (float) delta.y, (float) delta.z), BlockPos.m_274446_(to));
    }

    private static BlockHitResult clipShape(Vec3 from, Vec3 to, Vec3 delta, BlockPos pos, VoxelShape shape) {
        if (shape.m_83281_()) return null;
        Vec3 start = from.m_82549_(delta.m_82490_(0.001));
        BlockHitResult best = null;
        for (AABB local : shape.m_83299_()) {
            AABB box = local.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            if (box.m_82390_(start)) return new BlockHitResult(start, Direction.m_122372_((float) delta.x, (float) delta.y, (float) delta.z).m_122424_(), pos, true);
            Vec3 point = box.m_82371_(from, to).orElse(null);
            if (point == null) continue;
            if (best == null || from.m_82557_(point) < from.m_82557_(best.m_82450_())) best = new BlockHitResult(point, faceOf(box, point), pos, false);
        }
        return best;
    }

    private static Direction faceOf(AABB box, Vec3 p) {
        double e = 1.0E-7;
        if (Math.abs(p.x - box.f_82288_) < e) return Direction.WEST;
        if (Math.abs(p.x - box.f_82291_) < e) return Direction.EAST;
        if (Math.abs(p.y - box.f_82289_) < e) return Direction.DOWN;
        if (Math.abs(p.y - box.f_82292_) < e) return Direction.UP;
        if (Math.abs(p.z - box.f_82290_) < e) return Direction.NORTH;
        return Direction.SOUTH;
    }

    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_()) return false;
        for (Entity e : entities) {
            if (e == entity || e.m_20148_().equals(entity.m_20148_())) {
                LOGGER.warn("UUID of added entity already exists: {}", entity);
                return false;
            }
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }

    public List<Entity> entities() {
        return new ArrayList<>(entities);
    }

    protected void removeDeadEntities() {
        List<Entity> gone = entities.stream().filter(Entity::m_213877_).toList();
        entities.removeAll(gone);
        gone.forEach(Entity::onRemovedFromWorld);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_() && clazz.isInstance(e) && e.m_20191_().m_82381_(box)) {
                T t = clazz.cast(e);
                if (predicate.test(t)) out.add(t);
            }
        }
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box, Predicate<? super T> predicate) {
        return m_6443_(clazz, box, predicate);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        return m_6443_(clazz, box, e -> !e.m_5833_());
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return m_6443_(Entity.class, box, e -> e != except && predicate.test(e));
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return m_6249_(except, box, e -> !e.m_5833_());
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    public List<? extends Player> m_6907_() {
        // Only players inside this box are returned, whereas vanilla lists every player in the
        // level.
        return m_6443_(Player.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), p -> true);
    }

    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    public Player m_45924_(double x, double y, double z, double distance, Predicate<Entity> predicate) {
        Player best = null;
        double bestDist = -1;
        for (Player p : m_6907_()) {
            if (predicate != null && !predicate.test(p)) continue;
            double d = p.m_20182_().m_82531_(x, y, z);
            if ((distance < 0 || d < distance * distance) && (bestDist < 0 || d < bestDist)) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    public Player m_45930_(Entity entity, double distance) {
        return m_45924_(entity.m_20182_().x, entity.m_20182_().y, entity.m_20182_().z, distance, e -> !e.m_5833_());
    }

    public List<Player> m_45955_(TargetingConditions conditions, LivingEntity source, AABB box) {
        List<Player> out = new ArrayList<>();
        for (Player p : m_6907_()) {
            // Tests overlap with the player's bounding box, whereas vanilla tests only whether the
            // player's position lies in the box, so players at the edge can differ.
            if (p.m_20191_().m_82381_(box) && conditions.m_26885_(source, p)) out.add(p);
        }
        return out;
    }

    public void m_7605_(Entity entity, byte event) {
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new SoundPlayed(except, x, y, z, sound, source, volume, pitch));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(except, pos, sound, source, volume, pitch);
    }

    public void m_247517_(Player except, BlockPos pos, SoundEvent sound, SoundSource source) {
        m_5594_(except, pos, sound, source, 1.0F, 1.0F);
    }

    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Vec3 p = entity.m_20182_();
        m_6263_(except, p.x, p.y, p.z, sound, source, volume, pitch);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (f_46443_) sounds.add(new SoundPlayed(null, x, y, z, sound, source, volume, pitch));
    }

    /**
     * Particles are recorded on either side, whereas vanilla adds none on the server; the force
     * flag of m_6485_ is ignored here.
     */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new ParticleSpawned(options, x, y, z, 1, dx, dy, dz, 0));
    }

    public void m_6485_(ParticleOptions options, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(options, x, y, z, dx, dy, dz);
    }

    public void m_5898_(Player player, int type, BlockPos pos, int data) {
        levelEvents.add(new int[] {type, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), data});
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        m_5898_(null, type, pos, data);
    }
}
