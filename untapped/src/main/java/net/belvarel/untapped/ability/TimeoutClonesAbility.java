/*
 * Runs only on the server and drives the clones from the player's "AlienEvo.Timer" score. From
 * 5920 on, without "sensory_control_unlock", it pulls every owned clone toward the player once all
 * of them are within 16 blocks, and merges clones that touch the player. At 5998 with clones left,
 * it applies 5900 to the timer, resets "watch_state" to "default" and sets TRIED_TIMEOUT. While
 * TRIED_TIMEOUT is set, each tick applies 5900 again and calls m_83393_(1) on
 * "Untapped.ExtraTimer", until the clones regroup. With the unlock, the clones dissipate at 5998
 * instead.
 */
package net.belvarel.untapped.ability;

import java.util.List;
import java.util.Objects;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.util.property.BooleanProperty;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;
import net.threetag.palladium.util.property.SyncType;

public class TimeoutClonesAbility extends Ability {
	public static final PalladiumProperty<Boolean> TRIED_TIMEOUT = new BooleanProperty("tried_timeout").sync(SyncType.NONE);
	/**
	 * This is a field on the ability object, not on the AbilityInstance, so every entity ticked by
	 * this object shares it. It is assigned and read within the same tick.
	 */
	private Vec3 mergePos = null;

	public void registerUniqueProperties(PropertyManager manager) {
		manager.register(TRIED_TIMEOUT, false);
	}

	@Override
	public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		// The client returns before reading the score, since a client only has the objectives
		// that are displayed.
		if (entity.m_9236_().f_46443_) return;
		Scoreboard scoreboard = entity.m_9236_().m_6188_();
		// requireNonNull throws if the "AlienEvo.Timer" objective does not exist, so this ability
		// depends on that objective being present.
		int timer = (scoreboard.m_83471_(entity.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.Timer"))).m_83400_());

		// The flag is cleared only once the 16-block search finds as many owned clones as
		// CloneUtil reports in total. Until then, the timer is pinned at 5900 on every tick.
		if (entry.getProperty(TRIED_TIMEOUT)) {
			scoreboard.m_83471_(entity.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.Timer"))).m_83402_(5900);
			List<SplixsonClone> clonesInArea = entity.m_9236_().m_6443_(SplixsonClone.class, entity.m_20191_().m_82400_(16d), (clone) -> clone.isOwnedBy(entity));
			if (clonesInArea.size() == CloneUtil.getClones(entity).size()) {
				if (this.mergePos != null) this.mergePos = null;
				entry.setUniqueProperty(TRIED_TIMEOUT, false);
			}
			scoreboard.m_83471_(entity.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("Untapped.ExtraTimer"))).m_83393_(1);

		} else if (timer >= 5920) {
			if (entity instanceof Player p) {

				if (!AbilityUtil.isUnlocked(p, Untapped.alienId("splixson"), "sensory_control_unlock")) {
					Level level = p.m_9236_();
					List<SplixsonClone> clonesInArea = level.m_6443_(SplixsonClone.class, p.m_20191_().m_82400_(16d), clone -> Objects.equals(clone.m_21805_(), p.m_20148_()));
					// Pulling starts only when no clone is missing from the area. For example,
					// with 3 clones and one of them 20 blocks away, the counts are 2 and 3, and
					// nothing moves this tick.
					if (clonesInArea.size() == CloneUtil.getClones(p).size()) { // Size check
						this.mergePos = p.m_20182_();

						if (this.mergePos != null) {
							double baseSpeed = 0.5;

							if (!clonesInArea.isEmpty()) {
								// The player gets a small upward push of 0.08 only when there is
								// at least one clone to pull.
								p.m_20256_(p.m_20184_().m_82520_(0, 0.08, 0));
								p.f_19864_ = true;
							}

							for (SplixsonClone clone : clonesInArea) {
								Vec3 dir = this.mergePos.m_82546_(clone.m_20182_());
								double dist = dir.m_82553_();

								// Each clone farther than 0.1 blocks gets a velocity of length 0.5
								// toward the player plus 0.1 upward. For example, a clone 10
								// blocks east gets (-0.5, 0.1, 0).
								if (dist > 0.1) {
									clone.m_20256_(dir.m_82541_().m_82490_(baseSpeed).m_82520_(0, 0.1, 0));
									clone.f_19864_ = true;
								}
							}

							entry.setUniqueProperty(TRIED_TIMEOUT, false);
						}
						// Clones touching the player merge back into it
						level.m_6443_(SplixsonClone.class, p.m_20191_().m_82400_(0.01),
							clone -> Objects.equals(clone.m_21805_(), p.m_20148_())).forEach(collidableClone -> {
							if (!level.f_46443_ && !collidableClone.isDissipating()) {
								// Play merge sound for feedback
								level.m_5594_(null, collidableClone.m_20183_(),
									SoundEvents.f_12602_, SoundSource.PLAYERS, 6F, 0.0F);

								// Merge the clone back into the player
								collidableClone.mergeInto(p);

							}

						});

					}

				}
				if (entry.getProperty(TRIED_TIMEOUT)) {
					scoreboard.m_83471_(p.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.Timer"))).m_83402_(5900);
					scoreboard.m_83471_(entity.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("Untapped.ExtraTimer"))).m_83393_(1);

				} else if (!CloneUtil.getClones(p).isEmpty() && timer >= 5998) {
					if (!AbilityUtil.isUnlocked(p, Untapped.alienId("splixson"), "sensory_control_unlock")) {
						scoreboard.m_83471_(p.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.Timer"))).m_83402_(5900);
						EntityPropertyHandler.getHandler(p).ifPresent(handler -> {
							var watchStateProperty = handler.getPropertyByName("watch_state");
							handler.set(watchStateProperty, PalladiumProperty.fixValues(watchStateProperty, "default"));
						});
						this.mergePos = null;
						entry.setUniqueProperty(TRIED_TIMEOUT, true);
					} else if (!CloneUtil.getClones(p).isEmpty()) {
						for (SplixsonClone clone : CloneUtil.getClones(p)) {
							clone.dissipateClone();
						}
					}
				}
			}

		}
	}

	@Override
	public String getDocumentationDescription() {
		return "Handles what happens to the clones when timing out.";
	}
}
