/*
 * Drives a burrowing move. While the ability is enabled, the server holds the entity still, and an
 * integer distance in its persistent data sets a target that many blocks ahead along its facing
 * and one block down. Each server tick checks the path, applies the scroll flags to the distance,
 * and sends the distance and path state to the player in an S2CSplixsonBurrowSyncPacket. When the
 * key flag is set and the path is open, a move runs for two ticks per block with effects at each
 * step. Then, if the target still passes the check, the entity is shifted by the distance, which
 * is reset to zero.
 */
package net.belvarel.untapped.ability;

import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SSpectateEntityMenuKeyPressPacket;
import net.belvarel.untapped.network.packet.S2CSplixsonBurrowSyncPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.BooleanProperty;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.IntegerProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;
import net.threetag.palladium.util.property.SyncType;
import net.threetag.palladiumcore.util.Platform;

public class BurrowAbility extends Ability {

	/**
	 * The move state is kept per entity; the flag and the held yaw also reach the player's own
	 * client, which holds its camera there.
	 */
	public static final PalladiumProperty<Boolean> MOVING_TOWARDS_TARGET = new BooleanProperty("moving_towards_target").sync(SyncType.SELF);
	/**
	 * Ticks since the move began. A value of -1 means no move is running, because the counter only
	 * advances from 0. It is not synced, so it stays on the side that sets it.
	 */
	public static final PalladiumProperty<Integer> MOVING_TOWARDS_TARGET_TIME = new IntegerProperty("moving_towards_target_time").sync(SyncType.NONE);
	/**
	 * The yaw captured when a move starts. It is re-applied on every tick of the move, so the
	 * facing, and with it the direction branch the path code takes, stays fixed.
	 */
	public static final PalladiumProperty<Float> LOCK_CAMERA = new FloatProperty("lock_camera").sync(SyncType.SELF);

	@Override
	public void registerUniqueProperties(PropertyManager manager) {
		manager.register(MOVING_TOWARDS_TARGET, false);
		// The default of -1 is the same no-move value that firstTick and the end of a move
		// restore.
		manager.register(MOVING_TOWARDS_TARGET_TIME, -1);
		manager.register(LOCK_CAMERA, 0F);
	}

	@Override
	public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled){

		if(enabled){
				
			// Each enable starts with the target zero blocks ahead.
			entity.getPersistentData().m_128405_("movementDistance", 0);
			// A move cut off by disabling the ability does not resume when it is enabled again.
			entry.setUniqueProperty(MOVING_TOWARDS_TARGET, false);
			entry.setUniqueProperty(MOVING_TOWARDS_TARGET_TIME, -1);

			// Only the player's own client releases its keys.
			if (Platform.isClient() && entity == Minecraft.m_91087_().f_91074_) {
				Minecraft mc = Minecraft.m_91087_();

				// Sets each of these six key mappings to false; lastTick does the same to the same
				// six.
				mc.f_91066_.f_92085_.m_7249_(false);
				mc.f_91066_.f_92087_.m_7249_(false);
				mc.f_91066_.f_92086_.m_7249_(false);
				mc.f_91066_.f_92088_.m_7249_(false);
				mc.f_91066_.f_92089_.m_7249_(false);
				mc.f_91066_.f_92091_.m_7249_(false);
			}

		
			if (entity instanceof ServerPlayer) {
				
				final ServerPlayer serverPlayer = (ServerPlayer) entity;
				// Sends the reset distance of 0 before the first tick runs.
				PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),true,false),serverPlayer);

			}
		}
	}


	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled){

			
			// Null on the server, so the client-only block at the end of this method is skipped
			// there.
			Minecraft mc = Platform.isClient() ? Minecraft.m_91087_() : null;

			// Runs on both sides while moving and forces the yaw back to the captured value, which
			// keeps the facing read below constant for the whole move.
			if(entry.getProperty(MOVING_TOWARDS_TARGET))
				entity.m_146922_(entry.getProperty(LOCK_CAMERA));

			// Only while idle on the server: particles of the block below appear at the entity. If
			// that block is f_50440_, its sound plays and it becomes f_50493_ with flag 3.
			if(!entry.getProperty(MOVING_TOWARDS_TARGET) && entity.m_9236_() instanceof ServerLevel _level){
				_level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, (entity.m_9236_().m_8055_(entity.m_20183_().m_7495_()))),entity.m_20185_(),entity.m_20186_(),entity.m_20189_(),5,0.3,0.2,0.3,0);
				if(entity.m_9236_().m_8055_(entity.m_20183_().m_7495_()).m_60713_(Blocks.f_50440_)){

					entity.m_9236_().m_5594_(null, entity.m_20183_().m_7495_(), entity.m_9236_().m_8055_(entity.m_20183_().m_7495_()).m_60827_().m_56775_(), SoundSource.PLAYERS, 6,1);
					entity.m_9236_().m_7731_(entity.m_20183_().m_7495_(), Blocks.f_50493_.m_49966_(), 3);

				}

			}	

			// All path, scroll and move logic runs only on the server; the client part of this
			// method only holds the yaw and reports input.
			if (!entity.m_9236_().f_46443_) {
				// Velocity is zeroed on every enabled tick, and in this method the position
				// changes only through the relative shift at the end of a move.
				entity.m_20256_(new Vec3(0, 0, 0));
				entity.f_19812_ = true;

				if(!entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-1,0)).m_60838_(entity.m_9236_(), entity.m_20183_().m_7918_(0,-1,0)) || !entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-2,0)).m_60838_(entity.m_9236_(), entity.m_20183_().m_7918_(0,-2,0)))
					entity.m_20137_("Untapped.Burrowing");

				// Read once per tick. The cuts and scroll changes below write the persistent value
				// but not this local, so the target and the end check use the distance from the
				// start of the tick.
				int MovementDistance = entity.getPersistentData().m_128451_("movementDistance");
                // One step beyond the current distance, where a scroll up would extend the target.
                int AttemptedMovementDistance = (entity.getPersistentData().m_128451_("movementDistance") + 1);
                // Starts true, and in the direction loops it only turns false when every step up
                // to the distance passes. It is then recomputed from scratch after the scroll
                // handling.
                boolean noPath = true;
                boolean canGoUp = false;

                // All three start at the entity's block, and the facing branch below moves them
                // ahead and one block down.
                BlockPos AttemptedTargetBlockPos = new BlockPos(entity.m_20183_());
                BlockPos PrevTargetBlockPos = new BlockPos(entity.m_20183_());
                BlockPos targetBlockPos = new BlockPos(entity.m_20183_());

                // In each facing, the distance is cut back to the last step whose two blocks below are solid,
                // or to zero when the first step fails
                if(entity.m_6350_().m_122433_().equals("north")){

                	// North decreases z. Example at distance 3: the attempted block is at
                	// (0,-1,-4), the previous one at (0,-1,-2), and the target set after the loop
                	// at (0,-1,-3).
                	AttemptedTargetBlockPos = AttemptedTargetBlockPos.m_7918_(0, -1, -AttemptedMovementDistance);
                	// PrevTargetBlockPos is one step short of the target, toward the entity; at
                	// distance 0 it lies one block behind the entity.
                	PrevTargetBlockPos = PrevTargetBlockPos.m_7918_(0, -1, -MovementDistance + 1);
                	
                	// Checks steps 0 through the distance, two blocks deep each; step 0 is the
                	// column under the entity itself.
                	for(int i = 0; i <= MovementDistance; i++){

                		if(!entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-1,-i)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-1,-i)) || !entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-2,-i)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-2,-i))){

                			// Writes max(0, i − 1). With distance 4 and step 3 failing, 4 − (4 − 3
                			// + 1) gives 2; a failure at step 0 gives 0.
                			entity.getPersistentData().m_128405_("movementDistance", Math.max(0, entity.getPersistentData().m_128451_("movementDistance") - (entity.getPersistentData().m_128451_("movementDistance") - i + 1)));

                			if (entity instanceof ServerPlayer) {
								
								final ServerPlayer serverPlayer = (ServerPlayer) entity;
								// noPath is still true here, so the second value sent is always
								// false. The third value tests the block above the uncut target.
								PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-1,-MovementDistance).m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-1,-MovementDistance).m_7494_())),serverPlayer);

							}
                			
                			noPath = true;

                			break;
                		} 
                		else{
                			// Only a pass at the last step clears noPath, so false from this loop
                			// means all steps passed.
                			if(i == MovementDistance)
                				noPath = false;
                		}

                	}
               		
               		// The target is distance blocks ahead, one level below the entity's block.
               		targetBlockPos = targetBlockPos.m_7918_(0, -1, -MovementDistance);
				}
				// Same as north with z increasing; the west and east branches do the same along x,
				// decreasing and increasing.
				if(entity.m_6350_().m_122433_().equals("south")){

					AttemptedTargetBlockPos = AttemptedTargetBlockPos.m_7918_(0, -1, AttemptedMovementDistance);
                	PrevTargetBlockPos = PrevTargetBlockPos.m_7918_(0, -1, MovementDistance - 1);
					
                	for(int i = 0; i <= MovementDistance; i++){

                		if(!entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-1,i)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-1,i)) || !entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-2,i)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-2,i))){

                			entity.getPersistentData().m_128405_("movementDistance", Math.max(0, entity.getPersistentData().m_128451_("movementDistance") - (entity.getPersistentData().m_128451_("movementDistance") - i + 1)));

                			if (entity instanceof ServerPlayer) {
								
								final ServerPlayer serverPlayer = (ServerPlayer) entity;
								PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-1,MovementDistance).m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-1,MovementDistance).m_7494_())),serverPlayer);

							}

                			noPath = true;

                			break;
                		} 
                		else{
                			if(i == MovementDistance)
                				noPath = false;	
                		}

                	}
               		
               		targetBlockPos = targetBlockPos.m_7918_(0, -1, MovementDistance);	
				}
				if(entity.m_6350_().m_122433_().equals("west")){

					AttemptedTargetBlockPos = AttemptedTargetBlockPos.m_7918_(-AttemptedMovementDistance, -1, 0);
                	PrevTargetBlockPos = PrevTargetBlockPos.m_7918_(-MovementDistance + 1, -1, 0);
					
                	for(int i = 0; i <= MovementDistance; i++){

                		if(!entity.m_9236_().m_8055_(targetBlockPos.m_7918_(-i,-1,0)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(-i,-1,0)) || !entity.m_9236_().m_8055_(targetBlockPos.m_7918_(-i,-2,0)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(-i,-2,0))){

                			entity.getPersistentData().m_128405_("movementDistance", Math.max(0, entity.getPersistentData().m_128451_("movementDistance") - (entity.getPersistentData().m_128451_("movementDistance") - i + 1)));

                			if (entity instanceof ServerPlayer) {
								
								final ServerPlayer serverPlayer = (ServerPlayer) entity;
								PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7918_(-MovementDistance,-1,0).m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(-MovementDistance,-1,0).m_7494_())),serverPlayer);

							}

                			noPath = true;

                			break;
                		} 
                		else{
                			if(i == MovementDistance)
                				noPath = false;
                		}

                	}
               		
               		targetBlockPos = targetBlockPos.m_7918_(-MovementDistance, -1, 0);	

				}
				if(entity.m_6350_().m_122433_().equals("east")){

					AttemptedTargetBlockPos = AttemptedTargetBlockPos.m_7918_(AttemptedMovementDistance, -1, 0);
                	PrevTargetBlockPos = PrevTargetBlockPos.m_7918_(MovementDistance - 1, -1, 0);
					
                	for(int i = 0; i <= MovementDistance; i++){

                		if(!entity.m_9236_().m_8055_(targetBlockPos.m_7918_(i,-1,0)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(i,-1,0)) || !entity.m_9236_().m_8055_(targetBlockPos.m_7918_(i,-2,0)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(i,-2,0))){

                			entity.getPersistentData().m_128405_("movementDistance", Math.max(0, entity.getPersistentData().m_128451_("movementDistance") - (entity.getPersistentData().m_128451_("movementDistance") - i + 1)));

                			if (entity instanceof ServerPlayer) {
								
								final ServerPlayer serverPlayer = (ServerPlayer) entity;
								PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7918_(MovementDistance,-1,0).m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(MovementDistance,-1,0).m_7494_())),serverPlayer);

							}

                			noPath = true;

                			break;
                		} 
                		else{
                			if(i == MovementDistance)
                				noPath = false;
                		}

                	}
               		
               		targetBlockPos = targetBlockPos.m_7918_(MovementDistance, -1, 0);	

				}

				// A scroll up adds one step only if the two blocks at the step beyond the old
				// distance pass the check, and the flag is cleared either way. Example: at
				// distance 2 facing east, the blocks at (3,-1,0) and (3,-2,0) must pass. The +1
				// goes onto the stored value, which the loop may already have cut this tick.
				if(entity.getPersistentData().m_128471_("scrollingUp")){

					if(entity.m_9236_().m_8055_(AttemptedTargetBlockPos).m_60838_(entity.m_9236_(), AttemptedTargetBlockPos) && entity.m_9236_().m_8055_(AttemptedTargetBlockPos.m_7495_()).m_60838_(entity.m_9236_(), AttemptedTargetBlockPos.m_7495_()) )
						entity.getPersistentData().m_128405_("movementDistance", entity.getPersistentData().m_128451_("movementDistance") + 1);

					if (entity instanceof ServerPlayer) {
								
						final ServerPlayer serverPlayer = (ServerPlayer) entity;
						// Sent before noPath is recomputed, so it carries the loop's result.
						PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_())),serverPlayer);

					}

					entity.getPersistentData().m_128379_("scrollingUp", false);
				}

				// Scrolling down never takes the distance below zero; the flag is always cleared.
				if(entity.getPersistentData().m_128471_("scrollingDown") && entity.getPersistentData().m_128451_("movementDistance") > 0){

					entity.getPersistentData().m_128405_("movementDistance", entity.getPersistentData().m_128451_("movementDistance") - 1);
					if (entity instanceof ServerPlayer) {
								
						final ServerPlayer serverPlayer = (ServerPlayer) entity;
						PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_())),serverPlayer);

					}
				}	
				entity.getPersistentData().m_128379_("scrollingDown", false);

				// The loop's result is replaced here. noPath now holds when the blocks at the
				// entity's own level at the target and one step before it both pass. Example
				// facing north at distance 3: the blocks at (0,0,-3) and (0,0,-2).
				noPath = (entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_()) && entity.m_9236_().m_8055_(PrevTargetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), PrevTargetBlockPos.m_7494_()));
				// canGoUp holds when the target's level block passes but the one before it does
				// not, and it adds one block of height to the final shift.
				canGoUp = (entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_()) && !entity.m_9236_().m_8055_(PrevTargetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), PrevTargetBlockPos.m_7494_()));

				// A move starts while the player's own client reports its right mouse button held
				// and the path is open; a press during a move is ignored.
				if(entity.getPersistentData().m_128471_("Untapped.SpectateEntityMenuKeyPress.burrow") && !noPath && !entry.getProperty(MOVING_TOWARDS_TARGET)){

						entry.setUniqueProperty(MOVING_TOWARDS_TARGET, true);
						// The move block below runs in this same tick and reads the values just
						// set.
						entry.setUniqueProperty(MOVING_TOWARDS_TARGET_TIME, 0);
						entry.setUniqueProperty(LOCK_CAMERA, entity.m_146908_());
					
						 }

				if(entry.getProperty(MOVING_TOWARDS_TARGET)){
					
					if(entity.m_9236_() instanceof ServerLevel _level){
						
						// Step index for the effects at two ticks per block, so times 4 and 5 both
						// show step 2.
						int i = (entry.getProperty(MOVING_TOWARDS_TARGET_TIME)/2);

						if(entity.m_6350_().m_122433_().equals("north")){
							// Particles appear at the entity's position shifted i blocks ahead,
							// while the sound and the f_50440_ swap act on the block under that
							// step.
							_level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, (entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-1,-(i))))),entity.m_20182_().m_82520_(0,0,-(i)).m_7096_(),entity.m_20182_().m_82520_(0,0,-(i)).m_7098_(),entity.m_20182_().m_82520_(0,0,-(i)).m_7094_(),5,0.3,0.2,0.3,0);
							entity.m_9236_().m_5594_(null, entity.m_20183_().m_7918_(0,-1,-(i)), entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-1,-(i))).m_60827_().m_56775_(), SoundSource.PLAYERS, 6,1);
							if(entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-1,-(i))).m_60713_(Blocks.f_50440_))
								entity.m_9236_().m_7731_(entity.m_20183_().m_7918_(0,-1,-(i)), Blocks.f_50493_.m_49966_(), 3);
						}
						if(entity.m_6350_().m_122433_().equals("south")){
							_level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, (entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-1,(i))))),entity.m_20182_().m_82520_(0,0,(i)).m_7096_(),entity.m_20182_().m_82520_(0,0,(i)).m_7098_(),entity.m_20182_().m_82520_(0,0,(i)).m_7094_(),5,0.3,0.2,0.3,0);
							entity.m_9236_().m_5594_(null, entity.m_20183_().m_7918_(0,-1,(i)), entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-1,(i))).m_60827_().m_56775_(), SoundSource.PLAYERS, 6,1);
							if(entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-1,(i))).m_60713_(Blocks.f_50440_))
								entity.m_9236_().m_7731_(entity.m_20183_().m_7918_(0,-1,(i)), Blocks.f_50493_.m_49966_(), 3);
						}
						if(entity.m_6350_().m_122433_().equals("west")){
							_level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, (entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(-i,-1,0)))),entity.m_20182_().m_82520_(-i,0,0).m_7096_(),entity.m_20182_().m_82520_(-i,0,0).m_7098_(),entity.m_20182_().m_82520_(-i,0,0).m_7094_(),5,0.3,0.2,0.3,0);
							entity.m_9236_().m_5594_(null, entity.m_20183_().m_7918_(-i,-1,0), entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(-i,-1,0)).m_60827_().m_56775_(), SoundSource.PLAYERS, 6,1);
							if(entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(-i,-1,0)).m_60713_(Blocks.f_50440_))
								entity.m_9236_().m_7731_(entity.m_20183_().m_7918_(-i,-1,0), Blocks.f_50493_.m_49966_(), 3);
						}
						if(entity.m_6350_().m_122433_().equals("east")){
							_level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, (entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(i,-1,0)))),entity.m_20182_().m_82520_(i,0,0).m_7096_(),entity.m_20182_().m_82520_(i,0,0).m_7098_(),entity.m_20182_().m_82520_(i,0,0).m_7094_(),5,0.3,0.2,0.3,0);
							entity.m_9236_().m_5594_(null, entity.m_20183_().m_7918_(i,-1,0), entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(i,-1,0)).m_60827_().m_56775_(), SoundSource.PLAYERS, 6,1);
							if(entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(i,-1,0)).m_60713_(Blocks.f_50440_))
								entity.m_9236_().m_7731_(entity.m_20183_().m_7918_(i,-1,0), Blocks.f_50493_.m_49966_(), 3);
						}

					}
					// At two ticks per block, the move ends after 2 × distance ticks. A distance
					// of zero ends on the first tick, and so does a distance cut below the ticks
					// already run.
					if(entry.getProperty(MOVING_TOWARDS_TARGET_TIME) >= 2 * MovementDistance){
						
						
						// The shift only happens if the target and the block under it still pass
						// the check. Otherwise the entity stays put, but the distance and move
						// state are reset all the same.
						if(entity.m_9236_().m_8055_(targetBlockPos).m_60838_(entity.m_9236_(), targetBlockPos) && entity.m_9236_().m_8055_(targetBlockPos.m_7495_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7495_())){

							// goUpY raises the entity one block when canGoUp held this tick.
							int goUpY = 0;

							if(canGoUp)
								goUpY = 1;

							if(entity.m_6350_().m_122433_().equals("north"))
								entity.m_246847_( 0, goUpY, -MovementDistance);
							if(entity.m_6350_().m_122433_().equals("south"))
								entity.m_246847_( 0, goUpY, MovementDistance);
							if(entity.m_6350_().m_122433_().equals("west"))
								entity.m_246847_( -MovementDistance, goUpY, 0);
							if(entity.m_6350_().m_122433_().equals("east"))
								entity.m_246847_( MovementDistance, goUpY, 0);
						}


						// The distance returns to 0 whether or not the shift happened, so the next
						// move is chosen afresh.
						entity.getPersistentData().m_128405_("movementDistance", 0);

								if (entity instanceof ServerPlayer) {
								
									final ServerPlayer serverPlayer = (ServerPlayer) entity;
									// Unlike the other sends, this one always sends true as its
									// second value.
									PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),true,entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_())),serverPlayer);

								}

						entry.setUniqueProperty(MOVING_TOWARDS_TARGET, false);
						entry.setUniqueProperty(MOVING_TOWARDS_TARGET_TIME, -1);
					}
					// The counter stops at the end tick, so the end check above is reached
					// once per move.
					if(entry.getProperty(MOVING_TOWARDS_TARGET_TIME) >= 0 && entry.getProperty(MOVING_TOWARDS_TARGET_TIME) < 2 * MovementDistance){
												
						entry.setUniqueProperty(MOVING_TOWARDS_TARGET_TIME, entry.getProperty(MOVING_TOWARDS_TARGET_TIME) + 1);
					}
				}

				if (entity instanceof ServerPlayer) {
								
					final ServerPlayer serverPlayer = (ServerPlayer) entity;
					// Sent on every server tick after any end of a move, so the player gets the
					// final distance and the recomputed noPath.
					PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_())),serverPlayer);

				}
			}
			
			// On the player's own client, this key mapping is released on every enabled tick, not
			// only on the first and last, and the server is told whether the right button is held.
			if (mc != null && entity == mc.f_91074_) {
				PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("burrow", mc.f_91067_.m_91584_()));
				mc.f_91066_.f_92089_.m_7249_(false);
			}
		}
	}


	@Override
	public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled){
			
			// Velocity is zeroed once more. The distance and move state are left as they are, and
			// firstTick resets them on the next enable.
			entity.m_20256_(new Vec3(0,0,0));
			// Releases the same six key mappings as firstTick, on the player's own client only.
			if (Platform.isClient() && entity == Minecraft.m_91087_().f_91074_) {
				Minecraft mc = Minecraft.m_91087_();
				mc.f_91066_.f_92085_.m_7249_(false);
				mc.f_91066_.f_92087_.m_7249_(false);
				mc.f_91066_.f_92086_.m_7249_(false);
				mc.f_91066_.f_92088_.m_7249_(false);
				mc.f_91066_.f_92089_.m_7249_(false);
				mc.f_91066_.f_92091_.m_7249_(false);
			}
		}
	}

	@Override
  	public String getDocumentationDescription() {
   		return "move through blocks like a mole.";
  	}
}
