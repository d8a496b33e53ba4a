/*
 * Holds the resource key of the mod's suffocation damage type, built from
 * Untapped.id("suffocation").
 */
package net.belvarel.untapped.entity;

import net.belvarel.untapped.Untapped;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class UntappedDamageTypes {
    public static final ResourceKey<DamageType> SUFFOCATION = ResourceKey.m_135785_(Registries.f_268580_, Untapped.id("suffocation"));
}
