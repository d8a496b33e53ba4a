/*
 * Keeps an in-memory record of which clones belong to which owner and turns those records back
 * into live clone entities on demand. Owners are keyed by UUID, and each clone is stored as its
 * UUID plus its dimension, so it can be found again in any loaded level. getClones prunes records
 * whose level or entity can no longer be resolved, so the map shrinks as clones disappear. All
 * state lives in one static map shared by every caller.
 */
package net.belvarel.untapped.clones;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class CloneUtil {

    /**
     * Owner UUID to the set of that owner's clone records.
     */
    private static final Map<UUID, Set<CloneData>> CLONES = new HashMap<>();

    public static void addClone(ServerLevel level, UUID ownerUUID, SplixsonClone clone) {
        // A record equals another with the same clone UUID and dimension, so adding the same clone
        // twice keeps one entry.
        CLONES.computeIfAbsent(ownerUUID, k -> new HashSet<>())
                .add(new CloneData(clone.m_20148_(), level.m_46472_()));
    }

    public static void removeClone(UUID ownerUUID, UUID cloneUUID) {
        Set<CloneData> set = CLONES.get(ownerUUID);
        if (set == null) {
            return;
        }

        set.removeIf(data -> data.cloneUUID.equals(cloneUUID));

        // Dropping empty sets keeps owners that have no clones out of the map.
        if (set.isEmpty()) {
            CLONES.remove(ownerUUID);
        }
    }

    public static List<SplixsonClone> getClones(Entity entityGet) {
        MinecraftServer server = entityGet.m_20194_();
        // With no server, for example on the client, no levels can be searched, so the result is
        // empty.
        if (server == null)
            return List.of();

        // The immutable empty default is safe from iterator.remove because the loop body never
        // runs on it.
        Set<CloneData> dataSet = CLONES.getOrDefault(entityGet.m_20148_(), Set.of());
        // A clone looks up the clones registered under its owner
        if (entityGet instanceof SplixsonClone clone) {
            dataSet = CLONES.getOrDefault(clone.m_21805_(), Set.of());
        }

        List<SplixsonClone> result = new ArrayList<>();
        Iterator<CloneData> iterator = dataSet.iterator();

        while (iterator.hasNext()) {
            CloneData data = iterator.next();
            ServerLevel level = server.m_129880_(data.dimension);
            if (level == null) {
                // A record whose dimension is not loaded is pruned rather than kept for later.
                iterator.remove();
                continue;
            }

            Entity entity = level.m_8791_(data.cloneUUID);
            // The lookup is by UUID in the recorded dimension; anything missing, not a
            // SplixsonClone, or flagged by m_213877_ is removed from the set.
            if (entity instanceof SplixsonClone clone && !clone.m_213877_()) {
                result.add(clone);
            } else {
                iterator.remove();
            }
        }

        return result;
    }

    private record CloneData(UUID cloneUUID, ResourceKey<Level> dimension) {}

}
