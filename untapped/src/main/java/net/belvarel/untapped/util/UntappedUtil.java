package net.belvarel.untapped.util;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Stateless helpers shared across the mod.
 */
public class UntappedUtil {
    /**
     * The entity hit along the look within the distance, or null when a block or nothing is hit
     * first. Spectators and entities that cannot be picked are ignored.
     */
    public static EntityHitResult raytrace(Entity entity, float distance) {
        HitResult hit = ProjectileUtil.m_278180_(entity, e -> !e.m_5833_() && e.m_6087_(), distance);
        return hit instanceof EntityHitResult entityHit ? entityHit : null;
    }

    /**
     * Stops the sound for every player in the entity's level. Does nothing on the client.
     */
    public static void stopSound(Entity entity, SoundSource source, ResourceLocation sound) {
        if (entity.m_9236_() instanceof ServerLevel level) {
            for (ServerPlayer player : level.m_6907_()) {
                // Only players in this same level are reached. Players in other dimensions keep
                // hearing the sound.
                player.f_8906_.m_9829_(new ClientboundStopSoundPacket(sound, source));
            }
        }
    }

    /**
     * Turns an id such as "battle_category" into "Battle Category".
     */
    public static String capitalizeString(String id) {
        // Empty pieces from leading, trailing or doubled underscores are dropped, so "_a__b_"
        // gives "A B". Only the first letter of each word changes, so "hELLO" gives "HELLO". An
        // empty id gives "".
        return Arrays.stream(id.split("_"))
                .filter(word -> !word.isEmpty())
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}
