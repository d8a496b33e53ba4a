// Stand-in for net.minecraft.server.players.OldUsersConverter: turns an old owner name into a UUID (a player on the server, else the offline UUID; a UUID string parses).
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OldUsersConverter {
    public static UUID m_11083_(MinecraftServer server, String name) {
        // Unlike the game, this stub never consults the profile cache.
        if (name != null && !name.isEmpty() && name.length() <= 16) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                if (player.m_6302_().equals(name)) return player.m_20148_();
            }
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }
        try {
            return UUID.fromString(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
