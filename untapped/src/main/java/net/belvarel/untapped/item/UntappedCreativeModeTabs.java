/*
 * Defines two creative tabs through one deferred register. The first shows a fixed list of the
 * mod's items, one block and three spawn eggs. The second is built when its display lambda runs,
 * from KubeJS global values keyed alienevo_alien_1 to alienevo_alien_300. Each global found
 * becomes an AlienId, and the list is sorted. Each entry then yields a transformation tablet stack
 * and a digital DNA sample stack, both carrying the alien name in NBT under AlienID. Neither tab
 * exists unless register is called with the mod event bus.
 */
package net.belvarel.untapped.item;

import dev.latvian.mods.kubejs.BuiltinKubeJSPlugin;

import java.text.Collator;
import java.util.ArrayList;

import net.belvarel.untapped.block.UntappedBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class UntappedCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "untapped");

    /**
     * Attaches the register to the bus. Until this runs, the tab suppliers below never execute and
     * the RegistryObject fields stay empty.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }

    /**
     * Entries appear in the order the output calls are written. Items are fetched with get()
     * inside the lambda, so the lookups wait until the tab is displayed, after item registration.
     */
    public static final RegistryObject<CreativeModeTab> ALIENS_UNTAPPED = CREATIVE_MODE_TABS.register("aliens_untapped", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(UntappedItems.PRIMUS_LINK_CIRCUIT.get()))
            .m_257941_(Component.m_237115_("itemGroup.untapped.aliens_untapped"))
            .m_257501_(((displayParameters, output) -> {
                output.m_246326_(UntappedItems.TRANSFORMATION_KEY.get());
                output.m_246326_(UntappedItems.BLANK_CODE_TABLET.get());
                output.m_246326_(UntappedItems.BROKEN_CODE_TABLET.get());
                output.m_246326_(UntappedItems.PRIMUS_LINK_CIRCUIT.get());
                output.m_246326_(UntappedItems.MERLINISAPIEN_SKIN.get());
                output.m_246326_(UntappedItems.FOOTBALL.get());
                output.m_246326_(UntappedBlocks.DIGITAL_DNA_SEQUENCER.get());
                output.m_246326_(UntappedItems.VOLATICUS_BIOPSIS_SPAWN_EGG.get());
                output.m_246326_(UntappedItems.ICKTHYPERAMBULOID_SPAWN_EGG.get());
                output.m_246326_(UntappedItems.BIOTSAVARTIAN_BODY_SPAWN_EGG.get());
            }))
            .m_257652_());


    // Alien entry used to sort the contents of the transformation tablets tab below
    private static class AlienId {
        String name;
        int id;
        /**
         * 0 when the lowercased name starts with its own last word, else 1. Entries with 0 sort
         * first.
         */
        int score;

        AlienId(String name, int id, int score) {
            this.name = name;
            this.id = id;
            this.score = score;
        }
    }

    public static final RegistryObject<CreativeModeTab> TRANSFORMATION_TABLETS = CREATIVE_MODE_TABS.register("transformation_tablets", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(UntappedItems.CODE_TABLET_TRANSFORMATION.get()))
            .m_257941_(Component.m_237115_("itemGroup.untapped.transformation_tablets"))
            .m_257501_(((displayParameters, output) -> {
                // The list is created inside the display lambda, so it is rebuilt from the current
                // globals each time the lambda runs.
                ArrayList<AlienId> aliens = new ArrayList<>();

                // Indices are probed one by one from 1 to 300, and missing ones are skipped, so
                // gaps are allowed. A global at index 301 or above is never listed.
                for (int i = 1; i <= 300; i++) {
                    Object alienInfo = BuiltinKubeJSPlugin.GLOBAL.get("alienevo_alien_" + i);
                    if (alienInfo == null) continue;

                    // The value's string form has its square brackets removed, so "[alpha beta]"
                    // becomes "alpha beta".
                    String alienName = alienInfo.toString().replace("[", "").replace("]", "");
                    // Takes the last space-separated token, lowercased: "alpha beta" gives "beta".
                    // A one-word name gives itself, so it always scores 0 below.
                    String lastWord = alienName.split(" ")[alienName.split(" ").length - 1].toLowerCase();
                    if (BuiltinKubeJSPlugin.GLOBAL.containsKey("alienevo_alien_" + i)) {
                        // "alpha beta" does not start with "beta", so it scores 1. "alpha" starts
                        // with "alpha", so it scores 0.
                        aliens.add(new AlienId(alienName, i, (alienName.toLowerCase().startsWith(lastWord)) ? 0 : 1));
                    }
                }

                // Orders by score first (0 before 1), then by Collator order for the default
                // locale, so names within a score group follow locale rules rather than raw char
                // codes.
                aliens.sort((first, second) -> {
                    if (first.score != second.score) return first.score - second.score;
                    return Collator.getInstance().compare(first.name, second.name);
                });

                // All tablets are emitted before any DNA sample, and both loops walk the same
                // sorted list, so the two groups share one order.
                aliens.forEach(alien -> {
                    ItemStack codeTablet = new ItemStack(UntappedItems.CODE_TABLET_TRANSFORMATION.get());
                    CompoundTag codeTabletTag = codeTablet.m_41784_();

                    codeTabletTag.m_128359_("AlienID", alien.name);
                    // CodeTabletTransformationItem adds its green tooltip line only when both
                    // fromCreative and AlienID are present, so this flag is what makes tab-made
                    // tablets show their name.
                    codeTabletTag.m_128379_("fromCreative", true);

                    codeTablet.m_41751_(codeTabletTag);
                    output.m_246342_(codeTablet);
                });

                // Add Digital DNA Samples
                aliens.forEach(alien -> {
                    // No fromCreative flag is set here, because DigitalDnaSampleItem checks only
                    // for AlienID.
                    ItemStack dnaSample = new ItemStack(UntappedItems.DIGITAL_DNA_SAMPLE.get());
                    CompoundTag dnaSampleTag = dnaSample.m_41784_();

                    dnaSampleTag.m_128359_("AlienID", alien.name);

                    dnaSample.m_41751_(dnaSampleTag);
                    output.m_246342_(dnaSample);
                });
            }))
            .m_257652_());
}
