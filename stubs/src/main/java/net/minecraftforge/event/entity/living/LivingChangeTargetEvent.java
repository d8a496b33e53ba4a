// Stand-in for Forge's LivingChangeTargetEvent: a mob is about to change its target; cancel keeps the old one.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    public enum LivingTargetType { MOB_TARGET }

    private LivingEntity newTarget;

    /**
     * targetType is ignored; Forge's event keeps it and adds setNewTarget.
     */
    public LivingChangeTargetEvent(LivingEntity livingEntity, LivingEntity originalTarget, LivingTargetType targetType) {
        super(livingEntity);
        this.newTarget = originalTarget;
    }

    public LivingEntity getNewTarget() {
        return newTarget;
    }
}
