// Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource: the game's random number source (java.util.Random inside).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        // Here a java.util.Random is wrapped; Minecraft's create returns its own legacy generator
        // instead.
        return new Simple(new Random());
    }

    int m_188503_(int bound);

    boolean m_188499_();

    float m_188501_();

    double m_188500_();

    double m_188583_();

    default int m_216339_(int min, int maxExclusive) {
        return min + m_188503_(maxExclusive - min);
    }

    default int m_216332_(int min, int maxInclusive) {
        return min + m_188503_(maxInclusive - min + 1);
    }

    final class Simple implements RandomSource {
        private final Random random;

        Simple(Random random) {
            this.random = random;
        }

        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        public boolean m_188499_() {
            return random.nextBoolean();
        }

        public float m_188501_() {
            return random.nextFloat();
        }

        public double m_188500_() {
            return random.nextDouble();
        }

        public double m_188583_() {
            return random.nextGaussian();
        }
    }
}
