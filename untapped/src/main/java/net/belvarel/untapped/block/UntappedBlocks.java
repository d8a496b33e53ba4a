/*
 * Registers the mod's blocks under the "untapped" namespace through a Forge deferred register, and
 * gives each block a block item of the same id in UntappedItems.ITEMS. Entries are only suppliers
 * until register hands BLOCKS to the mod event bus. Forge then builds the blocks before the items,
 * so each item's supplier can resolve its block.
 */
package net.belvarel.untapped.block;

import java.util.function.Supplier;

import net.belvarel.untapped.block.custom.DigitalDnaSequencer;
import net.belvarel.untapped.item.UntappedItems;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UntappedBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "untapped");

    /**
     * The supplier runs only when Forge fills the block registry, so a new DigitalDnaSequencer is
     * built then and not when this class loads.
     */
    public static final RegistryObject<Block> DIGITAL_DNA_SEQUENCER = registerBlock("digital_dna_sequencer",
            () -> new DigitalDnaSequencer(BlockBehaviour.Properties.m_284310_().m_60978_(3.5F).m_60955_()));

    /**
     * Each block also gets a block item under the same id, so it can be held and placed.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> registered = BLOCKS.register(name, block);
        // registered.get() is called inside the item supplier, not here, because the block does
        // not exist yet while this line runs.
        UntappedItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    /**
     * Must be given the mod event bus during mod construction, or no block here is ever
     * registered.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
