/*
 * Declares the mod's items in a Palladium DeferredRegister under the untapped namespace and puts
 * them in creative tabs. ITEMS holds one spawn egg, for VOLATICUS_BIOPSIS. init queues that egg
 * for two tabs: the mod's own aliens_untapped tab and one vanilla tab from CreativeModeTabs.
 */
package net.belvarel.untapped.init;

import net.belvarel.untapped.AliensUntapped;
import net.belvarel.untapped.entity.AUEntityTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.threetag.palladiumcore.registry.CreativeModeTabRegistry;
import net.threetag.palladiumcore.registry.DeferredRegister;
import net.threetag.palladiumcore.registry.RegistrySupplier;

public class ItemInit {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("untapped", Registries.f_256913_);

    public static final RegistrySupplier<SpawnEggItem> VOLATICUS_BIOPSIS_SPAWN_EGG = ITEMS.register("volaticus_biopsis_spawn_egg",
            () -> new ForgeSpawnEggItem(AUEntityTypes.VOLATICUS_BIOPSIS, 0x89EDF6, 0x13899D, props().m_41487_(64)));


    private static Item.Properties props() {
        return new Item.Properties();
    }

    public static void init() {
        // The tab is looked up through a supplier, so the id is only resolved when the supplier
        // runs, not here.
        CreativeModeTabRegistry.addToTab(() -> BuiltInRegistries.f_279662_.m_7745_(AliensUntapped.id("aliens_untapped")), entries -> {
                    entries.add(VOLATICUS_BIOPSIS_SPAWN_EGG.get());
                }
        );

        CreativeModeTabRegistry.addToTab(() -> BuiltInRegistries.f_279662_.m_6246_(CreativeModeTabs.f_256731_), entries -> {
                    // The same egg is added a second time, to a vanilla tab, so it shows in both
                    // tabs.
                    entries.add(VOLATICUS_BIOPSIS_SPAWN_EGG.get());
                }
        );
    }
}
