/*
 * Registers the block entity type for the digital DNA sequencer under the "untapped" namespace
 * through a deferred register. Nothing is created until register hands that register to an event
 * bus.
 */
package net.belvarel.untapped.block.entity;

import net.belvarel.untapped.block.UntappedBlocks;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UntappedBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "untapped");

    /**
     * The supplier runs only when the registry fires, so the sequencer block must be registered by
     * then. The type pairs the entity constructor with that single block and passes null to the
     * final builder call.
     */
    public static final RegistryObject<BlockEntityType<DigitalDnaSequencerEntity>> DIGITAL_DNA_SEQUENCER_BE =
            BLOCK_ENTITIES.register("digital_dna_sequencer_entity", () ->
                    BlockEntityType.Builder.m_155273_(DigitalDnaSequencerEntity::new,
                            new Block[]{UntappedBlocks.DIGITAL_DNA_SEQUENCER.get()}).m_58966_(null));

    /**
     * Call this once on the mod event bus during setup, or DIGITAL_DNA_SEQUENCER_BE has no value
     * to return.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
