// Stand-in for Forge's MobSpawnEvent: AllowDespawn asks whether a mob may despawn (DEFAULT leaves it to the game).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Event;

public class MobSpawnEvent extends EntityEvent {
    /**
     * level is ignored; Forge's event exposes it through getLevel.
     */
    public MobSpawnEvent(Mob mob, ServerLevelAccessor level) {
        super(mob);
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    @Event.HasResult
    public static class AllowDespawn extends MobSpawnEvent {
        public AllowDespawn(Mob mob, ServerLevelAccessor level) {
            super(mob, level);
        }
    }
}
