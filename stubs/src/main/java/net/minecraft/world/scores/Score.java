// Stand-in for net.minecraft.world.scores.Score: one score holder's value in one objective.
package net.minecraft.world.scores;

public class Score {
    private final Objective objective;
    private int count;

    public Score(Objective objective) {
        this.objective = objective;
    }

    public void m_83393_(int amount) {
        if (objective.m_83321_().m_83621_()) throw new IllegalStateException("Cannot modify read-only score");
        m_83402_(count + amount);
    }

    public int m_83400_() {
        return count;
    }

    public void m_83402_(int value) {
        count = value;
    }
}
