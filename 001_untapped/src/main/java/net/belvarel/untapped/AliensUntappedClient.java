/*
 * Binds client rendering for the two custom entity types. Each type gets its renderer, and each
 * model layer location gets the method that builds its layer definition. These handlers are only
 * needed on the client.
 */
package net.belvarel.untapped;

import net.belvarel.untapped.client.model.SplixsonCloneModel;
import net.belvarel.untapped.client.model.VolaticusBiopsisModel;
import net.belvarel.untapped.client.renderer.entity.SplixsonCloneRenderer;
import net.belvarel.untapped.client.renderer.entity.VolaticusBiopsisRenderer;
import net.belvarel.untapped.entity.AUEntityTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation makes Forge subscribe the static methods to the mod bus, and only on the client
 * side.
 */
@Mod.EventBusSubscriber(modid = AliensUntapped.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AliensUntappedClient {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The entity types are read from their registry suppliers when the event fires, not when
        // the class loads.
        event.registerEntityRenderer(AUEntityTypes.SPLIXSON_CLONE.get(), SplixsonCloneRenderer::new);
        event.registerEntityRenderer(AUEntityTypes.VOLATICUS_BIOPSIS.get(), VolaticusBiopsisRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // A renderer looks up its model by MODEL_LAYER, so each location needs a definition
        // registered here.
        event.registerLayerDefinition(SplixsonCloneModel.MODEL_LAYER, SplixsonCloneModel::createBodyLayer);
        event.registerLayerDefinition(VolaticusBiopsisModel.MODEL_LAYER, VolaticusBiopsisModel::createBodyLayer);

    }
}
