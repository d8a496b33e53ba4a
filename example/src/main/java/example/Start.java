/*
 * Runs in a fixed order: after the client object is made, both mod classes load, the
 * alienevo:crash_site structure is registered before any tick, and one random UUID ties the server
 * player to the client's local player. Forty loop passes then tick the server and the client level
 * in turn. Afterwards it reads the registries and counts, printing registry ids only when their
 * namespace is Untapped.MOD_ID and overlay ids only when it is palladiumcore.
 */
package example;

import java.util.UUID;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.network.PacketHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.fml.ModLoader;
import net.threetag.palladium.Palladium;
import net.threetag.palladium.power.ability.Ability;

/**
 * The host's part: loads Palladium and the mod as Forge does on a client, starts a server level
 * with one player, ticks it for two seconds and prints what the mod registered.
 */
public class Start {
    public static void main(String[] args) {
        Minecraft client = new Minecraft();
        ModLoader.load(true, Palladium.class, Untapped.class);

        MinecraftServer server = new MinecraftServer();
        // The watch addon this mod builds on ships this structure; the player tick looks it up.
        server.m_206579_().m_175515_(Registries.f_256944_).register(new ResourceLocation("alienevo", "crash_site"), new Structure());
        // The same id goes to the ServerPlayer and to the LocalPlayer below, so both sides
        // describe one player.
        UUID id = UUID.randomUUID();
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), id, "Dev");
        server.addPlayer(player);
        // The level is set first because the LocalPlayer constructor is handed client.f_91073_,
        // which would still be unset otherwise.
        client.f_91073_ = new ClientLevel();
        client.f_91074_ = new LocalPlayer(client.f_91073_, id, "Dev");
        client.f_91073_.m_7967_(client.f_91074_);
        for (int tick = 0; tick < 40; tick++) {
            server.tickServer();
            client.f_91073_.m_104804_();
        }

        for (Registry<?> registry : BuiltInRegistries.f_257047_) {
            print(registry.m_123023_().m_135782_().toString(), registry.keySet());
        }
        print("palladium:abilities", Ability.REGISTRY.getIds());
        System.out.println("packets: " + PacketHandler.INSTANCE.getMessageTypes().size());
        System.out.println("entity renderers: " + EntityRenderers.PROVIDERS.size() + ", menu screens: " + MenuScreens.SCREENS.size());
        GuiOverlayManager.getOverlays().stream().filter(o -> o.id().m_135827_().equals("palladiumcore"))
                .forEach(o -> System.out.println("overlay " + o.id()));
        System.out.println("ticked " + player.f_19797_ + " ticks; player at " + player.m_20182_());
    }

    /**
     * Prints one line per id, the registry label and then the id, and drops every id from another
     * namespace; an empty iterable prints nothing.
     */
    private static void print(String registry, Iterable<ResourceLocation> ids) {
        for (ResourceLocation id : ids) {
            if (id.m_135827_().equals(Untapped.MOD_ID)) System.out.println(registry + " " + id);
        }
    }
}
