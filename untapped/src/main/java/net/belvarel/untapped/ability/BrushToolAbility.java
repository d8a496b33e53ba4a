/*
 * Lets a player brush the block they are looking at as an ability, without holding a brush item.
 * Each tick while the ability is enabled, it raytraces within reach, and every tenth tick it
 * spawns dust particles, plays a brushing sound and, on the server, advances a brushable block
 * entity. The timing comes from a fixed 200-tick use duration counted against the instance's
 * enabled ticks. DustParticlesDelta turns the hit face, and for top and bottom faces the view
 * direction, into a horizontal particle velocity. spawnDustParticles applies that velocity with a
 * sign based on the player's arm.
 */
package net.belvarel.untapped.ability;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BrushableBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

public class BrushToolAbility extends Ability {
    /**
     * The reach is the square root of the server packet listener's constant, less one block.
     */
    private static final double MAX_BRUSH_DISTANCE = Math.sqrt(ServerGamePacketListenerImpl.f_215198_) - 1.0;

    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Only players brush; other living entities do nothing.
        if (entry.getEnabledTicks() >= 0 && entity instanceof Player player) {
            if (enabled) {
                // Misses and entity hits end the tick here, before any timing or effects.
                if (this.calculateHitResult(entity).m_6662_() != HitResult.Type.BLOCK) {
                    return;
                }

                HitResult hitresult = this.calculateHitResult(entity);
                if (hitresult instanceof BlockHitResult blockhitresult) {
                    if (hitresult.m_6662_() == HitResult.Type.BLOCK) {
                        // Counts down as the enabled ticks rise, from a 200-tick use duration, e.g. 3
                        // enabled ticks gives 200 - 3 + 1 = 198.
                        int useTicks = this.getUseDuration() - entry.getEnabledTicks() + 1;
                        // Brush once every 10 ticks
                        boolean brushThisTick = Math.floorMod(useTicks, 10) == 5;
                        // Brushing happens when the enabled-tick count t gives 201 - t ≡ 5 (mod
                        // 10), that is at t = 6, 16, 26 and so on. floorMod keeps this cadence
                        // going after t passes 201 and useTicks turns negative.
                        if (brushThisTick) {
                            BlockPos blockpos = blockhitresult.m_82425_();
                            BlockState blockstate = entity.m_9236_().m_8055_(blockpos);
                            // A main-hand use takes the player's main arm, any other hand the
                            // opposite arm; the arm sets which way the dust sprays.
                            HumanoidArm humanoidarm = entity.m_7655_() == InteractionHand.MAIN_HAND ? player.m_5737_() : player.m_5737_().m_20828_();
                            this.spawnDustParticles(entity.m_9236_(), blockhitresult, blockstate, entity.m_20252_(0.0F), humanoidarm);
                            SoundEvent soundevent;
                            Block block = blockstate.m_60734_();
                            // Brushable blocks supply their own brushing sound; every other block
                            // uses a generic brushing sound.
                            if (block instanceof BrushableBlock) {
                                BrushableBlock brushableblock = (BrushableBlock)block;
                                soundevent = brushableblock.m_276856_();
                            } else {
                                soundevent = SoundEvents.f_276624_;
                            }

                            entity.m_9236_().m_247517_(player, blockpos, soundevent, SoundSource.BLOCKS);
                            // Only the server changes the block entity, so the brushing progress
                            // is not applied twice.
                            if (!entity.m_9236_().m_5776_()) {
                                BlockEntity blockentity = entity.m_9236_().m_7702_(blockpos);
                                if (blockentity instanceof BrushableBlockEntity) {
                                    BrushableBlockEntity brushableblockentity = (BrushableBlockEntity)blockentity;
                                    // Passes the current game time, the player and the hit face to
                                    // the brushable block entity.
                                    brushableblockentity.m_276923_(entity.m_9236_().m_46467_(), player, blockhitresult.m_82434_());
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return;
        }
    }

    public String getDocumentationDescription() {
        return "Brush the thing you're looking at.";
    }

    /**
     * Fixed at 200 ticks; tick uses it as the starting point of the countdown that sets the
     * brushing rhythm.
     */
    public int getUseDuration() {
        return 200;
    }

    public void spawnDustParticles(Level level, BlockHitResult hitResult, BlockState state, Vec3 viewVector, HumanoidArm arm) {
        // Negating the velocity for a left arm sprays the dust toward the other side.
        int armSign = arm == HumanoidArm.RIGHT ? 1 : -1;
        // Between 7 and 12 particles per brush stroke.
        int particleCount = level.m_213780_().m_216339_(7, 12);
        BlockParticleOption blockparticleoption = new BlockParticleOption(ParticleTypes.f_123794_, state);
        Direction direction = hitResult.m_82434_();
        DustParticlesDelta delta = BrushToolAbility.DustParticlesDelta.fromDirection(viewVector, direction);
        Vec3 vec3 = hitResult.m_82450_();

        for(int k = 0; k < particleCount; ++k) {
            // On west and north faces the hit point lies exactly on the block's low boundary, so x
            // or z is pulled back by 1e-6 to place the particle outside the block. Velocity is the
            // delta times the arm sign times 3 times a random fraction; vertical velocity is 0,
            // and yd is not used.
            level.m_7106_(blockparticleoption, vec3.f_82479_ - (direction == Direction.WEST ? 1.0E-6F : 0.0F), vec3.f_82480_, vec3.f_82481_ - (direction == Direction.NORTH ? 1.0E-6F : 0.0F), delta.xd() * armSign * 3.0 * level.m_213780_().m_188500_(), 0.0, delta.zd() * armSign * 3.0 * level.m_213780_().m_188500_());
        }

    }

    private HitResult calculateHitResult(LivingEntity entity) {
        // Entities only block the ray if they are not spectators and are pickable.
        return ProjectileUtil.m_278180_(entity, (e) -> !e.m_5833_() && e.m_6087_(), MAX_BRUSH_DISTANCE);
    }

    /**
     * Holds the per-axis direction of the dust spray.
     */
    static record DustParticlesDelta(double xd, double yd, double zd) {
        public static DustParticlesDelta fromDirection(Vec3 vec, Direction direction) {
            DustParticlesDelta delta;
            switch (direction) {
                case DOWN:
                case UP:
                    // For top and bottom faces, (z, 0, -x) is perpendicular to the horizontal
                    // view. Looking east, (1, 0, 0) becomes (0, 0, -1).
                    delta = new DustParticlesDelta(vec.m_7094_(), 0.0, -vec.m_7096_());
                    break;
                case NORTH:
                    // Side faces spray along the face, with a 0.1 push outward: -z for north, +z
                    // for south, -x for west and +x for east.
                    delta = new DustParticlesDelta(1.0, 0.0, -0.1);
                    break;
                case SOUTH:
                    delta = new DustParticlesDelta(-1.0, 0.0, 0.1);
                    break;
                case WEST:
                    delta = new DustParticlesDelta(-0.1, 0.0, -1.0);
                    break;
                case EAST:
                    delta = new DustParticlesDelta(0.1, 0.0, 1.0);
                    break;
                default:
                    // Never reached for the six Direction values.
                    throw new IncompatibleClassChangeError();
            }

            return delta;
        }
    }
}
