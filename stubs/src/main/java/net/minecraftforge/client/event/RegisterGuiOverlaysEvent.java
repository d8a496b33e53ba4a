// Stand-in for Forge's RegisterGuiOverlaysEvent: adds HUD overlays under the registering mod's namespace.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final String namespace;

    // The namespace is the mod whose bus fires the event (Forge takes it from the loading context).
    public RegisterGuiOverlaysEvent(String namespace) {
        this.namespace = namespace;
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        GuiOverlayManager.register(-1, new NamedGuiOverlay(new ResourceLocation(namespace, id), overlay));
    }
}
