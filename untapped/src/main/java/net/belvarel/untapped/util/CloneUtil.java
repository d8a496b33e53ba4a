/*
 * Tracks each owner's clones in a static in-memory map from owner UUID to records of clone UUID
 * and level key. addClone and removeClone edit the map directly, while getClones turns records
 * into live entities through the server and deletes records whose level or entity can no longer be
 * resolved. Both nearest-clone lookups go through getClones, so they prune stale records too.
 */
package net.belvarel.untapped.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CloneUtil {

    private static final Map<UUID, Set<CloneData>> CLONES = new HashMap<>();

    public static void addClone(Level level, UUID ownerUUID, SplixsonClone clone) {
        // CloneData is a record, so adding the same clone in the same level twice leaves one
        // entry.
        CLONES.computeIfAbsent(ownerUUID, k -> new HashSet<>())
                .add(new CloneData(clone.m_20148_(), level.m_46472_()));
    }

    public static void removeClone(UUID ownerUUID, UUID cloneUUID) {
        Set<CloneData> set = CLONES.get(ownerUUID);
        if (set == null) return;

        // Matching on clone UUID alone drops that clone's records in every level; removing an
        // emptied owner key keeps empty sets out of the map.
        set.removeIf(data -> data.cloneUUID.equals(cloneUUID));
        if (set.isEmpty()) CLONES.remove(ownerUUID);
    }

    public static List<SplixsonClone> getClones(Entity entity) {
        MinecraftServer server = entity.m_20194_();
        // With no server there is nothing to resolve against, so the result is empty and nothing
        // is pruned.
        if (server == null) return List.of();

        Set<CloneData> dataSet = CLONES.getOrDefault(entity.m_20148_(), Set.of());
        // A clone reads the set stored under the UUID its m_21805_ returns, not under its own
        // UUID.
        if (entity instanceof SplixsonClone) dataSet = CLONES.getOrDefault(((SplixsonClone) entity).m_21805_(), Set.of());

        List<SplixsonClone> result = new ArrayList<>();

        // The iterator lets stale records be removed mid-loop; the Set.of() default has no
        // elements, so that immutable set is never modified.
        Iterator<CloneData> iterator = dataSet.iterator();
        while (iterator.hasNext()) {
            CloneData data = iterator.next();
            ServerLevel level = server.m_129880_(data.dimension);

            if (level == null) {
                iterator.remove();
                continue;
            }

            Entity found = level.m_8791_(data.cloneUUID);
            // A missing entity, a non-clone under that UUID, or a clone with m_213877_ true
            // deletes the record for good.
            if (!(found instanceof SplixsonClone clone) || clone.m_213877_()) {
                iterator.remove();
                continue;
            }

            result.add(clone);
        }

        return result;
    }

    public static SplixsonClone getNearestClone(Entity entity) {
        List<SplixsonClone> clones = getClones(entity);

        SplixsonClone nearest = null;
        // Any clone that passes the filter beats MAX_VALUE; on a tie the clone met first in set
        // order is kept, and null is returned when none pass.
        double closestDist = Double.MAX_VALUE;

        for (SplixsonClone clone : clones) {
            if (!clone.m_6084_() || clone.isDissipating()) continue;

            double dist = clone.m_20280_(entity);
            if (dist < closestDist) {
                closestDist = dist;
                nearest = clone;
            }
        }

        return nearest;
    }

    public static SplixsonClone getNearestMergeClone(Entity entity) {
        List<SplixsonClone> clones = getClones(entity);

        SplixsonClone nearest = null;
        double closestDist = Double.MAX_VALUE;

        for (SplixsonClone clone : clones) {
            if (!clone.m_6084_() || clone.isDissipating()) continue;

            double dist = clone.m_20280_(entity);
            if (dist < closestDist) {
                closestDist = dist;
                nearest = clone;
            }
        }

        // For a clone whose m_20160_ is true, getTopClone is returned unless getTopPassenger of it
        // equals the entity; every other case returns nearest.
        if (nearest != null && nearest.m_20160_()) {
            if (!SplixsonClone.getTopPassenger(nearest).equals(entity)) return nearest.getTopClone();
            else if (Objects.equals(nearest.m_146895_(), entity)) return nearest;
        }

        return nearest;
    }

    /**
     * Record equality and hashing cover both fields, which the HashSet deduplication depends on.
     */
    private record CloneData(UUID cloneUUID, ResourceKey<Level> dimension) { }
}
