// Stand-in for the Palladium mod (with PalladiumCore's Forge side): gives each entity its properties when it is
// created, runs each living entity's powers every tick, and hands PalladiumCore's attributes to Forge's events.
package net.threetag.palladium;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.ability.Abilities;
import net.threetag.palladium.sound.PalladiumSoundEvents;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladiumcore.forge.PalladiumCoreForge;
import net.threetag.palladiumcore.registry.EntityAttributeRegistry;

@Mod("palladium")
public class Palladium {
    public Palladium() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        PalladiumCoreForge.registerModEventBus("palladium", modBus);
        Abilities.ABILITIES.register();
        PalladiumSoundEvents.SOUNDS.register();
        modBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, EntityAttributeRegistry::onCreation);
        modBus.addListener(EventPriority.NORMAL, false, EntityAttributeModificationEvent.class, EntityAttributeRegistry::onModification);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, EntityEvent.EntityConstructing.class, e -> EntityPropertyHandler.create(e.getEntity()));
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingEvent.LivingTickEvent.class, Palladium::onLivingTick);
    }

    private static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            EntityPropertyHandler.getHandler(event.getEntity()).ifPresent(EntityPropertyHandler::syncFromServer);
        }
        PowerManager.getPowerHandler(event.getEntity()).ifPresent(h -> h.tick());
    }

    // The running server's entity with the same UUID as a client-side one: the source of what Palladium syncs to it.
    public static Entity getServerEntity(Entity clientEntity) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            for (ServerLevel level : server.m_129785_()) {
                Entity entity = level.m_8791_(clientEntity.m_20148_());
                if (entity != null) {
                    return entity;
                }
            }
        }
        return null;
    }
}
