// Stand-in for net.minecraft.world.scores.Score: one score holder's value in one objective.
package net.minecraft.world.scores;

public class Score {
    private int count;

    public void m_83393_(int amount) {
        m_83402_(count + amount);
    }

    public int m_83400_() {
        return count;
    }

    public void m_83402_(int value) {
        count = value;
    }
}
