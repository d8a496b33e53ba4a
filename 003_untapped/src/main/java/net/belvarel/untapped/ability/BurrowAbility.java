package net.belvarel.untapped.ability;

import net.belvarel.untapped.network.PacketHandler;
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

/**
 * Drives a burrow move: while enabled, the player picks a distance along the facing axis by
 * scrolling, then on a click moves that far over two ticks per block.
 */
public class BurrowAbility extends Ability {

	/**
	 * These three fields live on the ability object, not on the entity, so every entity ticking
	 * this ability shares one move state.
	 */
	private boolean movingTowardsTarget = false;
	private int movingTowardsTargetTime = -1;
	private float lockCamera = 0;

	@Override
	public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled){

		if(enabled){
				
			// The chosen distance is kept in the entity's persistent data so the scroll flags and
			// the sync packets read and write the same value.
			entity.getPersistentData().m_128405_("movementDistance", 0);

			Minecraft mc = Minecraft.m_91087_();

			mc.f_91066_.f_92085_.m_7249_(false);
			mc.f_91066_.f_92087_.m_7249_(false);
			mc.f_91066_.f_92086_.m_7249_(false);
			mc.f_91066_.f_92088_.m_7249_(false);
			mc.f_91066_.f_92089_.m_7249_(false);
			mc.f_91066_.f_92091_.m_7249_(false);

		
			if (entity instanceof ServerPlayer) {
				
				final ServerPlayer serverPlayer = (ServerPlayer) entity;
				// Sends the starting distance of zero so the client overlay is in sync from the
				// first tick.
				PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),true,false),serverPlayer);

			}
		}
	}


	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled){

			
			Minecraft mc = Minecraft.m_91087_();

			// While a move runs, the yaw is held at the value captured when it began, so the
			// facing checks below keep resolving the same direction.
			if(movingTowardsTarget)
				entity.m_146922_(lockCamera);

			// Before a move starts, each tick throws block particles from the block underfoot, and
			// grass there is turned into dirt with its sound.
			if(!movingTowardsTarget && entity.m_9236_() instanceof ServerLevel _level){
				_level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, (entity.m_9236_().m_8055_(entity.m_20183_().m_7495_()))),entity.m_20185_(),entity.m_20186_(),entity.m_20189_(),5,0.3,0.2,0.3,0);
				if(entity.m_9236_().m_8055_(entity.m_20183_().m_7495_()).m_60713_(Blocks.f_50440_)){

					entity.m_9236_().m_5594_(null, entity.m_20183_().m_7495_(), entity.m_9236_().m_8055_(entity.m_20183_().m_7495_()).m_60827_().m_56775_(), SoundSource.PLAYERS, 6,1);
					entity.m_9236_().m_7731_(entity.m_20183_().m_7495_(), Blocks.f_50493_.m_49966_(), 3);

				}

			}	

			if (!entity.m_9236_().f_46443_) {
				// Velocity is zeroed and marked as changed every server tick, so the entity stays
				// still and position changes come only from the teleport at the end of a move.
				entity.m_20256_(new Vec3(0, 0, 0));
				entity.f_19812_ = true;

				// The tag is added once either of the two blocks straight below is not a full
				// collision shape.
				if(!entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-1,0)).m_60838_(entity.m_9236_(), entity.m_20183_().m_7918_(0,-1,0)) || !entity.m_9236_().m_8055_(entity.m_20183_().m_7918_(0,-2,0)).m_60838_(entity.m_9236_(), entity.m_20183_().m_7918_(0,-2,0)))
					entity.m_20137_("Untapped.Burrowing");

				int MovementDistance = entity.getPersistentData().m_128451_("movementDistance");
                // This is one step past the current distance and is only used to test whether
                // scrolling up may extend the range.
                int AttemptedMovementDistance = (entity.getPersistentData().m_128451_("movementDistance") + 1);
                boolean noPath = true;
                boolean canGoUp = false;

                BlockPos AttemptedTargetBlockPos = new BlockPos(entity.m_20183_());
                BlockPos PrevTargetBlockPos = new BlockPos(entity.m_20183_());
                BlockPos targetBlockPos = new BlockPos(entity.m_20183_());

                // In each facing, the distance is cut back to the last step whose two blocks below are solid
                if(entity.m_6350_().m_122433_().equals("north")){

                	AttemptedTargetBlockPos = AttemptedTargetBlockPos.m_7918_(0, -1, -AttemptedMovementDistance);
                	// This is the step before the target on the lower layer, used later to decide
                	// whether the move rises by one block.
                	PrevTargetBlockPos = PrevTargetBlockPos.m_7918_(0, -1, -MovementDistance + 1);
                	
                	for(int i = 0; i <= MovementDistance; i++){

                		if(!entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-1,-i)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-1,-i)) || !entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-2,-i)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-2,-i))){

                			entity.getPersistentData().m_128405_("movementDistance", entity.getPersistentData().m_128451_("movementDistance") - (entity.getPersistentData().m_128451_("movementDistance") - i + 1));

                			if (entity instanceof ServerPlayer) {
								
								final ServerPlayer serverPlayer = (ServerPlayer) entity;
								PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-1,-MovementDistance).m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-1,-MovementDistance).m_7494_())),serverPlayer);

							}
                			
                			noPath = true;

                			break;
                		} 
                		else{
                			// The path counts as open only when every step up to the chosen
                			// distance passed the check.
                			if(i == MovementDistance)
                				noPath = false;
                		}

                	}
               		
               		// The target is the block below the entity at the chosen distance, and it is
               		// worked out even when the loop stopped early.
               		targetBlockPos = targetBlockPos.m_7918_(0, -1, -MovementDistance);
				}
				if(entity.m_6350_().m_122433_().equals("south")){

					AttemptedTargetBlockPos = AttemptedTargetBlockPos.m_7918_(0, -1, AttemptedMovementDistance);
                	PrevTargetBlockPos = PrevTargetBlockPos.m_7918_(0, -1, MovementDistance - 1);
					
                	for(int i = 0; i <= MovementDistance; i++){

                		if(!entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-1,i)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-1,i)) || !entity.m_9236_().m_8055_(targetBlockPos.m_7918_(0,-2,i)).m_60838_(entity.m_9236_(), targetBlockPos.m_7918_(0,-2,i))){

                			entity.getPersistentData().m_128405_("movementDistance", entity.getPersistentData().m_128451_("movementDistance") - (entity.getPersistentData().m_128451_("movementDistance") - i + 1));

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

                			entity.getPersistentData().m_128405_("movementDistance", entity.getPersistentData().m_128451_("movementDistance") - (entity.getPersistentData().m_128451_("movementDistance") - i + 1));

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

                			entity.getPersistentData().m_128405_("movementDistance", entity.getPersistentData().m_128451_("movementDistance") - (entity.getPersistentData().m_128451_("movementDistance") - i + 1));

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

				// Scrolling up adds one step only if both blocks at the next position down are
				// full. The flag is always cleared, so each scroll counts once.
				if(entity.getPersistentData().m_128471_("scrollingUp")){

					if(entity.m_9236_().m_8055_(AttemptedTargetBlockPos).m_60838_(entity.m_9236_(), AttemptedTargetBlockPos) && entity.m_9236_().m_8055_(AttemptedTargetBlockPos.m_7495_()).m_60838_(entity.m_9236_(), AttemptedTargetBlockPos.m_7495_()) )
						entity.getPersistentData().m_128405_("movementDistance", entity.getPersistentData().m_128451_("movementDistance") + 1);

					if (entity instanceof ServerPlayer) {
								
						final ServerPlayer serverPlayer = (ServerPlayer) entity;
						PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_())),serverPlayer);

					}

					entity.getPersistentData().m_128379_("scrollingUp", false);
				}

				// Scrolling down never takes the distance below zero.
				if(entity.getPersistentData().m_128471_("scrollingDown") && entity.getPersistentData().m_128451_("movementDistance") > 0){

					entity.getPersistentData().m_128405_("movementDistance", entity.getPersistentData().m_128451_("movementDistance") - 1);
					if (entity instanceof ServerPlayer) {
								
						final ServerPlayer serverPlayer = (ServerPlayer) entity;
						PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_())),serverPlayer);

					}
					entity.getPersistentData().m_128379_("scrollingDown", false);
				}	

				// This result replaces the value from the scan. The path is open unless the blocks
				// above both the target and the step before it are full.
				noPath = (entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_()) && entity.m_9236_().m_8055_(PrevTargetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), PrevTargetBlockPos.m_7494_()));
				// The move rises by one block when the block above the target is full but the one
				// above the previous step is not.
				canGoUp = (entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_()) && !entity.m_9236_().m_8055_(PrevTargetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), PrevTargetBlockPos.m_7494_()));

				// A move starts on a mouse-button press with an open path, and a press during a
				// move is ignored.
				if(mc.f_91067_.m_91584_() && !noPath && !movingTowardsTarget){

						movingTowardsTarget = true;
						movingTowardsTargetTime = 0;
						lockCamera = entity.m_146908_();
					
						 }

				if(movingTowardsTarget){
					
					if(entity.m_9236_() instanceof ServerLevel _level){
						
						// The effect advances one block every two ticks, so a distance of 3 runs
						// its effects at offsets 0, 0, 1, 1, 2, 2.
						int i = (movingTowardsTargetTime/2);

						if(entity.m_6350_().m_122433_().equals("north")){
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
					// of zero ends on the first tick.
					if(movingTowardsTargetTime == 2 * MovementDistance){
						
						
						// The entity is moved only if both blocks at the target are still full.
						// The distance is reset and the move ends even when it is not moved.
						if(entity.m_9236_().m_8055_(targetBlockPos).m_60838_(entity.m_9236_(), targetBlockPos) && entity.m_9236_().m_8055_(targetBlockPos.m_7495_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7495_())){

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


						entity.getPersistentData().m_128405_("movementDistance", 0);

								if (entity instanceof ServerPlayer) {
								
									final ServerPlayer serverPlayer = (ServerPlayer) entity;
									PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),true,entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_())),serverPlayer);

								}

						movingTowardsTarget = false;
						movingTowardsTargetTime = -1;
					}
					// The counter stops at the end tick, so the equality check above is reached
					// exactly once per move.
					if(movingTowardsTargetTime >= 0 && movingTowardsTargetTime < 2 * MovementDistance){
												
						movingTowardsTargetTime++;
					}
				}

				// Current state is sent every server tick, so the client view follows changes made
				// by other blocks too.
				if (entity instanceof ServerPlayer) {
								
					final ServerPlayer serverPlayer = (ServerPlayer) entity;
					PacketHandler.sendToPlayer(new S2CSplixsonBurrowSyncPacket(serverPlayer.getPersistentData().m_128451_("movementDistance"),!noPath,entity.m_9236_().m_8055_(targetBlockPos.m_7494_()).m_60838_(entity.m_9236_(), targetBlockPos.m_7494_())),serverPlayer);

				}
			}
			
			// This key mapping is released on every enabled tick, not only on the first and last.
			mc.f_91066_.f_92089_.m_7249_(false);
		}
	}


	@Override
	public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		if(enabled){
			
			Minecraft mc = Minecraft.m_91087_();
			// Velocity is cleared and the same movement keys are released as in the first tick, so
			// no input or motion carries over once the ability ends.
			entity.m_20256_(new Vec3(0,0,0));
			mc.f_91066_.f_92085_.m_7249_(false);
			mc.f_91066_.f_92087_.m_7249_(false);
			mc.f_91066_.f_92086_.m_7249_(false);
			mc.f_91066_.f_92088_.m_7249_(false);
			mc.f_91066_.f_92089_.m_7249_(false);
			mc.f_91066_.f_92091_.m_7249_(false);
		}
	}

	@Override
  	public String getDocumentationDescription() {
   		return "move through blocks like a mole.";
  	}
}
