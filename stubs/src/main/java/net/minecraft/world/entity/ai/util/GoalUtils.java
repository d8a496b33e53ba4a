// Stand-in for net.minecraft.world.entity.ai.util.GoalUtils: goal helper checks.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;

public class GoalUtils {
    public static boolean m_26894_(Mob mob) {
        return mob.m_21573_() instanceof GroundPathNavigation;
    }
}
