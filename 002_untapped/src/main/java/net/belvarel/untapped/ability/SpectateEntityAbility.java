/*
 * Lets a player cycle its view through its clones, using the integer property
 * spectatingSplixsonClone as shared state: 0 is the player and k is entry k - 1 of the list from
 * CloneUtil.getClones. Each enabled tick reads the left, right and jump flags from the player's
 * persistent data and moves the selection with wrap-around. It plays a click at the new selection,
 * shows a status message and, on the server, sends a ClientboundSetCameraPacket for the selected
 * entity. Jump swaps with the selected clone and returns the view to the player. lastTick restores
 * the camera and clears the selection.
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
     * These edge flags make a held button act once. An action fires only on the tick a press
     * starts, and the flag resets when the button is released. They are kept per player, as the
     * one ability object serves them all.
     */
    public static final PalladiumProperty<Boolean> HOLD_RIGHT = new BooleanProperty("hold_right").sync(SyncType.NONE);
    public static final PalladiumProperty<Boolean> HOLD_LEFT = new BooleanProperty("hold_left").sync(SyncType.NONE);
    public static final PalladiumProperty<Boolean> HOLD_JUMP = new BooleanProperty("hold_jump").sync(SyncType.NONE);

    /**
     * Gives each instance of this ability its own three flags, all starting false, so the first
     * press after the ability starts counts as a new press.
     */
    public void registerUniqueProperties(PropertyManager manager) {
        manager.register(HOLD_RIGHT, false);
        manager.register(HOLD_LEFT, false);
        manager.register(HOLD_JUMP, false);
    }

    /**
     * While disabled this does nothing. Restoring the camera and the selection is left to
     * lastTick.
     */
    @Override
    public void tick(LivingEntity livingEntity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (enabled) {
            if (!(livingEntity instanceof Player player)) return;
            // Rebuilt every tick for this player.
            List<SplixsonClone> list = CloneUtil.getClones(player);
            // Zero means the player is viewing themselves. The server sends the camera back to the
            // player when its camera is the player or an entity of a different type.
            if (PalladiumPropertyUtil.getInt(player, "spectatingSplixsonClone") == 0) {
                // Camera packets are sent only from the server side, so a client tick skips this
                // block.
                if (player instanceof ServerPlayer serverPlayer) {
                    // point the camera back at the player itself
                    if (serverPlayer.m_8954_() == player || serverPlayer.m_8954_().m_6095_() != player.m_6095_()) {
                        serverPlayer.m_284548_().m_7726_().m_8385_(serverPlayer);
                        serverPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
                    }
                }
            }
            // With no clones there is nothing to cycle through, so input is ignored; only a stored
            // selection on the server still runs through to the reset below.
            if (list.isEmpty() && !(player instanceof ServerPlayer && PalladiumPropertyUtil.getInt(player, "spectatingSplixsonClone") != 0)) return;
            EntityPropertyHandler.getHandler(player).ifPresent(handler -> {
                PalladiumProperty spectatingSplixsonClone = handler.getPropertyByName("spectatingSplixsonClone");
                // current is read once, before either key is handled, and every later step of this
                // tick uses it, including the display and camera block. requireNonNull throws if
                // the property holds no value.
                int current = ((Number) Objects.requireNonNull(handler.get(handler.getPropertyByName("spectatingSplixsonClone")))).intValue();
                // The keys come from the player's client (C2SSpectateEntityMenuKeyPressPacket).
                if (player.getPersistentData().m_128471_("Untapped.SpectateEntityMenuKeyPress.left")) {
                    if (!entry.getProperty(HOLD_LEFT)) {
                        // Left wraps from self to the last clone: with 3 clones, current 0 becomes
                        // 3, which maps to list.get(2).
                        if (current - 1 < 0) {
                            handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, list.size()));
                        } else {
                            handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, current - 1));
                        }
                        try {
                            // The click sounds at the newly selected entity.
                            int selected = ((Number) Objects.requireNonNull(handler.get(spectatingSplixsonClone))).intValue();
                            // Selection k maps to list index k - 1. A stale value can still miss:
                            // current 5 with 2 clones moves left to 4, list.get(3) throws and only
                            // the sound is skipped. The catch at the end of this tick then resets
                            // the selection.
                            LivingEntity selectedEntity = ((selected != 0) ? list.get(selected - 1) : player);
                            player.m_9236_().m_6263_(null, selectedEntity.m_20185_(), selectedEntity.m_20186_(), selectedEntity.m_20189_(), SoundEvents.f_12632_, SoundSource.PLAYERS, 6f, 2f);
                        } catch (IndexOutOfBoundsException e) {
                            Untapped.LOGGER.atError().log("failed to find entity to play sound to");
                        }
                    }
                    // Set whether or not a step was taken, so a held key moves the selection only
                    // once. It turns false only on a tick where the key flag is off.
                    entry.setUniqueProperty(HOLD_LEFT, true);
                } else {
                    entry.setUniqueProperty(HOLD_LEFT, false);
                }
                // If left and right are both down in one tick, both start from the same current
                // and right writes last, so it wins. With current 1, left writes 0 and then right
                // writes 2.
                if (player.getPersistentData().m_128471_("Untapped.SpectateEntityMenuKeyPress.right")) {
                    if (!entry.getProperty(HOLD_RIGHT)) {
                        // Right wraps from the last clone back to self: with 3 clones, current 3
                        // becomes 0.
                        if (current + 1 > list.size()) {
                            handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, 0));
                        } else {
                            handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, current + 1));
                        }
                        try {
                            // The click sounds at the newly selected entity.
                            int selected = ((Number) Objects.requireNonNull(handler.get(spectatingSplixsonClone))).intValue();
                            LivingEntity selectedEntity = ((selected != 0) ? list.get(selected - 1) : player);
                            player.m_9236_().m_6263_(null, selectedEntity.m_20185_(), selectedEntity.m_20186_(), selectedEntity.m_20189_(), SoundEvents.f_12632_, SoundSource.PLAYERS, 6f, 2f);
                        } catch (IndexOutOfBoundsException e) {
                            Untapped.LOGGER.atError().log("failed to find entity to play sound to");
                        }
                    }
                    entry.setUniqueProperty(HOLD_RIGHT, true);
                } else {
                    entry.setUniqueProperty(HOLD_RIGHT, false);
                }
                try {
                    // Uses current from before the key handling, so a new selection gets its
                    // message and camera on the next tick. A stored value past the end of the
                    // list, such as 4 with 3 clones, throws here and the catch resets it to 0.
                    LivingEntity selectedEntity = ((current) != 0 ? list.get(current - 1) : player);
                    if (current != 0) {
                        // The message color is the uniform's glow colour, read as hex.
                        player.m_5661_(Component.m_237113_("- Spectating " + selectedEntity.m_5446_().getString() + "(" + current + ") - ").m_130948_(Style.f_131099_.m_131136_(true).m_131148_(TextColor.m_131268_("#" + PalladiumPropertyUtil.getString(player, "splixson_" + PalladiumPropertyUtil.getString(player, "uniform") + "_glowcolor_1_color_2")))), true);
                        // Sent only when the camera entity is not already the selected one, so the
                        // packet is not repeated every tick while the view stays put.
                        if (player instanceof ServerPlayer serverPlayer && serverPlayer.m_8954_() != selectedEntity) {
                            serverPlayer.m_284548_().m_7726_().m_8385_(serverPlayer);
                            serverPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(selectedEntity));
                        }
                        // Without sensory_control_unlock the jump flag is not read, and HOLD_JUMP
                        // keeps whatever value it last had.
                        if (AbilityUtil.isUnlocked(player, Untapped.alienId("splixson"), "sensory_control_unlock")) {
                            if (player.getPersistentData().m_128471_("Untapped.SpectateEntityMenuKeyPress.jump")) {
                                if (!entry.getProperty(HOLD_JUMP)) {
                                    // When current is not 0 the entity comes from the clone list,
                                    // so this match holds here. The pattern supplies the clone
                                    // type that swapWithMerge needs.
                                    if (selectedEntity instanceof SplixsonClone clone) {
                                        clone.swapWithMerge(player);
                                    }
                                    // Returns the view to self after the swap. The camera follows
                                    // on a later tick through the zero check at the top of tick.
                                    handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, 0));
                                }
                                entry.setUniqueProperty(HOLD_JUMP, true);
                            } else {
                                entry.setUniqueProperty(HOLD_JUMP, false);
                            }
                        }
                    } else {
                        player.m_5661_(Component.m_237113_("- Spectating Self -").m_130948_(Style.f_131099_.m_131136_(true).m_131148_(TextColor.m_131268_("#" + PalladiumPropertyUtil.getString(player, "splixson_" + PalladiumPropertyUtil.getString(player, "uniform") + "_glowcolor_1_color_2")))), true);
                    }
                } catch (IndexOutOfBoundsException e) {
                    handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, 0));
                    Untapped.LOGGER.atError().log("failed to find entity for spectating");
                }
            });
        }
    }

    /**
     * Runs when the ability ends. It restores the camera and clears the selection.
     */
    @Override
    public void lastTick(LivingEntity livingEntity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Ignores enabled. Only a server player is sent the camera packet, but the selection is
        // set to 0 on either side.
        if (livingEntity instanceof Player player) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_284548_().m_7726_().m_8385_(serverPlayer);
                serverPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
            }
            PalladiumPropertyUtil.setValue(player, "spectatingSplixsonClone", 0);
        }
    }

    @Override
    public String getDocumentationDescription() {
        return "Allows you to spectate other entities.";
    }
}
