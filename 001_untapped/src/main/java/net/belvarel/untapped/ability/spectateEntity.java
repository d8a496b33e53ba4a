package net.belvarel.untapped.ability;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.belvarel.untapped.AliensUntapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.PalladiumProperty;

/**
 * One instance is shared by the registry, so the list field holds the clones for whoever used the
 * ability last.
 */
public class spectateEntity extends Ability {

    public List<SplixsonClone> list = Collections.emptyList();

    @Override
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Collect the clones within 32 blocks when the ability starts
        list = entity.m_9236_().m_45976_(SplixsonClone.class, entity.m_20191_().m_82400_(32));
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance instance, IPowerHolder holder, boolean enabled) {
        // Switching the camera only happens while enabled and on a ServerPlayer with clones found
        // at start.
        if (enabled) {
            if (entity instanceof ServerPlayer player) {
                if (!list.isEmpty()) {
                    EntityPropertyHandler.getHandler(player).ifPresent(handler -> {
                        PalladiumProperty spectatingSplixsonClone = handler.getPropertyByName("spectatingSplixsonClone");
                        // The property value is read as a list index; requireNonNull throws when
                        // the property is unset.
                        int current = ((Number) Objects.requireNonNull(handler.get(handler.getPropertyByName("spectatingSplixsonClone")))).intValue();
                        var test = Minecraft.m_91087_();
                        try {
                            // Only re-targets the camera when it is not already on the chosen
                            // clone, avoiding a reset every tick.
                            if (test.m_91288_() != list.get(current)) {
                                AliensUntapped.LOGGER.atError().log("const Set?");
                                test.m_91118_(list.get(current));
                            }
                        } catch (IndexOutOfBoundsException e) {
                            // An index past the list end, such as 3 with two clones, resets the
                            // selection to the first clone.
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

    /**
     * Returns the camera to the player and forgets the collected clones so the next start scans
     * afresh.
     */
    @Override
    public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (entity instanceof Player player) {
            var test = Minecraft.m_91087_();
            test.m_91118_(player);
        }
        list = Collections.emptyList();
    }
}
