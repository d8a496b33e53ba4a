// Stand-in for Pehkui's ScaleType: one kind of scale, with a ScaleData per entity.
package virtuoel.pehkui.api;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.Entity;

public class ScaleType {
    private final String name;
    private final Map<Entity, ScaleData> data = Collections.synchronizedMap(new WeakHashMap<>());

    ScaleType(String name) {
        this.name = name;
    }

    public ScaleData getScaleData(Entity entity) {
        return this.data.computeIfAbsent(entity, ScaleData::new);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
