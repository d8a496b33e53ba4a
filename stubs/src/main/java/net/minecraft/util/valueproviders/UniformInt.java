// Stand-in for Minecraft 1.20.1's net.minecraft.util.valueproviders.UniformInt: an int drawn uniformly from [min, max].
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt {
    private final int minInclusive;
    private final int maxInclusive;

    private UniformInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformInt m_146622_(int minInclusive, int maxInclusive) {
        // Minecraft's factory does no such check; only its codec rejects max below min.
        if (maxInclusive < minInclusive) throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + minInclusive + ", max_inclusive: " + maxInclusive);
        return new UniformInt(minInclusive, maxInclusive);
    }

    public int m_214085_(RandomSource random) {
        return random.m_216332_(minInclusive, maxInclusive);
    }
}
