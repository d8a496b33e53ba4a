// Stand-in for net.minecraft.world.entity.Entity: position, motion, flat-ground movement, riding, synched data, save/load, Forge capabilities.
package net.minecraft.world.entity;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private float yRot;
    private float xRot;
    public float f_19859_;
    public float f_19860_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    private boolean onGround;
    public boolean f_19862_;
    public boolean horizontalCollision;
    public boolean f_19863_;
    public boolean f_19864_;
    public boolean f_19812_;
    public boolean hasImpulse;
    public boolean f_19794_;
    public float f_19789_;
    public float fallDistance;
    private int airSupply = 300;
    public int f_19797_;
    public int f_19802_;
    private int remainingFireTicks;
    private boolean invulnerable;
    /**
     * Vanilla keeps these flags in synched entity data so clients see changes; in this stub they
     * are plain fields.
     */
    private boolean noGravity;
    private boolean silent;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean invisible;
    private boolean glowing;
    private Pose pose = Pose.STANDING;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    @Nullable
    private Entity vehicle;
    private ImmutableList<Entity> passengers = ImmutableList.of();
    @Nullable
    private RemovalReason removalReason;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private CompoundTag kjsPersistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.eyeHeight = this.m_6380_(Pose.STANDING, this.dimensions);
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
        this.gatherCapabilities();
    }

    protected abstract void m_8097_();

    /**
     * Empty in this stub; vanilla refreshes the entity's dimensions here when the synched pose
     * changes.
     */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public UUID getUUID() {
        return m_20148_();
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public DamageSources damageSources() {
        return m_269291_();
    }

    // position and rotation

    public double m_20185_() {
        return position.f_82479_;
    }

    public double getX() {
        return m_20185_();
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double getY() {
        return m_20186_();
    }

    public double m_20227_(double scale) {
        return position.f_82480_ + (double) m_20206_() * scale;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double getZ() {
        return m_20189_();
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    public BlockPos blockPosition() {
        return m_20183_();
    }

    public void m_6034_(double x, double y, double z) {
        m_20343_(x, y, z);
        m_20011_(dimensions.m_20393_(x, y, z));
    }

    public final void m_20343_(double x, double y, double z) {
        // Only stores the vector here; vanilla also updates the cached block and chunk positions
        // and tells the level's entity tracking about the move.
        position = new Vec3(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_20343_(x, y, z);
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
        m_6034_(x, y, z);
    }

    public void m_19890_(double x, double y, double z, float yRot, float xRot) {
        // Passes values straight through; vanilla clamps x and z to plus or minus 3.0E7, clamps
        // pitch to -90..90 and wraps yaw modulo 360.
        m_7678_(x, y, z, yRot, xRot);
    }

    public void m_6021_(double x, double y, double z) {
        // Moves on either side in this stub; vanilla Entity teleports only when its level is a
        // server level.
        m_7678_(x, y, z, m_146908_(), m_146909_());
        for (Entity passenger : passengers) m_19956_(passenger, Entity::m_6034_);
    }

    public void m_20248_(double x, double y, double z) {
        double cx = Mth.m_14008_(x, -3.0E7D, 3.0E7D);
        double cz = Mth.m_14008_(z, -3.0E7D, 3.0E7D);
        f_19854_ = cx;
        f_19855_ = y;
        f_19856_ = cz;
        m_6034_(cx, y, cz);
    }

    public void m_246847_(double dx, double dy, double dz) {
        m_6021_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
    }

    public float m_146908_() {
        return yRot;
    }

    public float getYRot() {
        return m_146908_();
    }

    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) this.yRot = yRot;
    }

    public void setYRot(float yRot) {
        m_146922_(yRot);
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        if (Float.isFinite(xRot)) this.xRot = xRot;
    }

    public void m_19915_(float yRot, float xRot) {
        m_146922_(yRot % 360.0F);
        m_146926_(xRot % 360.0F);
    }

    public float m_6080_() {
        return 0.0F;
    }

    public float getYHeadRot() {
        return m_6080_();
    }

    public void setYHeadRot(float yHeadRot) {
        m_5616_(yHeadRot);
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    public float m_5675_(float partialTick) {
        return partialTick == 1.0F ? yRot : Mth.m_14179_(partialTick, f_19859_, yRot);
    }

    public float m_5686_(float partialTick) {
        return partialTick == 1.0F ? xRot : Mth.m_14179_(partialTick, f_19860_, xRot);
    }

    public final Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    public final Vec3 getLookAngle() {
        return m_20154_();
    }

    public Direction m_6350_() {
        return Direction.m_122364_(m_146908_());
    }

    public Vec3 m_20252_(float partialTick) {
        return m_20171_(m_5686_(partialTick), m_5675_(partialTick));
    }

    protected final Vec3 m_20171_(float xRot, float yRot) {
        float x = xRot * ((float) Math.PI / 180F);
        float y = -yRot * ((float) Math.PI / 180F);
        float cy = Mth.m_14089_(y);
        float sy = Mth.m_14031_(y);
        float cx = Mth.m_14089_(x);
        float sx = Mth.m_14031_(x);
        return new Vec3(sy * cx, -sx, cy * cx);
    }

    public final Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public final Vec3 getEyePosition(float partialTick) {
        return m_20299_(partialTick);
    }

    public final Vec3 m_20299_(float partialTick) {
        double x = Mth.m_14139_(partialTick, f_19854_, m_20185_());
        double y = Mth.m_14139_(partialTick, f_19855_, m_20186_()) + (double) m_20192_();
        double z = Mth.m_14139_(partialTick, f_19856_, m_20189_());
        return new Vec3(x, y, z);
    }

    public float m_20270_(Entity other) {
        float dx = (float) (m_20185_() - other.m_20185_());
        float dy = (float) (m_20186_() - other.m_20186_());
        float dz = (float) (m_20189_() - other.m_20189_());
        return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
    }

    public double m_20280_(Entity other) {
        return m_20238_(other.m_20182_());
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 pos) {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    // dimensions and box

    public AABB m_20191_() {
        return bb;
    }

    public AABB getBoundingBox() {
        return m_20191_();
    }

    public final void m_20011_(AABB bb) {
        this.bb = bb;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    public void m_6210_() {
        Pose current = m_20089_();
        dimensions = m_6972_(current);
        eyeHeight = m_6380_(current, dimensions);
        m_20011_(dimensions.m_20393_(m_20185_(), m_20186_(), m_20189_()));
    }

    protected float m_6380_(Pose pose, EntityDimensions dims) {
        return m_6431_(pose, dims);
    }

    protected float m_6431_(Pose pose, EntityDimensions dims) {
        return dims.f_20378_ * 0.85F;
    }

    public final float m_20192_() {
        return eyeHeight;
    }

    public final double m_20188_() {
        return m_20186_() + (double) eyeHeight;
    }

    public float m_20205_() {
        return dimensions.f_20377_;
    }

    public float m_20206_() {
        return dimensions.f_20378_;
    }

    public Pose m_20089_() {
        return pose;
    }

    public void m_20124_(Pose pose) {
        this.pose = pose;
        m_6210_();
    }

    public boolean m_6047_() {
        return m_217003_(Pose.CROUCHING);
    }

    public boolean m_217003_(Pose pose) {
        return this.pose == pose;
    }

    // motion

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public Vec3 getDeltaMovement() {
        return m_20184_();
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        m_20256_(motion);
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(m_20184_().m_82520_(x, y, z));
        f_19812_ = hasImpulse = true;
    }

    public void push(double x, double y, double z) {
        m_5997_(x, y, z);
    }

    public void m_246865_(Vec3 push) {
        m_5997_(push.f_82479_, push.f_82480_, push.f_82481_);
    }

    public void addDeltaMovement(Vec3 push) {
        m_246865_(push);
    }

    public boolean m_6094_() {
        return false;
    }

    public void m_5834_() {
        f_19864_ = true;
    }

    public void m_19920_(float amount, Vec3 input) {
        m_20256_(m_20184_().m_82549_(m_20015_(input, amount, m_146908_())));
    }

    private static Vec3 m_20015_(Vec3 input, float speed, float yRot) {
        double lengthSqr = input.m_82556_();
        if (lengthSqr < 1.0E-7D) return Vec3.f_82478_;
        Vec3 v = (lengthSqr > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
        return new Vec3(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin);
    }

    /**
     * A much reduced move: collision samples single points at the feet and head instead of
     * sweeping the bounding box against block shapes, and there is no step-up, entity collision or
     * block effect as in vanilla.
     */
    public void m_6478_(MoverType moverType, Vec3 move) {
        if (f_19794_) {
            m_6034_(m_20185_() + move.f_82479_, m_20186_() + move.f_82480_, m_20189_() + move.f_82481_);
            return;
        }
        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        double nx = x + move.f_82479_;
        double nz = z + move.f_82481_;
        boolean blockedX = move.f_82479_ != 0.0D && solidAt(nx, y, z);
        boolean blockedZ = move.f_82481_ != 0.0D && solidAt(blockedX ? x : nx, y, nz);
        if (blockedX) nx = x;
        if (blockedZ) nz = z;
        double ny = y + move.f_82480_;
        boolean landed = false;
        if (move.f_82480_ < 0.0D) {
            for (int by = Mth.m_14107_(y) - (y == Math.floor(y) ? 1 : 0); by >= Mth.m_14107_(ny); by--) {
                if (solidAt(nx, by + 0.5D, nz)) {
                    ny = by + 1.0D;
                    landed = true;
                    break;
                }
            }
        } else if (move.f_82480_ > 0.0D && solidAt(nx, ny + m_20206_(), nz)) {
            ny = Math.floor(ny + m_20206_()) - m_20206_();
        }
        f_19862_ = horizontalCollision = blockedX || blockedZ;
        f_19863_ = ny != y + move.f_82480_;
        m_6034_(nx, ny, nz);
        // A level move over a solid block also counts as grounded here; vanilla sets onGround only
        // when a downward move is cut short.
        onGround = landed || move.f_82480_ == 0.0D && solidAt(nx, ny - 0.01D, nz);
        if (onGround) {
            m_7840_(f_19789_);
            m_183634_();
        } else if (move.f_82480_ < 0.0D) {
            f_19789_ -= (float) (ny - y);
        }
        fallDistance = f_19789_;
        Vec3 motion = m_20184_();
        if (f_19862_) motion = new Vec3(blockedX ? 0.0D : motion.f_82479_, motion.f_82480_, blockedZ ? 0.0D : motion.f_82481_);
        if (f_19863_) motion = new Vec3(motion.f_82479_, 0.0D, motion.f_82481_);
        m_20256_(motion);
    }

    protected void m_7840_(float fallDistance) {
    }

    private boolean solidAt(double x, double y, double z) {
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        return !level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_183634_() {
        f_19789_ = fallDistance = 0.0F;
    }

    public int m_20146_() {
        return airSupply;
    }

    public void m_20301_(int air) {
        airSupply = air;
    }

    public int m_6062_() {
        return 300;
    }

    public boolean isInFluidType() {
        // Looks only at the fluid in the block at the entity's position; Forge tracks fluid
        // heights over the whole bounding box, refreshed each tick.
        return !level.m_6425_(m_20183_()).m_76178_();
    }

    public boolean m_20069_() {
        // Vanilla returns a flag updated each tick from the bounding box rather than this
        // single-block check, and the lava test below differs the same way.
        return level.m_6425_(m_20183_()).m_205070_(net.minecraft.tags.FluidTags.f_13131_);
    }

    public boolean m_20077_() {
        return level.m_6425_(m_20183_()).m_205070_(net.minecraft.tags.FluidTags.f_13132_);
    }

    public boolean m_20070_() {
        return m_20069_();
    }

    // flags

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean down) {
        shiftKeyDown = down;
    }

    public boolean m_20163_() {
        return m_6144_();
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public boolean m_142038_() {
        return glowing;
    }

    public boolean m_20067_() {
        return silent;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    public float m_213856_() {
        return 0.0F;
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    public void m_20254_(int seconds) {
        // Fire Protection does not shorten the burn here, as it does for living entities in
        // vanilla.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) m_7311_(ticks);
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_6673_(DamageSource source) {
        return m_213877_() || invulnerable && !source.m_269014_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        m_5834_();
        return false;
    }

    public boolean hurt(DamageSource source, float amount) {
        return m_6469_(source, amount);
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean isAlive() {
        return m_6084_();
    }

    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    public boolean m_7307_(Entity other) {
        // Always false here; vanilla compares the scoreboard teams of the two entities.
        return false;
    }

    // names and tags

    public Component m_7755_() {
        Component name = m_7770_();
        return name != null ? name : m_5677_();
    }

    protected Component m_5677_() {
        return type.m_20676_();
    }

    public Component m_5446_() {
        // Returns the bare name; vanilla adds team formatting, a hover event and the UUID as
        // insertion text.
        return m_7755_();
    }

    public boolean m_8077_() {
        return customName != null;
    }

    @Nullable
    public Component m_7770_() {
        return customName;
    }

    public void m_6593_(@Nullable Component name) {
        customName = name;
    }

    public boolean m_20151_() {
        return customNameVisible;
    }

    public void m_213846_(Component message) {
    }

    public String m_6302_() {
        // Returns the name text; vanilla returns the UUID string for every entity except players,
        // which override it.
        return m_7755_().getString();
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    public boolean m_20137_(String tag) {
        return tags.remove(tag);
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** KubeJS's persistent data, which its mixin adds to entities and saves as "KubeJSPersistentData". */
    public CompoundTag kjs$getPersistentData() {
        return kjsPersistentData;
    }

    // riding

    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    public List<Entity> m_20197_() {
        return passengers;
    }

    @Nullable
    public Entity getVehicle() {
        return m_20202_();
    }

    public boolean isPassenger() {
        return m_20159_();
    }

    @Nullable
    public Entity getFirstPassenger() {
        return m_146895_();
    }

    @Nullable
    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean m_20363_(Entity entity) {
        return passengers.contains(entity);
    }

    public boolean hasPassenger(Entity entity) {
        return m_20363_(entity);
    }

    @Nullable
    public Entity m_275832_() {
        return vehicle != null && vehicle.m_6688_() == this ? vehicle : null;
    }

    public Entity m_20201_() {
        Entity root = this;
        while (root.m_20159_()) root = root.m_20202_();
        return root;
    }

    public boolean m_20365_(Entity other) {
        return m_20201_() == other.m_20201_();
    }

    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    public boolean m_20329_(Entity vehicle) {
        return m_7998_(vehicle, false);
    }

    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle) return false;
        for (Entity e = vehicle; e.vehicle != null; e = e.vehicle) {
            if (e.vehicle == this) return false;
        }
        // Forge's mount event, which can cancel mounting, is not posted here, and vanilla's
        // couldAcceptPassenger check is skipped.
        if (!force && (!m_7341_(vehicle) || !vehicle.m_7310_(this))) return false;
        if (m_20159_()) m_8127_();
        m_20124_(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.m_20348_(this);
        return true;
    }

    protected boolean m_7341_(Entity vehicle) {
        // No boarding cooldown is checked here; vanilla also requires that cooldown to have run
        // out.
        return !m_6144_();
    }

    protected boolean m_7310_(Entity passenger) {
        return passengers.isEmpty();
    }

    public void m_6038_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.m_20351_(this);
        }
    }

    public void m_8127_() {
        m_6038_();
    }

    public void stopRiding() {
        m_8127_();
    }

    public void m_20153_() {
        for (int i = passengers.size() - 1; i >= 0; --i) passengers.get(i).m_8127_();
    }

    protected void m_20348_(Entity passenger) {
        if (passenger.m_20202_() != this) throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        List<Entity> list = new ArrayList<>(passengers);
        // Always appends; vanilla puts a player passenger at the front on the server when the
        // first passenger is not already a player.
        list.add(passenger);
        passengers = ImmutableList.copyOf(list);
    }

    protected void m_20351_(Entity passenger) {
        if (passenger.m_20202_() == this) throw new IllegalStateException("Use x.stopRiding(y), not y.removePassenger(x)");
        List<Entity> list = new ArrayList<>(passengers);
        list.remove(passenger);
        passengers = ImmutableList.copyOf(list);
    }

    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (m_20159_()) m_20202_().m_7332_(this);
    }

    public void m_7332_(Entity passenger) {
        m_19956_(passenger, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, MoveFunction move) {
        if (m_20363_(passenger)) {
            double y = m_20186_() + m_6048_() + passenger.m_6049_();
            move.m_20372_(passenger, m_20185_(), y, m_20189_());
        }
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        return new Vec3(m_20185_(), m_20191_().f_82292_, m_20189_());
    }

    public double m_6048_() {
        return (double) dimensions.f_20378_ * 0.75D;
    }

    public double m_6049_() {
        return 0.0D;
    }

    // ticking and removal

    public void m_8119_() {
        m_6075_();
    }

    public void tick() {
        m_8119_();
    }

    /**
     * Burning deals no damage, and fluid, lava, portal and out-of-world checks do not run here,
     * unlike vanilla baseTick.
     */
    public void m_6075_() {
        f_19797_++;
        if (m_20159_() && m_20202_().m_213877_()) m_8127_();
        f_19854_ = f_19790_ = m_20185_();
        f_19855_ = f_19791_ = m_20186_();
        f_19856_ = f_19792_ = m_20189_();
        f_19860_ = m_146909_();
        f_19859_ = m_146908_();
        if (remainingFireTicks > 0 && !level.m_5776_()) m_7311_(remainingFireTicks - 1);
    }

    public void m_6043_() {
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    /**
     * The level is not told of the removal here; vanilla passes the reason to the level's entity
     * callback.
     */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        m_20153_();
        if (vehicle != null) m_8127_();
        invalidateCaps();
    }

    public final void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void onAddedToWorld() {
    }

    public void onRemovedFromWorld() {
    }

    // interaction

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6097_() {
        return true;
    }

    public void m_6123_(Player player) {
    }

    public SlotAccess m_141942_(int slot) {
        return SlotAccess.f_147290_;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!m_20067_()) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        return m_5552_(stack, 0.0F);
    }

    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        // Forge's drop capturing is not consulted here, so the item always goes straight into the
        // level.
        if (stack.m_41619_() || level.m_5776_()) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + (double) yOffset, m_20189_(), stack);
        item.m_32010_(10);
        level.m_7967_(item);
        return item;
    }

    // save and load

    public CompoundTag m_20240_(CompoundTag tag) {
        // Writes a subset of vanilla's keys: portal cooldown, frozen ticks, visual fire and the
        // passenger list are not saved.
        tag.m_128365_("Pos", newDoubleList(m_20185_(), m_20186_(), m_20189_()));
        Vec3 motion = m_20184_();
        tag.m_128365_("Motion", newDoubleList(motion.f_82479_, motion.f_82480_, motion.f_82481_));
        tag.m_128365_("Rotation", newFloatList(m_146908_(), m_146909_()));
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("Air", airSupply);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", Component.Serializer.m_130703_(customName));
        if (customNameVisible) tag.m_128379_("CustomNameVisible", true);
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (glowing) tag.m_128379_("Glowing", true);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String t : tags) list.add(net.minecraft.nbt.StringTag.m_129297_(t));
            tag.m_128365_("Tags", list);
        }
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        // KubeJS puts its live compound (not a copy), and only when it holds something
        if (!kjsPersistentData.m_128456_()) tag.m_128365_("KubeJSPersistentData", kjsPersistentData);
        CompoundTag caps = serializeCaps();
        if (caps != null) tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    public boolean m_6072_() {
        return true;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        ListTag motion = tag.m_128437_("Motion", 6);
        ListTag rotation = tag.m_128437_("Rotation", 5);
        // No validation here: vanilla zeroes motion components above 10 in magnitude, clamps the
        // position to world bounds and throws on non-finite values, and it reads missing entries
        // as zero instead of keeping the current values.
        if (motion.size() == 3) m_20334_(num(motion, 0), num(motion, 1), num(motion, 2));
        if (pos.size() == 3) {
            m_20343_(num(pos, 0), num(pos, 1), num(pos, 2));
            f_19854_ = f_19790_ = m_20185_();
            f_19855_ = f_19791_ = m_20186_();
            f_19856_ = f_19792_ = m_20189_();
        }
        if (rotation.size() == 2) {
            m_146922_((float) num(rotation, 0));
            m_146926_((float) num(rotation, 1));
            f_19859_ = m_146908_();
            f_19860_ = m_146909_();
        }
        m_5616_(m_146908_());
        m_5618_(m_146908_());
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        if (tag.m_128441_("Air")) airSupply = tag.m_128451_("Air");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128425_("CustomName", 8)) customName = Component.Serializer.m_130701_(tag.m_128461_("CustomName"));
        customNameVisible = tag.m_128471_("CustomNameVisible");
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        glowing = tag.m_128471_("Glowing");
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData");
        if (tag.m_128425_("KubeJSPersistentData", 10)) kjsPersistentData = tag.m_128469_("KubeJSPersistentData");
        if (tag.m_128425_("ForgeCaps", 10)) deserializeCaps(tag.m_128469_("ForgeCaps"));
        if (tag.m_128425_("Tags", 9)) {
            tags.clear();
            ListTag list = tag.m_128437_("Tags", 8);
            for (int i = 0; i < Math.min(list.size(), 1024); ++i) tags.add(list.m_128778_(i));
        }
        m_7378_(tag);
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    protected ListTag newDoubleList(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(DoubleTag.valueOf(v));
        return list;
    }

    protected ListTag newFloatList(float... values) {
        ListTag list = new ListTag();
        for (float v : values) list.add(FloatTag.valueOf(v));
        return list;
    }

    private static double num(ListTag list, int i) {
        return ((NumericTag) list.get(i)).m_7061_();
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), m_7755_().getString(), id, m_20185_(), m_20186_(), m_20189_());
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        /**
         * Only two of vanilla's removal reasons exist; the unload and dimension-change reasons are
         * absent.
         */
        KILLED, DISCARDED
    }
}
