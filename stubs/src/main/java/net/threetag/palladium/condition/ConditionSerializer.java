// Stand-in for Palladium's ConditionSerializer: the registry of condition types (mods add theirs through it).
package net.threetag.palladium.condition;

import net.minecraft.resources.ResourceLocation;
import net.threetag.palladiumcore.registry.PalladiumRegistry;

public abstract class ConditionSerializer {
    public static final PalladiumRegistry<ConditionSerializer> REGISTRY = PalladiumRegistry.create(ConditionSerializer.class, new ResourceLocation("palladium", "condition_serializer"));
}
