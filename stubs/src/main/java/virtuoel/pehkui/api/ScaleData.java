// Stand-in for Pehkui's ScaleData: an entity's scale of one type. setScale applies at once.
package virtuoel.pehkui.api;

import java.lang.ref.WeakReference;
import net.minecraft.world.entity.Entity;

public class ScaleData {
    private final WeakReference<Entity> entity;
    private float initialScale = 1.0F;
    private float targetScale = 1.0F;
    private int startTick;
    private int scaleTickDelay = 20;

    ScaleData(Entity entity) {
        this.entity = new WeakReference<>(entity);
    }

    public float getScale() {
        int elapsed = this.entity.get().f_19797_ - this.startTick;
        if (this.scaleTickDelay <= 0 || elapsed >= this.scaleTickDelay) {
            return this.targetScale;
        }
        return this.initialScale + (this.targetScale - this.initialScale) * Math.max(elapsed, 0) / this.scaleTickDelay;
    }

    public void setScale(float scale) {
        this.initialScale = scale;
        this.targetScale = scale;
    }

    public void setScaleTickDelay(int ticks) {
        this.scaleTickDelay = ticks;
    }
}
