/*
 * Registers the mod's two menu types in a DeferredRegister under the untapped namespace. Each type
 * is built with IForgeMenuType.create, whose factory receives the extra-data buffer and passes it
 * to the menu's buffer constructor; that constructor reads the target entity or block from the
 * buffer.
 */
package net.belvarel.untapped.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuInit {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "untapped");

    public static final RegistryObject<MenuType<SplixsonCloneMenu>> SPLIXSONCLONE_MENU =
            MENU_TYPES.register("splixsonclone_menu", () ->
                    IForgeMenuType.create((id, inventory, data) -> {
                        return new SplixsonCloneMenu(id, inventory, data);
                    }));

    /**
     * DigitalDnaSequencerMenu reads this object with get() in its constructor, so registration
     * must already have run when a sequencer menu is made.
     */
    public static final RegistryObject<MenuType<DigitalDnaSequencerMenu>> DIGITAL_DNA_SEQUENCER_MENU =
            MENU_TYPES.register("digital_dna_sequencer_menu", () ->
                    IForgeMenuType.create((id, inventory, data) -> {
                        return new DigitalDnaSequencerMenu(id, inventory, data);
                    }));

}
