/*
 * Two-block-tall block whose halves stay in step through HALF and FACING: placement puts down the
 * LOWER half, m_6402_ adds the UPPER half above it, and m_7417_ turns a half into the f_50016_
 * state once its partner is gone. Each half holds its own DigitalDnaSequencerEntity; the upper one
 * takes a code tablet in slot 0 and the lower one takes a DNA sample in slot 1. m_6227_ inserts or
 * removes these items, opens the screen through the upper entity and writes a time-stamped line to
 * the console log. m_6810_ withholds drops while getDataOverwriteProgramOpen returns 100.
 */
package net.belvarel.untapped.block.custom;

import java.util.Objects;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.block.entity.DigitalDnaSequencerEntity;
import net.belvarel.untapped.block.entity.UntappedBlockEntities;
import net.belvarel.untapped.item.UntappedItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DigitalDnaSequencer extends BaseEntityBlock {
    /**
     * A full 16x16x16 cube, returned by m_5940_ for every state and position.
     */
    public static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 16, 16);
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public DigitalDnaSequencer(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // New states default to the LOWER half facing NORTH; callers set the UPPER half
        // explicitly, as m_6402_ and placeAt do.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    /**
     * Writes both halves with the caller's flags: pState with HALF LOWER at pPos, and pState with
     * HALF UPPER one block above. Each half gets f_61362_ from its own position through
     * copyWaterloggedFrom, and FACING is taken from pState unchanged.
     */
    public static void placeAt(LevelAccessor pLevel, BlockState pState, BlockPos pPos, int pFlags) {
        BlockPos blockpos = pPos.m_7494_();
        pLevel.m_7731_(pPos, copyWaterloggedFrom(pLevel, pPos, pState.m_61124_(HALF, DoubleBlockHalf.LOWER)), pFlags);
        pLevel.m_7731_(blockpos, copyWaterloggedFrom(pLevel, blockpos, pState.m_61124_(HALF, DoubleBlockHalf.UPPER)), pFlags);
    }

    /**
     * A state without the f_61362_ property comes back unchanged; otherwise the property is set
     * from m_46801_ at pPos, so each half reads its own position.
     */
    public static BlockState copyWaterloggedFrom(LevelReader pLevel, BlockPos pPos, BlockState pState) {
        return pState.m_61138_(BlockStateProperties.f_61362_) ? pState.m_61124_(BlockStateProperties.f_61362_, pLevel.m_46801_(pPos)) : pState;
    }

    /**
     * Acts only when the UPPER half sits above a LOWER half of this same block. The lower half is
     * then overwritten directly with flags 35: it becomes the f_49990_ state when its fluid state
     * matches Fluids.f_76193_, and the f_50016_ state otherwise. Level event 2001 is then sent
     * with the old lower state's id from m_49956_. A LOWER half, or an upper half over anything
     * else, is left alone.
     */
    protected static void preventCreativeDropFromBottomPart(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        DoubleBlockHalf doubleblockhalf = pState.m_61143_(HALF);
        if (doubleblockhalf == DoubleBlockHalf.UPPER) {
            BlockPos blockpos = pPos.m_7495_();
            BlockState blockstate = pLevel.m_8055_(blockpos);
            if (blockstate.m_60713_(pState.m_60734_()) && blockstate.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                BlockState replacement = blockstate.m_60819_().m_192917_(Fluids.f_76193_) ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
                pLevel.m_7731_(blockpos, replacement, 35);
                pLevel.m_5898_(pPlayer, 2001, blockpos, Block.m_49956_(blockstate));
            }
        }

    }

    public static void makeParticles(Level level, BlockPos pPos, boolean upper, boolean hasUpper) {
        RandomSource randomsource = level.m_213780_();
        // One particle is placed near the middle of pPos. The x and z coordinates are offset from
        // the middle by a random draw divided by 3, with a random sign. The y coordinate starts
        // 0.5 below pPos and adds two draws, so two draws of 0.5 put it at pPos y plus 0.5.
        level.m_6485_(ParticleTypes.f_175830_, true, (double)pPos.m_123341_() + 0.5F + randomsource.m_188500_() / 3.0F * (randomsource.m_188499_() ? 1 : -1), (double)pPos.m_123342_() - 0.5F + randomsource.m_188500_() + randomsource.m_188500_(), (double)pPos.m_123343_() + 0.5F + randomsource.m_188500_() / 3.0F * (randomsource.m_188499_() ? 1 : -1), 0.07, 0.07, 0.07);
    }

    /**
     * A half reacts to an update from its partner's side: it copies FACING when that neighbour is
     * this block with the other HALF, and it becomes the f_50016_ state otherwise. A LOWER half
     * also becomes that state when the update comes from DOWN and m_60710_ fails at its position.
     */
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
        DoubleBlockHalf doubleblockhalf = pState.m_61143_(HALF);
        // (half is LOWER) == (direction is UP) holds for LOWER with UP, and for UPPER with DOWN
        // because false == false is true. The other two vertical pairs fall through to the else
        // branch.
        if (pDirection.m_122434_() == Direction.Axis.Y && (doubleblockhalf == DoubleBlockHalf.LOWER) == (pDirection == Direction.UP)) {
            return pNeighborState.m_60713_(this) && pNeighborState.m_61143_(HALF) != doubleblockhalf ? pState.m_61124_(FACING, pNeighborState.m_61143_(FACING)) : Blocks.f_50016_.m_49966_();
        } else {
            return doubleblockhalf == DoubleBlockHalf.LOWER && pDirection == Direction.DOWN && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
        }
    }

    public VoxelShape m_5940_(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Returns a LOWER state facing the context's m_8125_ only when y is below m_151558_()
        // minus 1 and the block above passes m_60629_ for this context; otherwise it returns null.
        // Example: if m_151558_ returns 320, a placement at y 319 gets null and one at y 318
        // passes the height check.
        BlockPos blockpos = pContext.m_8083_();
        Level level = pContext.m_43725_();
        return blockpos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(blockpos.m_7494_()).m_60629_(pContext) ? this.m_49966_().m_61124_(FACING, pContext.m_8125_()).m_61124_(HALF, DoubleBlockHalf.LOWER) : null;
    }

    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
        // Writes the UPPER half one block above the placed LOWER half, with the same FACING and
        // its own f_61362_ value, using flags 3.
        BlockPos blockpos = pPos.m_7494_();
        pLevel.m_7731_(blockpos, copyWaterloggedFrom(pLevel, blockpos, this.m_49966_().m_61124_(FACING, pState.m_61143_(FACING)).m_61124_(HALF, DoubleBlockHalf.UPPER)), 3);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Work happens only where f_46443_ is false. A player whose m_7500_ is true goes through
        // preventCreativeDropFromBottomPart, and any other player triggers m_49881_ with a null
        // block entity and their main-hand item; super is called on every path.
        if (!level.f_46443_) {
            if (player.m_7500_()) {
                preventCreativeDropFromBottomPart(level, pos, state, player);
            } else {
                m_49881_(state, level, pos, null, player, player.m_21205_());
            }
        }

        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @javax.annotation.Nullable BlockEntity blockEntity, ItemStack tool) {
        // super receives the f_50016_ default state in place of state, while the block entity and
        // the tool pass through unchanged.
        super.m_6240_(level, player, pos, Blocks.f_50016_.m_49966_(), blockEntity, tool);
    }

    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> p_52792_) {
        // Both properties must be registered here, since the constructor and most methods in this
        // class read or set HALF and FACING.
        p_52792_.m_61104_(new Property[]{HALF, FACING});
    }

    @NotNull
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING changes and HALF is kept, so each half rotates on its own to the same new
        // direction.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @NotNull
    public BlockState m_6943_(BlockState p_55222_, Mirror p_55223_) {
        // Mirror.NONE returns the state unchanged; any other mirror is turned into a rotation
        // based on the current FACING and applied through m_60717_.
        return p_55223_ == Mirror.NONE ? p_55222_ : p_55222_.m_60717_(p_55223_.m_54846_(p_55222_.m_61143_(FACING)));
    }

    @Override
    public void m_6810_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean isMoving) {
        // Runs only when the block at pos changes to a different block, so a change between states
        // of this same block keeps the items. The using player is cleared first. The UPPER half
        // then drops its items unless its own getDataOverwriteProgramOpen is 100, and the LOWER
        // half follows the rule below. super runs on every path.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof DigitalDnaSequencerEntity digitalDnaSequencerEntity) {
                if(digitalDnaSequencerEntity.getUsingPlayer() != null) {
                    digitalDnaSequencerEntity.setUsingPlayer(null);
                }
                if(state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                    if(digitalDnaSequencerEntity.getDataOverwriteProgramOpen() != 100) {
                        digitalDnaSequencerEntity.drops();
                    }
                } else if(state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    // With an upper entity present, drops runs only if neither half reports 100;
                    // for example, upper 100 and lower 0 keeps the items. With no upper entity,
                    // the items always drop.
                    if(digitalDnaSequencerEntity.upperBlockEntity() != null) {
                        if (digitalDnaSequencerEntity.getDataOverwriteProgramOpen() != 100 && digitalDnaSequencerEntity.upperBlockEntity().getDataOverwriteProgramOpen() != 100) {
                            digitalDnaSequencerEntity.drops();
                        }
                    } else {
                        digitalDnaSequencerEntity.drops();
                    }
                }

            }

        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public @NotNull InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand pHand, BlockHitResult hit) {
        // The result is PASS when pos holds no DigitalDnaSequencerEntity, SUCCESS when f_46443_ is
        // set, and CONSUME otherwise. CONSUME is returned even when the player is not a
        // ServerPlayer and nothing else happens.
        BlockEntity blockentity = level.m_7702_(pos);
        if(blockentity instanceof DigitalDnaSequencerEntity digitalDnaSequencerEntity) {
            if(level.f_46443_) return InteractionResult.SUCCESS;
            if (player instanceof ServerPlayer serverPlayer) {
                // Turns the day time (m_46468_ modulo 24000) into an hh:mm:ss stamp for the
                // console log: each 1000 units is one hour counted from 6, and the remainder is
                // scaled by 60 twice. Example: 1234 gives hour (1 + 6) % 24 = 7, minute 234 * 60 /
                // 1000 = 14 (from 14040), second (14040 % 1000) * 60 / 1000 = 2, shown as
                // 07:14:02. A time of 18000 gives hour 24 % 24 = 0.
                int time = Math.toIntExact(level.m_46468_() % 24000);
                String hour = String.valueOf((time/1000+6) % 24);
                String minute = String.valueOf((time%1000 * 60)/1000);
                String second = String.valueOf(((time%1000 * 60)%1000 * 60)/1000);

                // Each part below 10 gets one leading 0, so 7 becomes 07.
                if (Integer.parseInt(hour) < 10) {
                    hour = "0" + hour;
                }
                if (Integer.parseInt(minute) < 10) {
                    minute = "0" + minute;
                }
                if (Integer.parseInt(second) < 10) {
                    second = "0" + second;
                }
                // An empty main hand opens the screen, or takes an item out when m_6047_ is true;
                // a held item is tried as an insert instead.
                if(serverPlayer.m_21205_().m_41619_()){
                    if(!serverPlayer.m_6047_()) {
                        // The screen opens only while isBeingUsed is false, and it always uses the
                        // UPPER entity. A click on the LOWER half records the player on the entity
                        // one block above and opens the screen at that position; requireNonNull
                        // throws if there is no block entity above.
                        if(!digitalDnaSequencerEntity.isBeingUsed()) {
                            if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                                digitalDnaSequencerEntity.setUsingPlayer(player);
                                NetworkHooks.openScreen(serverPlayer, digitalDnaSequencerEntity, pos);
                            }
                            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                                ((DigitalDnaSequencerEntity) Objects.requireNonNull(level.m_7702_(pos.m_7494_()))).setUsingPlayer(player);
                                NetworkHooks.openScreen(serverPlayer, ((DigitalDnaSequencerEntity) level.m_7702_(pos.m_7494_())), pos.m_7494_());
                            }
                        }
                    } else {
                        //on sneak, remove DNA Sample or Code Tablet
                        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                            // The tablet moves from slot 0 into the player's main hand and the
                            // slot is emptied, but only while getDataOverwriteProgramOpen is not
                            // 100. At 100 the player gets a red message and the failure sound
                            // instead, and an empty slot 0 does nothing.
                            if(digitalDnaSequencerEntity.hasItem(0)) {
                                if (digitalDnaSequencerEntity.getDataOverwriteProgramOpen() != 100) {
                                    serverPlayer.m_213846_(Component.m_237113_("[" + digitalDnaSequencerEntity.m_5446_().getString() + "] Code Tablet successfully removed").m_130940_(ChatFormatting.GREEN));
                                    level.m_5594_(null, digitalDnaSequencerEntity.m_58899_(), SoundEvents.f_12211_.get(), SoundSource.BLOCKS, 6.0f, 2f);
                                    digitalDnaSequencerEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Code Tablet successfully removed");
                                    serverPlayer.m_21008_(InteractionHand.MAIN_HAND, digitalDnaSequencerEntity.getItem(0));
                                    digitalDnaSequencerEntity.setTabletSlot(ItemStack.f_41583_);
                                } else {
                                    serverPlayer.m_213846_(Component.m_237113_("[" + digitalDnaSequencerEntity.m_5446_().getString() + "] Item cannot be removed now").m_130940_(ChatFormatting.RED));
                                    level.m_5594_(null, digitalDnaSequencerEntity.m_58899_(), SoundEvents.f_12209_.get(), SoundSource.BLOCKS, 6.0f, 0.1f);
                                    digitalDnaSequencerEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Item cannot be removed now");
                                }
                            }
                        }
                        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                            if(digitalDnaSequencerEntity.hasItem(1)) {
                                // The sample in slot 1 stays put if either half reports 100, which
                                // matches the drop rule in m_6810_.
                                if (digitalDnaSequencerEntity.getDataOverwriteProgramOpen() != 100 && digitalDnaSequencerEntity.upperBlockEntity().getDataOverwriteProgramOpen() != 100) {
                                    serverPlayer.m_213846_(Component.m_237113_("[" + digitalDnaSequencerEntity.m_5446_().getString() + "] DNA Sample successfully removed").m_130940_(ChatFormatting.GREEN));
                                    level.m_5594_(null, digitalDnaSequencerEntity.m_58899_(), SoundEvents.f_12211_.get(), SoundSource.BLOCKS, 6.0f, 2f);
                                    digitalDnaSequencerEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: DNA Sample successfully removed");
                                    serverPlayer.m_21008_(InteractionHand.MAIN_HAND, digitalDnaSequencerEntity.getItem(1));
                                    digitalDnaSequencerEntity.setSampleSlot(ItemStack.f_41583_);
                                } else {
                                    serverPlayer.m_213846_(Component.m_237113_("[" + digitalDnaSequencerEntity.m_5446_().getString() + "] Item cannot be removed now").m_130940_(ChatFormatting.RED));
                                    level.m_5594_(null, digitalDnaSequencerEntity.m_58899_(), SoundEvents.f_12209_.get(), SoundSource.BLOCKS, 6.0f, 0.1f);
                                    digitalDnaSequencerEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Item cannot be removed now");
                                }
                            }
                        }
                    }
                } else {
                    //Code Tablet, only into an empty slot (a running program keeps its items, so its slots are full)
                    if(serverPlayer.m_21205_().m_41720_() == UntappedItems.CODE_TABLET_TRANSFORMATION.get() && state.m_61143_(HALF) == DoubleBlockHalf.UPPER && !digitalDnaSequencerEntity.hasItem(0)) {
                        // This branch is reached only with a CODE_TABLET_TRANSFORMATION item, a
                        // click on the UPPER half and an empty slot 0. The message, the sound and
                        // the log line all come before the slot is filled.
                        serverPlayer.m_213846_(Component.m_237113_("[" + digitalDnaSequencerEntity.m_5446_().getString() + "] Code Tablet accepted").m_130940_(ChatFormatting.GREEN));
                        level.m_5594_(null, digitalDnaSequencerEntity.m_58899_(), SoundEvents.f_12211_.get(), SoundSource.BLOCKS, 6.0f, 2f);
                        digitalDnaSequencerEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Code Tablet accepted");
                        // One item is taken from the held stack and stored.
                        digitalDnaSequencerEntity.setTabletSlot(serverPlayer.m_21205_().m_41620_(1));
                    } else if(Untapped.JsonReader.itemIsDnaSample(serverPlayer.m_21205_()) && state.m_61143_(HALF) == DoubleBlockHalf.LOWER && !digitalDnaSequencerEntity.hasItem(1)) {
                        //DNA Sample, only into an empty slot
                        serverPlayer.m_213846_(Component.m_237113_("[" + digitalDnaSequencerEntity.m_5446_().getString() + "] DNA Sample accepted").m_130940_(ChatFormatting.GREEN));
                        level.m_5594_(null, digitalDnaSequencerEntity.m_58899_(), SoundEvents.f_12211_.get(), SoundSource.BLOCKS, 6.0f, 2f);
                        digitalDnaSequencerEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: DNA Sample accepted");
                        // One item of the held stack goes into slot 1, and generateNucleobases is
                        // called only after the slot has been set.
                        digitalDnaSequencerEntity.setSampleSlot(serverPlayer.m_21205_().m_41620_(1));
                        digitalDnaSequencerEntity.generateNucleobases();
                    } else {
                        //something is wrong, bad item, full slot, etc
                        serverPlayer.m_213846_(Component.m_237113_("[" + digitalDnaSequencerEntity.m_5446_().getString() + "] Item is not compatible with slot").m_130940_(ChatFormatting.RED));
                        // Ends here for any other held item, for an item used on the wrong half,
                        // or for an occupied slot; nothing is taken from the player.
                        level.m_5594_(null, digitalDnaSequencerEntity.m_58899_(), SoundEvents.f_12209_.get(), SoundSource.BLOCKS, 6.0f, 0.1f);
                        digitalDnaSequencerEntity.addConsoleLog("[" + hour + ":" + minute + ":" + second + "]: Item is not compatible with slot");
                    }
                }
            }

            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_7278_(BlockState pState) {
        return true;
    }

    @Override
    public int m_6782_(BlockState state, Level level, BlockPos pos) {
        // The UPPER half reports the number of console log entries. The LOWER half reports 5 per
        // item summed over both halves, staying at 15 from three items up, and 0 when the upper
        // entity is missing or both are empty. Example: one item above and one below sum to 2,
        // which gives 10.
        if (level.m_7702_(pos) instanceof DigitalDnaSequencerEntity digitalDnaSequencerEntity) {
            if(state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                return digitalDnaSequencerEntity.getConsoleLog().length;
            } else if(state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                if (level.m_7702_(pos.m_7494_()) instanceof DigitalDnaSequencerEntity digitalDnaSequencerEntityUpper) {
                    if (digitalDnaSequencerEntityUpper.itemCount() + digitalDnaSequencerEntity.itemCount() >= 3) {
                        return 15;
                    } else if (digitalDnaSequencerEntityUpper.itemCount() + digitalDnaSequencerEntity.itemCount() >= 2) {
                        return 10;
                    } else if (digitalDnaSequencerEntityUpper.itemCount() + digitalDnaSequencerEntity.itemCount() >= 1) {
                        return 5;
                    }
                }
            }
        }
        return 0;
    }

    @Nullable
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new DigitalDnaSequencerEntity(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> blockEntityType) {
        // Where f_46443_ is set, only the UPPER half gets a ticker, which runs particleTick, and
        // the LOWER half gets null. Elsewhere both halves get a ticker that runs tick.
        if(level.f_46443_){
            return state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? m_152132_(blockEntityType, UntappedBlockEntities.DIGITAL_DNA_SEQUENCER_BE.get(), (tickLevel, tickPos, tickState, sequencer) -> DigitalDnaSequencerEntity.particleTick(tickLevel, tickPos, tickState, sequencer)) : null;
        }
        return m_152132_(blockEntityType, UntappedBlockEntities.DIGITAL_DNA_SEQUENCER_BE.get(), (tickLevel, tickPos, tickState, sequencer) -> sequencer.tick(tickLevel, tickPos, tickState));
    }

}
