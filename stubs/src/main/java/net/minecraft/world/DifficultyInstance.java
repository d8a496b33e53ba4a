// Stand-in for Minecraft 1.20.1's net.minecraft.world.DifficultyInstance: the local difficulty at a place and time.
package net.minecraft.world;

public class DifficultyInstance {
    /**
     * Nothing here reads this value back, unlike Minecraft's getEffectiveDifficulty.
     */
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.effectiveDifficulty = calculate(base, levelTime, chunkInhabitedTime, moonBrightness);
    }

    private static float calculate(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        if (base == Difficulty.PEACEFUL) return 0.0F;
        boolean hard = base == Difficulty.HARD;
        float f = 0.75F;
        float f1 = Math.max(0.0F, Math.min(((float) levelTime - 72000.0F) / 1440000.0F, 1.0F)) * 0.25F;
        f += f1;
        float f2 = 0.0F;
        f2 += Math.max(0.0F, Math.min(chunkInhabitedTime / 3600000.0F, 1.0F)) * (hard ? 1.0F : 0.75F);
        f2 += Math.max(0.0F, Math.min(moonBrightness * 0.25F, f1));
        if (base == Difficulty.EASY) f2 *= 0.5F;
        f += f2;
        return base.m_19028_() * f;
    }
}
