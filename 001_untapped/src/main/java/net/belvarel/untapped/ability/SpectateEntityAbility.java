/*
 * A Palladium ability that points a server player's camera at one of the SplixsonClone entities
 * near them. firstTick stores a snapshot of the clones for each entity. While the ability is
 * enabled, tick reads a clone index from the player's "spectatingSplixsonClone" property and
 * re-targets the camera when it differs. lastTick points the camera back at the player and drops
 * the snapshot.
 */
package net.belvarel.untapped.ability;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.belvarel.untapped.AliensUntapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.network.protocol.game.ClientboundSetCameraPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.PalladiumProperty;

/**
 * One instance is shared by the registry, so the clones are kept for each entity that started the
 * ability.
 */
public class SpectateEntityAbility extends Ability {

    /**
     * Weak keys let an entity's entry go once nothing else holds that entity. The list is fixed
     * when the ability starts, so clones that spawn later are left out until it starts again.
     */
    public Map<LivingEntity, List<SplixsonClone>> clonesByEntity = new WeakHashMap<>();

    @Override
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Collect the clones within 32 blocks when the ability starts
        clonesByEntity.put(entity, entity.m_9236_().m_45976_(SplixsonClone.class, entity.m_20191_().m_82400_(32)));
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance instance, IPowerHolder holder, boolean enabled) {
        if (enabled) {
            if (entity instanceof ServerPlayer player) {
                // An entity with no firstTick snapshot gets an empty list, and then the tick does
                // nothing.
                List<SplixsonClone> list = this.clonesByEntity.getOrDefault(player, Collections.emptyList());
                if (!list.isEmpty()) {
                    EntityPropertyHandler.getHandler(player).ifPresent(handler -> {
                        PalladiumProperty spectatingSplixsonClone = handler.getPropertyByName("spectatingSplixsonClone");
                        // requireNonNull throws if the property has no value. The stored value can
                        // be any Number and is cut to an int.
                        int current = ((Number) Objects.requireNonNull(handler.get(handler.getPropertyByName("spectatingSplixsonClone")))).intValue();
                        // An index outside the list, such as 5 with 3 clones, throws here. The
                        // catch then resets the property to 0, so the next tick views clone 0.
                        try {
                            // Re-targets the camera unless the server's camera is already on the
                            // chosen clone; the server tells the player's client.
                            if (player.m_8954_() != list.get(current)) {
                                AliensUntapped.LOGGER.atError().log("const Set?");
                                player.m_284548_().m_7726_().m_8385_(player);
                                player.f_8906_.m_9829_(new ClientboundSetCameraPacket(list.get(current)));
                            }
                        } catch (IndexOutOfBoundsException e) {
                            handler.set(spectatingSplixsonClone, PalladiumProperty.fixValues(spectatingSplixsonClone, 0));
                            AliensUntapped.LOGGER.atError().log("failed to find entity for spectating");
                        }
                    });
                }
            }
        }
    }

    @Override
    public String getDocumentationDescription() {
        return "Allows you to spectate other entities.";
    }

    @Override
    public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (entity instanceof ServerPlayer player) {
            player.m_284548_().m_7726_().m_8385_(player);
            player.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));
        }
        clonesByEntity.remove(entity);
    }
}
