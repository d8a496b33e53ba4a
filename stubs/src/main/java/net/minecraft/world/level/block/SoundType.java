// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SoundType: the break sound of a block; its step/place/hit/fall sounds are only registered.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType f_56739_ = of("gravel");
    public static final SoundType f_56740_ = of("grass");
    public static final SoundType f_56742_ = of("stone");
    public static final SoundType f_56746_ = of("sand");
    public static final SoundType f_276546_ = of("suspicious_sand");
    private final SoundEvent breakSound;

    /**
     * Keeps only the break sound; vanilla also stores the volume, pitch and step, place, hit and
     * fall sounds, which this stub drops.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.breakSound = breakSound;
    }

    private static SoundType of(String name) {
        return new SoundType(1.0F, 1.0F, sound("block." + name + ".break"), sound("block." + name + ".step"), sound("block." + name + ".place"), sound("block." + name + ".hit"), sound("block." + name + ".fall"));
    }

    static SoundEvent sound(String id) {
        ResourceLocation location = new ResourceLocation(id);
        if (SoundEvents.f_276624_ != null && BuiltInRegistries.f_256894_.m_7804_(location)) return BuiltInRegistries.f_256894_.m_7745_(location);
        return BuiltInRegistries.f_256894_.register(location, SoundEvent.m_262824_(location));
    }

    public SoundEvent m_56775_() {
        return breakSound;
    }
}
