/*
 * Keeps static client-side experience values (progress, amount needed for the next level, and
 * level), all zero until set replaces the three together; each getter returns its value as last
 * stored.
 */
package net.belvarel.untapped.client;

public class ClientSplixsonExpData {
    private static float experienceProgress = 0.0F;
    private static int xpNeededForNextLevel = 0;
    private static int experienceLevel = 0;

    public static void set(float expProgress, int xpNext, int level) {
        experienceProgress = expProgress;
        xpNeededForNextLevel = xpNext;
        experienceLevel = level;
    }

    public static float getExperienceProgress() {
        return experienceProgress;
    }

    public static int getXpNeededForNextLevel() {
        return xpNeededForNextLevel;
    }

    public static int getExperienceLevel() {
        return experienceLevel;
    }
}
