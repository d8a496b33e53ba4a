/*
 * Loads the mod once in a test world, then checks what loading left behind. The register check
 * counts ids in the mod's namespace in each registry, plus Palladium's ability registry. The
 * binding check covers the packet channel's message types, the menu screens, the entity renderers
 * and the HUD overlays.
 */
package net.belvarel.untapped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import net.belvarel.untapped.block.UntappedBlocks;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.menu.MenuInit;
import net.belvarel.untapped.network.PacketHandler;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.threetag.palladium.power.ability.Ability;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The host loads the mod; every register holds its ids, the channel its packets, the client its bindings. */
class UntappedLoadTest {
    @BeforeAll
    static void load() {
        // Because the method is static and runs once before any test, both tests see the same
        // registries filled by a single load.
        TestWorld.start();
    }

    private static long count(Registry<?> registry) {
        // Only ids whose namespace equals MOD_ID are counted, so entries from the game or other
        // mods in the same registry do not change the totals.
        return registry.keySet().stream().filter(id -> id.m_135827_().equals(Untapped.MOD_ID)).count();
    }

    @Test
    void everyRegisterHoldsItsIds() {
        // Changing any registered object changes one of these counts, so add or remove the
        // matching entry here with it.
        assertEquals(13, count(BuiltInRegistries.f_257033_), "items, with the sequencer's block item");
        assertEquals(1, count(BuiltInRegistries.f_256975_));
        assertEquals(1, count(BuiltInRegistries.f_257049_));
        assertEquals(5, count(BuiltInRegistries.f_256780_));
        assertEquals(2, count(BuiltInRegistries.f_256818_));
        assertEquals(5, count(BuiltInRegistries.f_256974_));
        assertEquals(2, count(BuiltInRegistries.f_256980_));
        assertEquals(17, count(BuiltInRegistries.f_256894_));
        assertEquals(2, count(BuiltInRegistries.f_256951_));
        assertEquals(2, count(BuiltInRegistries.f_279662_));
        assertEquals(19, Ability.REGISTRY.getIds().stream().filter(id -> id.m_135827_().equals(Untapped.MOD_ID)).count());
        assertNotNull(BuiltInRegistries.f_257033_.m_7745_(Untapped.id("digital_dna_sequencer")));
        // The sequencer id must resolve in both the item and block registries, and the block entry
        // must be the same object as the mod's own holder.
        assertEquals(UntappedBlocks.DIGITAL_DNA_SEQUENCER.get(), BuiltInRegistries.f_256975_.m_7745_(Untapped.id("digital_dna_sequencer")));
    }

    @Test
    void channelScreensRenderersAndOverlaysAreBound() {
        // Ten is the number of message types registered on the channel, and adding a packet means
        // raising it.
        assertEquals(10, PacketHandler.INSTANCE.getMessageTypes().size());
        assertNotNull(MenuScreens.SCREENS.get(MenuInit.SPLIXSONCLONE_MENU.get()));
        assertNotNull(MenuScreens.SCREENS.get(MenuInit.DIGITAL_DNA_SEQUENCER_MENU.get()));
        for (var type : Set.of(ModEntities.SPLIXSON_CLONE, ModEntities.VOLATICUS_BIOPSIS, ModEntities.ICKTHYPERAMBULOID, ModEntities.BIOTSAVARTIAN_BODY, ModEntities.FOOTBALL)) {
            // The entity id is the failure message, so a missing renderer names its entity type.
            assertNotNull(EntityRenderers.PROVIDERS.get(type.get()), type.getId().toString());
        }
        Set<String> overlays = GuiOverlayManager.getOverlays().stream().map(o -> o.id().toString()).collect(Collectors.toSet());
        for (String id : new String[]{"sensory_share_menu", "throw_meter", "ask", "sensory_share"}) {
            // Each overlay must be registered under the "palladiumcore" namespace with the
            // "untapped/" path prefix.
            assertTrue(overlays.contains("palladiumcore:untapped/" + id), id);
        }
    }
}
