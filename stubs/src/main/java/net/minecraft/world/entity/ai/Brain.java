// Stand-in for net.minecraft.world.entity.ai.Brain: a living entity's memories (the goal-based mobs here keep none).
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.LivingEntity;

public class Brain<E extends LivingEntity> {
    private final Map<Object, Object> memories = new HashMap<>();

    public void m_276084_() {
        memories.clear();
    }
}
