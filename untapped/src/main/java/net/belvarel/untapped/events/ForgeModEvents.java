/*
 * Handles three game-wide events that tie Splixson clones to their owner. Monsters gain a goal to
 * target clones when they join a level, and on every player tick the splixsonCloneAmount property
 * is set to the count of live clones. Damage to a Splixson player or one of its clones is copied
 * to the linked entities through the linked_damage source, which this handler then ignores.
 */
package net.belvarel.untapped.events;

import java.util.List;
import java.util.Objects;

import net.belvarel.untapped.AliensUntapped;
import net.belvarel.untapped.clones.CloneUtil;
import net.belvarel.untapped.entity.SplixsonClone;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladium.util.property.PalladiumProperty;

/**
 * Registers the static handlers below on the game event bus, not the mod loading bus.
 */
@Mod.EventBusSubscriber(modid = AliensUntapped.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeModEvents {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Monster monster) {
            // Adds the goal at priority 2; the true argument makes the monster need line of sight
            // to its target.
            monster.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(monster, SplixsonClone.class, true));
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        EntityPropertyHandler.getHandler(player).ifPresent(handler -> {
            PalladiumProperty splixsonCloneAmount = handler.getPropertyByName("splixsonCloneAmount");

            // The property is written only when it differs from the live count, so an unchanged
            // count causes no write.
            if (CloneUtil.getClones(player).size() != ((Number) Objects.requireNonNull(handler.get(handler.getPropertyByName("splixsonCloneAmount")))).intValue()) {
                handler.set(splixsonCloneAmount, PalladiumProperty.fixValues(splixsonCloneAmount, PalladiumProperty.fixValues(splixsonCloneAmount, CloneUtil.getClones(player).size())));
            }
        });
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {

        if (event.getEntity().m_9236_().m_5776_()) return;

        // The source type is looked up by the key untapped:linked_damage in the level's damage
        // type registry.
        DamageSource linked_damage = new DamageSource(event.getEntity().m_9236_().m_9598_().m_255025_(Registries.f_268580_).m_255043_(ResourceKey.m_135785_(Registries.f_268580_, AliensUntapped.id("linked_damage"))));

        // Damage that was already forwarded between linked entities is not forwarded again
        if (event.getSource().toString().equals(linked_damage.toString()))
            return;

        float damage = event.getAmount();

        // For example, a Splixson player taking 4 damage with 3 clones deals 4 to each clone;
        // those hits arrive as linked_damage and stop at the check above, so the damage is
        // forwarded only once.
        if (event.getEntity() instanceof Player player) {
            if (AbilityUtil.hasPower(player, AliensUntapped.alienId("splixson"))) {

                List<SplixsonClone> allClones = CloneUtil.getClones(event.getEntity());

                AliensUntapped.LOGGER.info("Total entities found: " + allClones.size());

                for (Entity clone : allClones) {
                    AliensUntapped.LOGGER.info("hurt this clone");
                    clone.m_6469_(linked_damage, damage);
                }
            }
        }

        if (event.getEntity() instanceof SplixsonClone splixsonClone) {
            // getClones on a clone returns all of its owner's clones, itself included, so the
            // filter leaves only its siblings.
            List<SplixsonClone> allClones = CloneUtil.getClones(event.getEntity()).stream()
                    .filter(clone -> clone != splixsonClone)
                    .toList();

            AliensUntapped.LOGGER.info("Total entities found: " + allClones.size());

            for (Entity clone : allClones) {
                AliensUntapped.LOGGER.info("hurt this clone");
                clone.m_6469_(linked_damage, damage);
            }

            // Owner lookup can give null, and then only sibling clones share the hit; for example,
            // clone A hit for 5 passes 5 to clones B and C and 5 to its owner.
            LivingEntity owner = splixsonClone.m_269323_();
            if (owner != null) {
                owner.m_6469_(linked_damage, damage);
            }
        }
    }
}
