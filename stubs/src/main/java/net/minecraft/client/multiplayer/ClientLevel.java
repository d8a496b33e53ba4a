// Stand-in for net.minecraft.client.multiplayer.ClientLevel: the client's copy of a level (client side); its tick runs its entities.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public void m_104804_() {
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
