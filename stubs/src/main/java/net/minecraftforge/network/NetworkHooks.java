// Stand-in for Forge's NetworkHooks: opens a menu on the server and, for this JVM's client player, its client menu and screen from the extra bytes.
package net.minecraftforge.network;

import java.util.OptionalInt;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().f_46443_) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        OptionalInt windowId = player.m_5893_(containerSupplier);
        if (windowId.isEmpty()) return;
        AbstractContainerMenu menu = player.f_36096_;
        Minecraft mc = Minecraft.m_91087_();
        // Only this JVM's own client player gets a client menu and screen, built in this same
        // call; Forge instead sends the window id and extra bytes to that player's client in a
        // packet.
        if (mc == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(player.m_20148_())) return;
        MenuType<?> type = menu.m_6772_();
        MenuScreens.ScreenConstructor constructor = MenuScreens.SCREENS.get(type);
        if (constructor == null) return;
        Component title = containerSupplier.m_5446_();
        AbstractContainerMenu clientMenu = type.create(windowId.getAsInt(), mc.f_91074_.m_150109_(), extraData);
        mc.f_91074_.f_36096_ = clientMenu;
        mc.m_91152_(constructor.m_96214_(clientMenu, mc.f_91074_.m_150109_(), title));
    }
}
