// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.MenuType: a registered kind of menu and the factory that builds it (Forge: from extra bytes too).
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> implements net.minecraftforge.common.extensions.IForgeMenuType<T> {
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T m_39994_(int windowId, net.minecraft.world.entity.player.Inventory inv);
    }

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    public T m_39985_(int windowId, net.minecraft.world.entity.player.Inventory inv) {
        return constructor.m_39994_(windowId, inv);
    }

    @Override
    public T create(int windowId, net.minecraft.world.entity.player.Inventory inv, net.minecraft.network.FriendlyByteBuf extraData) {
        return constructor instanceof net.minecraftforge.network.IContainerFactory<T> f ? f.create(windowId, inv, extraData) : m_39985_(windowId, inv);
    }
}
