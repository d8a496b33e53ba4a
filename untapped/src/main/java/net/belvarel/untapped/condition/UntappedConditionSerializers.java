package net.belvarel.untapped.condition;

import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladiumcore.registry.DeferredRegister;

/**
 * Condition serializers are registered under the "untapped" namespace.
 */
public class UntappedConditionSerializers {
    /**
     * Entries registered here get ids of the form untapped:<name>.
     */
    public static final DeferredRegister<ConditionSerializer> CONDITION_SERIALIZERS = DeferredRegister.create("untapped", ConditionSerializer.REGISTRY);
}
