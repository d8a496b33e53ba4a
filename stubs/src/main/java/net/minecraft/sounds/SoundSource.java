// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundSource: the sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Lacks the game's other categories, such as MUSIC and WEATHER.
     */
    BLOCKS("block"), HOSTILE("hostile"),
    NEUTRAL("neutral"), PLAYERS("player");

    private final String name;

    SoundSource(String name) {
        this.name = name;
    }
}
