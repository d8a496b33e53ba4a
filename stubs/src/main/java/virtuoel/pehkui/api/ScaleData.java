// Stand-in for Pehkui's ScaleData: an entity's scale of one type. setScale applies at once.
package virtuoel.pehkui.api;

import net.minecraft.world.entity.Entity;

public class ScaleData {
    private float scale = 1.0F;

    ScaleData(Entity entity) {
    }

    public float getScale() {
        return this.scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Ignored, unlike Pehkui.
     */
    public void setScaleTickDelay(int ticks) {
    }
}
