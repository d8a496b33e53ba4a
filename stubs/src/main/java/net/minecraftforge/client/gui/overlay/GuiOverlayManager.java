// Stand-in for Forge's GuiOverlayManager: the HUD overlays in draw order, vanilla first, then those registered.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    static {
        // Vanilla entries here come straight from the enum and draw nothing, while Forge's vanilla
        // overlays draw the real HUD elements.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) OVERLAYS.add(overlay.type());
    }

    public static void register(int index, NamedGuiOverlay overlay) {
        if (findOverlay(overlay.id()) != null) throw new IllegalStateException("Duplicate overlay " + overlay.id());
        if (index < 0) OVERLAYS.add(overlay);
        else OVERLAYS.add(index, overlay);
    }

    public static List<NamedGuiOverlay> getOverlays() {
        return List.copyOf(OVERLAYS);
    }

    public static NamedGuiOverlay findOverlay(ResourceLocation id) {
        return OVERLAYS.stream().filter(overlay -> overlay.id().equals(id)).findFirst().orElse(null);
    }
}
