// Stand-in for Forge's ServerStartingEvent: posted on the Forge bus when a server starts.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
    /**
     * There is no getServer here, unlike Forge's event.
     */
    private final MinecraftServer server;

    public ServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }
}
