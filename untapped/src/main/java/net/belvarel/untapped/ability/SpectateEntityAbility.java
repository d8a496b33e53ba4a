/*
 * Runs each tick for a player while enabled, cycling a stored selection index with left and right
 * key flags from the player's persistent data and pointing the server's camera at the chosen
 * clone. Index 0 means the player's own view and index n means clones.get(n - 1), from a clone
 * list that CloneUtil rebuilds every tick. The hold flags on the ability instance make each press
 * count once. With the "sensory_control_unlock" ability, a jump press while on a clone calls
 * swapWithMerge and selects 0 again. lastTick returns the camera to the player and clears the
 * index.
 */
package net.belvarel.untapped.ability;

import java.util.List;
import java.util.Objects;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.game.ClientboundSetCameraPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.util.property.BooleanProperty;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;
import net.threetag.palladium.util.property.SyncType;

public class SpectateEntityAbility extends Ability {
    /**
     * The hold flags make each key act once per press. Holding a key down does not advance the
     * selection every tick. They are kept per player, as the one ability object serves them all.
     */
    public static final PalladiumProperty<Boolean> HOLD_RIGHT = new BooleanProperty("hold_right").sync(SyncType.NONE);
	public static final PalladiumProperty<Boolean> HOLD_LEFT = new BooleanProperty("hold_left").sync(SyncType.NONE);
	public static final PalladiumProperty<Boolean> HOLD_JUMP = new BooleanProperty("hold_jump").sync(SyncType.NONE);

    /**
     * Each ability instance starts with all three flags false, so the first press after activation
     * always counts.
     */
    public void registerUniqueProperties(PropertyManager manager) {
        manager.register(HOLD_RIGHT, false);
        manager.register(HOLD_LEFT, false);
        manager.register(HOLD_JUMP, false);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Disabled ticks and non-player entities do nothing here, so the camera stays where it is
        // until lastTick runs.
        if (!enabled || !(entity instanceof Player player)) return;

        // Rebuilt every tick for this player.
        List<SplixsonClone> clones = CloneUtil.getClones(player);

		// When index 0 is selected, the camera goes back to the player, unless it is on another
		// entity of the player's own type.
		if (PalladiumPropertyUtil.getInt(player, "spectatingSplixsonClone") == 0 && player instanceof ServerPlayer serverPlayer) {
			if (serverPlayer.m_8954_() != player) {
				if (serverPlayer.m_8954_().m_6095_() != player.m_6095_()) {
					serverPlayer.m_284548_().m_7726_().m_8385_(serverPlayer);
					serverPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
				}
			} else {
				// While index 0 is selected and the player is already the camera, this branch
				// still sends the camera packet on every tick.
				serverPlayer.m_284548_().m_7726_().m_8385_(serverPlayer);
				serverPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
			}
		}

		// With the last clone gone, the server still runs a stored index through to the reset below.
		if (!clones.isEmpty() || (player instanceof ServerPlayer && PalladiumPropertyUtil.getInt(player, "spectatingSplixsonClone") != 0)) {
			EntityPropertyHandler.getHandler(player).ifPresent(h -> {
				var property = h.getPropertyByName("spectatingSplixsonClone");
				// The index is read once, before the key handling below writes a new value. The
				// rest of this tick works on the old index, so a press shows on screen one tick
				// later. For example, with index 1, a right press stores 2, but this tick still
				// spectates clones.get(0).
				int index = ((Number) Objects.requireNonNull(h.get(h.getPropertyByName("spectatingSplixsonClone")))).intValue();
				// left
				if (player.getPersistentData().m_128471_("Untapped.SpectateEntityMenuKeyPress.left")) {

					if (!entry.getProperty(HOLD_LEFT)) {
						// Moving left from 0 wraps to clones.size(), which is the last clone. For
						// example, with 3 clones, 0 goes to 3 and 1 goes to 0.
						if (index - 1 < 0) {
							h.set(property, PalladiumProperty.fixValues(property, clones.size()));
						} else {
							h.set(property, PalladiumProperty.fixValues(property, index - 1));

						}
					}
					// The flag is set on every tick the key is down, whether or not the index
					// moved, and only the release branch clears it.
					entry.setUniqueProperty(HOLD_LEFT, true);
				} else {
					entry.setUniqueProperty(HOLD_LEFT, false);
				}

				// right
				if (player.getPersistentData().m_128471_("Untapped.SpectateEntityMenuKeyPress.right")) {

					// For example, with 3 clones, index 3 goes to 0 and index 1 goes to 2.
					if (!entry.getProperty(HOLD_RIGHT)) {
						// Moving right past clones.size() wraps back to 0, which is the player's own
						// view.
						if (index + 1 > clones.size()) {
							h.set(property, PalladiumProperty.fixValues(property, 0));
						} else {
							h.set(property, PalladiumProperty.fixValues(property, index + 1));

						}
					}
					entry.setUniqueProperty(HOLD_RIGHT, true);
				} else {
					entry.setUniqueProperty(HOLD_RIGHT, false);
				}

				try {
					// A stored index larger than the current clone count makes clones.get throw.
					// For example, index 3 with only 2 clones calls clones.get(2). The catch below
					// handles that case.
					LivingEntity e = (index != 0) ? clones.get(index - 1) : player;

					if (index != 0) {
						// The message colour is a hex string read from a player property whose
						// name is built from the "uniform" property, as
						// "splixson_<uniform>_glowcolor_1_color_2", with "#" put in front.
						player.m_5661_(Component.m_237113_("- Spectating " + e.m_5446_().getString() + "(" + index + ") - ")
								.m_130948_(Style.f_131099_.m_131136_(true).m_131148_(TextColor.m_131268_("#" +
										PalladiumPropertyUtil.getString(player,
												"splixson_" + PalladiumPropertyUtil.getString(player, "uniform") + "_glowcolor_1_color_2")))), true);

						if (player instanceof ServerPlayer serverPlayer) {
							// The packet is sent only when the camera entity differs from the
							// target, so it is not repeated on every tick.
							if (serverPlayer.m_8954_() != e) {
								serverPlayer.m_284548_().m_7726_().m_8385_(serverPlayer);
								serverPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(e));
							}
						}

						// Without the unlock, HOLD_JUMP is never updated and jump presses are
						// ignored.
						if (AbilityUtil.isUnlocked(player, Untapped.alienId("splixson"), "sensory_control_unlock")) {
							// Jump
							if (player.getPersistentData().m_128471_("Untapped.SpectateEntityMenuKeyPress.jump")) {

								if (!entry.getProperty(HOLD_JUMP)) {
									if (e instanceof SplixsonClone spectatedClone) {
										spectatedClone.swapWithMerge(player);
									}
									// The index goes back to 0 even if no swap happened, so the
									// block at the top of the next tick returns the camera to the
									// player.
									h.set(property, PalladiumProperty.fixValues(property, 0));
								}

								entry.setUniqueProperty(HOLD_JUMP, true);
							} else {
								entry.setUniqueProperty(HOLD_JUMP, false);
							}
						}

					} else {
						player.m_5661_(Component.m_237113_("- Spectating Self -").m_130948_(Style.f_131099_.m_131136_(true).m_131148_(TextColor.m_131268_("#" +
								PalladiumPropertyUtil.getString(player, "splixson_" + PalladiumPropertyUtil.getString(player, "uniform") + "_glowcolor_1_color_2")))), true);

					}
				} catch (IndexOutOfBoundsException e) {
					// The index is reset to 0 so that the next tick falls back to the player's own
					// view.
					h.set(property, PalladiumProperty.fixValues(property, 0));
					Untapped.LOGGER.atError().log("failed to find entity for spectating");
				}


			});
		}
    }

    @Override
    public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
		// The camera packet is sent only on the server, while the index property is cleared on
		// both sides.
		if (entity instanceof Player player) {
			if (player instanceof ServerPlayer playerServer) {
				// The camera goes back to the player and the index is cleared.
				playerServer.m_284548_().m_7726_().m_8385_(playerServer);
				playerServer.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
			}
			PalladiumPropertyUtil.setValue(player,"spectatingSplixsonClone", 0);
		}
	}

    @Override
    public String getDocumentationDescription() {
        return "Allows you to spectate other entities.";
    }
}
