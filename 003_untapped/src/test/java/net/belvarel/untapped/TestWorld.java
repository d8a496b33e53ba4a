package net.belvarel.untapped;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModLoader;
import net.threetag.palladium.Palladium;

/**
 * Loads Palladium and the mod once for the whole test run, as the example does: a client exists,
 * so the client-only subscribers, renderers, screens and overlays are bound too.
 */
public final class TestWorld {
    static {
        new Minecraft();
        ModLoader.load(true, Palladium.class, Untapped.class);
    }

    private TestWorld() {
    }

    public static void loadMod() {
    }
}
