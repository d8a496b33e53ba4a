package net.belvarel.untapped.ability;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.client.Minecraft;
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
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.PalladiumProperty;

/**
 * Lets a player cycle the camera between themselves and their clones with left and right input,
 * and swap into a clone with jump once that is unlocked.
 */
public class SpectateEntityAbility extends Ability {

    /**
     * list of all clones
     */
    public List<SplixsonClone> list = Collections.emptyList();
    /**
     * These edge flags make a held button act once. An action fires only on the tick a press
     * starts, and the flag resets when the button is released.
     */
    private boolean holdRight = false;
    private boolean holdLeft = false;
    private boolean holdJump = false;

    @Override
    public void tick(LivingEntity livingEntity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (enabled) {
            if (!(livingEntity instanceof Player player)) return;
            list = CloneUtil.getClones(player);
            // Zero means the player is viewing themselves. The camera is sent back to the player
            // when the current camera entity is missing or has a different entity type.
            if (PalladiumPropertyUtil.getInt(player, "spectatingSplixsonClone") == 0) {
                Minecraft mc = Minecraft.m_91087_();
                if (player instanceof ServerPlayer serverPlayer) {
                    // point the camera back at the player itself
                    if (mc.m_91288_() == null || mc.m_91288_().m_6095_() != player.m_6095_()) {
                        serverPlayer.m_284548_().m_7726_().m_8385_(serverPlayer);
                        serverPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
                    }
                }
            }
            // With no clones there is nothing to cycle through, so input is ignored and the
            // selection is not checked against the list.
            if (list.isEmpty()) return;
            EntityPropertyHandler.getHandler(player).ifPresent(handler -> {
                PalladiumProperty spectatingSplixsonClone = handler.getPropertyByName("spectatingSplixsonClone");
                // The value is read once at the start of the tick. All of this tick's branches use
                // that number, even after a left or right press has changed the stored property.
                int current = ((Number) Objects.requireNonNull(handler.get(handler.getPropertyByName("spectatingSplixsonClone")))).intValue();
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91067_.m_91560_() || mc.f_91066_.f_92086_.m_90857_()) {
                    if (!holdLeft) {
                        // Stepping left from 0 wraps to list.size(), the last clone. With 3 clones
                        // the order is 0, 3, 2, 1, 0.
                        if (current - 1 < 0) {
                            handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, list.size()));
                        } else {
                            handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, current - 1));
                        }
                        try {
                            LivingEntity selectedEntity = ((current - 1 == 0) ? list.get(current - 1) : player);
                            assert mc.m_91288_() != null;
                            mc.m_91288_().m_9236_().m_7785_(selectedEntity.m_20185_(), selectedEntity.m_20186_(), selectedEntity.m_20189_(), SoundEvents.f_12632_, SoundSource.PLAYERS, 6f, 2f, false);
                        } catch (IndexOutOfBoundsException e) {
                            Untapped.LOGGER.atError().log("failed to find entity to play sound to");
                        }
                    }
                    holdLeft = true;
                    // The key is cleared so that the same press is not also handled as normal
                    // movement by the game.
                    mc.f_91066_.f_92086_.m_7249_(false);
                } else {
                    holdLeft = false;
                }
                if (mc.f_91067_.m_91584_() || mc.f_91066_.f_92088_.m_90857_()) {
                    if (!holdRight) {
                        // Stepping right past list.size() wraps back to 0, the player's own view.
                        if (current + 1 > list.size()) {
                            handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, 0));
                        } else {
                            handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, current + 1));
                        }
                        try {
                            LivingEntity selectedEntity = ((current - 1 == 0) ? list.get(current - 1) : player);
                            assert mc.m_91288_() != null;
                            mc.m_91288_().m_9236_().m_7785_(selectedEntity.m_20185_(), selectedEntity.m_20186_(), selectedEntity.m_20189_(), SoundEvents.f_12632_, SoundSource.PLAYERS, 6f, 2f, false);
                        } catch (IndexOutOfBoundsException e) {
                            Untapped.LOGGER.atError().log("failed to find entity to play sound to");
                        }
                    }
                    holdRight = true;
                    mc.f_91066_.f_92088_.m_7249_(false);
                } else {
                    holdRight = false;
                }
                try {
                    // Index n - 1 selects the clone. If clones have despawned and the stored index
                    // is now too large, the catch below resets the selection to 0.
                    LivingEntity selectedEntity = ((current) != 0 ? list.get(current - 1) : player);
                    assert mc.f_91074_ != null;
                    if (current != 0) {
                        // The message color comes from a nested lookup. The glow property name is
                        // built from the uniform, its value is then used as a property name on the
                        // client player, and that result is read as the hex color.
                        mc.f_91074_.m_5661_(Component.m_237113_("- Spectating " + selectedEntity.m_5446_().getString() + "(" + current + ") - ").m_130948_(Style.f_131099_.m_131136_(true).m_131148_(TextColor.m_131268_("#" + PalladiumPropertyUtil.getString(mc.f_91074_, PalladiumPropertyUtil.getString(player, "splixson_" + PalladiumPropertyUtil.getString(player, "uniform") + "_glowcolor_1_color_2"))))), true);
                        if (player instanceof ServerPlayer serverPlayer && mc.m_91288_() != selectedEntity) {
                            serverPlayer.m_284548_().m_7726_().m_8385_(serverPlayer);
                            serverPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(selectedEntity));
                        }
                        if (AbilityUtil.isUnlocked(mc.f_91074_, Untapped.alienId("splixson"), "sensory_control_unlock")) {
                            if (mc.f_91066_.f_92089_.m_90857_()) {
                                if (!holdJump) {
                                    if (selectedEntity instanceof SplixsonClone) {
                                        ((SplixsonClone) selectedEntity).swapWithMerge(player);
                                    }
                                    // After a swap, the view is reset to self, whether or not the
                                    // selected entity was actually a clone.
                                    handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, 0));
                                }
                                holdJump = true;
                                mc.f_91066_.f_92089_.m_7249_(false);
                            } else {
                                holdJump = false;
                            }
                        }
                    } else {
                        mc.f_91074_.m_5661_(Component.m_237113_("- Spectating Self -").m_130948_(Style.f_131099_.m_131136_(true).m_131148_(TextColor.m_131268_("#" + PalladiumPropertyUtil.getString(mc.f_91074_, PalladiumPropertyUtil.getString(player, "splixson_" + PalladiumPropertyUtil.getString(player, "uniform") + "_glowcolor_1_color_2"))))), true);
                    }
                } catch (IndexOutOfBoundsException e) {
                    handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, 0));
                    Untapped.LOGGER.atError().log("failed to find entity for spectating");
                }
            });
        }
    }

    /**
     * Runs when the ability ends. It restores the camera, clears the selection and drops the
     * cached clone list.
     */
    @Override
    public void lastTick(LivingEntity livingEntity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (livingEntity instanceof Player player) {
            if (player instanceof ServerPlayer serverPlayer) {
                if (serverPlayer.f_8926_ == null) {
                    serverPlayer.m_284548_().m_7726_().m_8385_(serverPlayer);
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
                }
            } else if (player instanceof ServerPlayer otherPlayer) {
                otherPlayer.m_284548_().m_7726_().m_8385_(otherPlayer);
                otherPlayer.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
            }
            // The selection is reset so that the next time the ability starts, it begins on the
            // player's own view.
            PalladiumPropertyUtil.setValue(player, "spectatingSplixsonClone", 0);
        }
        list = Collections.emptyList();
    }

    @Override
    public String getDocumentationDescription() {
        return "Allows you to spectate other entities.";
    }
}
