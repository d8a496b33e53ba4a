/*
 * While the client's m_91288_ entity is a SplixsonClone, these handlers cancel first-person hand
 * rendering and cancel every GUI overlay except four vanilla ones. They are instance methods, so
 * an object of this class must be registered on the Forge bus.
 */
package net.belvarel.untapped.client.events;

import net.belvarel.untapped.entity.AUEntityTypes;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientEvents {
    @SubscribeEvent
    public void onRenderHand(RenderHandEvent event) {
        var mc = Minecraft.m_91087_();
        // This check only reads the entity's type, so any entity of another type leaves the hand
        // visible.
        if (mc.m_91288_().m_6095_() == AUEntityTypes.SPLIXSON_CLONE.get()) {
            event.setCanceled(true);
        }
    }
    @SubscribeEvent
    public void onGuiOverlayRender(RenderGuiOverlayEvent.Pre event) {
        var mc = Minecraft.m_91087_();
        assert (mc.m_91288_() != null);
        if (mc.m_91288_().m_6095_() == AUEntityTypes.SPLIXSON_CLONE.get()) {
            // This is an allowlist by overlay id. Subtitles, title text, debug text and the record
            // overlay stay visible, and any other overlay, such as the hotbar, is cancelled.
            if (!event.getOverlay().id().toString().equals("minecraft:subtitles") &&
                    !event.getOverlay().id().toString().equals("minecraft:title_text") &&
                    !event.getOverlay().id().toString().equals("minecraft:debug_text") &&
                    !event.getOverlay().id().toString().equals("minecraft:record_overlay")) {
                event.setCanceled(true);
            }

        }
    }
}
