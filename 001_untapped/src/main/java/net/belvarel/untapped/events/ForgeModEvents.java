/*
 * Listens on the Forge bus for entities joining a level and gives each Monster a
 * NearestAttackableTargetGoal aimed at SplixsonClone, added through m_25352_ to its f_21346_.
 */
package net.belvarel.untapped.events;

import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "untapped", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeModEvents {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Monster monster) {
            // Priority 2 is passed with the goal, and true is its third argument.
            monster.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(monster, SplixsonClone.class, true));
        }
    }
}
