// Stand-in for net.minecraft.client.multiplayer.ClientLevel: the client's copy of a level (client side); its tick runs its entities;
// its scoreboard is the running server's, as the game keeps it synced.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public Scoreboard m_6188_() {
        return ServerLifecycleHooks.getCurrentServer() != null ? ServerLifecycleHooks.getCurrentServer().m_129896_() : super.m_6188_();
    }

    public void m_104804_() {
        // The game's tickEntities leaves the game time alone; here each call advances it.
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.m_213877_() || entity.m_20202_() != null) continue;
            entity.m_8119_();
            for (Entity passenger : new ArrayList<>(entity.m_20197_())) tickPassenger(entity, passenger);
        }
        removeDeadEntities();
    }

    private void tickPassenger(Entity vehicle, Entity passenger) {
        if (passenger.m_213877_() || passenger.m_20202_() != vehicle) {
            passenger.m_8127_();
            return;
        }
        passenger.m_6083_();
        for (Entity p : new ArrayList<>(passenger.m_20197_())) tickPassenger(passenger, p);
    }
}
