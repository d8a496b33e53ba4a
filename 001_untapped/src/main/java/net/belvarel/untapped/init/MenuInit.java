/*
 * Registers the menu type for the clone's inventory screen in Forge's DeferredRegister under
 * untapped. IForgeMenuType.create wraps SplixsonCloneMenu's buffer constructor, so the client
 * rebuilds the menu from an int entity id read from the extra buffer.
 */
package net.belvarel.untapped.init;

import net.belvarel.untapped.menu.SplixsonCloneMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuInit {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "untapped");

    public static final RegistryObject<MenuType<SplixsonCloneMenu>> SPLIXSONCLONE_MENU = MENU_TYPES.register("splixsonclone_menu", () -> IForgeMenuType.create(SplixsonCloneMenu::new));
}
