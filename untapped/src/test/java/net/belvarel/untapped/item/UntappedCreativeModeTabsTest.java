/*
 * Starts the test world once and checks creative tab contents. The first test fills the KubeJS
 * global map with alienevo_alien_<n> names, rebuilds the transformation tablets tab and checks
 * that it lists code tablets flagged fromCreative, then DNA samples, each carrying an AlienID; the
 * alien entries are removed after each test so they do not reach the other. The second checks the
 * icon and entry count of the mod's own tab and where its spawn eggs and food item sit among
 * vanilla entries.
 */
package net.belvarel.untapped.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import dev.latvian.mods.kubejs.BuiltinKubeJSPlugin;
import net.belvarel.untapped.TestWorld;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's tabs, and its items placed in vanilla tabs by Untapped.addCreative. */
class UntappedCreativeModeTabsTest {
    @BeforeAll
    static void load() {
        TestWorld.start();
    }

    @AfterEach
    void forgetAliens() {
        // Removes every key with the alien prefix after each test, whatever test put it there.
        BuiltinKubeJSPlugin.GLOBAL.keySet().removeIf(k -> k.startsWith("alienevo_alien_"));
    }

    private static List<ItemStack> contents(CreativeModeTab tab) {
        // Copies the keys of the map the tab returns, in that map's order, into a list the tests
        // can index and compare.
        return new ArrayList<>(tab.m_260957_().keySet());
    }

    @Test
    void tabletsAndSamplesAreBuiltFromTheAddonsAliens() {
        // Keys 9, 5 and 300 are read and 301 is not, so too_far must not appear; the bracketed
        // name is expected back as plain heatblast.
        BuiltinKubeJSPlugin.GLOBAL.put("alienevo_alien_9", "Big Chill");
        BuiltinKubeJSPlugin.GLOBAL.put("alienevo_alien_5", "[heatblast]");
        BuiltinKubeJSPlugin.GLOBAL.put("alienevo_alien_300", "diamondhead");
        BuiltinKubeJSPlugin.GLOBAL.put("alienevo_alien_301", "too_far");
        CreativeModeTab tab = UntappedCreativeModeTabs.TRANSFORMATION_TABLETS.get();
        // The tab is rebuilt only after the names are set, so its contents come from them.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(true));

        List<String> ids = new ArrayList<>();
        for (ItemStack stack : contents(tab)) {
            // The first three stacks must be tablets flagged fromCreative and the rest samples
            // without the flag, both groups in one name order.
            Item expected = ids.size() < 3 ? UntappedItems.CODE_TABLET_TRANSFORMATION.get() : UntappedItems.DIGITAL_DNA_SAMPLE.get();
            assertEquals(expected, stack.m_41720_());
            assertEquals(ids.size() < 3, stack.m_41783_().m_128471_("fromCreative"));
            ids.add(stack.m_41783_().m_128461_("AlienID"));
        }
        assertEquals(List.of("diamondhead", "heatblast", "Big Chill", "diamondhead", "heatblast", "Big Chill"), ids,
                "one-word names first, each group in collation order; past 300 never read");
    }

    @Test
    void ownTabAndVanillaTabsHoldTheItems() {
        assertEquals(UntappedItems.PRIMUS_LINK_CIRCUIT.get(), UntappedCreativeModeTabs.ALIENS_UNTAPPED.get().m_40787_().m_41720_());
        // The mod's own tab holds 10 entries.
        assertEquals(10, contents(UntappedCreativeModeTabs.ALIENS_UNTAPPED.get()).size());
        List<Item> eggs = contents(BuiltInRegistries.f_279662_.m_7745_(CreativeModeTabs.f_256731_.m_135782_())).stream().map(ItemStack::m_41720_).toList();
        // Each of the mod's spawn eggs is expected right after a vanilla entry.
        assertEquals(List.of(Items.f_42629_, UntappedItems.VOLATICUS_BIOPSIS_SPAWN_EGG.get(), Items.f_42641_, UntappedItems.BIOTSAVARTIAN_BODY_SPAWN_EGG.get(),
                Items.f_42646_, UntappedItems.ICKTHYPERAMBULOID_SPAWN_EGG.get()), eggs);
        List<Item> food = contents(BuiltInRegistries.f_279662_.m_7745_(CreativeModeTabs.f_256839_.m_135782_())).stream().map(ItemStack::m_41720_).toList();
        // The mod's food item is expected last in that tab, after two vanilla entries.
        assertEquals(List.of(Items.f_42455_, Items.f_42583_, UntappedItems.MERLINISAPIEN_SKIN.get()), food);
    }
}
