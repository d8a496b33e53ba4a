// Stand-in for net.minecraft.world.entity.AnimationState: when a client-side animation started and how long it has run.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void m_216977_(int tickCount) {
        lastTime = (long) tickCount * 1000L / 20L;
        accumulatedTime = 0L;
    }

    public void m_216982_(int tickCount) {
        if (!m_216984_()) m_216977_(tickCount);
    }

    public void m_246184_(boolean condition, int tickCount) {
        if (condition) m_216982_(tickCount);
        else m_216973_();
    }

    public void m_216973_() {
        lastTime = Long.MAX_VALUE;
    }

    public void m_216979_(Consumer<AnimationState> action) {
        if (m_216984_()) action.accept(this);
    }

    public void m_216974_(float ageInTicks, float speed) {
        if (m_216984_()) {
            long now = (long) (ageInTicks * 50.0F);
            accumulatedTime += (long) ((float) (now - lastTime) * speed);
            lastTime = now;
        }
    }

    public long m_216981_() {
        return accumulatedTime;
    }

    public boolean m_216984_() {
        return lastTime != Long.MAX_VALUE;
    }
}
