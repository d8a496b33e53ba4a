// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes: vanilla particle types, registered under their ids.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Vanilla declares many more particle types; only these three are registered here.
 */
public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>());
    public static final SimpleParticleType f_123813_ = register("explosion", new SimpleParticleType());
    public static final SimpleParticleType f_175830_ = register("electric_spark", new SimpleParticleType());
    public static final SimpleParticleType EXPLOSION = f_123813_;

    private static <T extends ParticleType<?>> T register(String id, T type) {
        return BuiltInRegistries.f_257034_.register(new ResourceLocation(id), type);
    }
}
