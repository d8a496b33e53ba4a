// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTabs: the vanilla tabs the mod adds to, registered with their vanilla items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    /**
     * These tabs hold only the two or three items listed, fewer than vanilla's, and are registered
     * on class load.
     */
    public static final ResourceKey<CreativeModeTab> f_256839_ = register("food_and_drinks", CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.foodAndDrink")).m_257737_(() -> new ItemStack(Items.f_42583_))
            .m_257501_((parameters, output) -> {
                output.m_246326_(Items.f_42455_);
                output.m_246326_(Items.f_42583_);
            }).m_257652_());
    public static final ResourceKey<CreativeModeTab> f_256731_ = register("spawn_eggs", CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.spawnEggs")).m_257737_(() -> new ItemStack(Items.f_42629_))
            .m_257501_((parameters, output) -> {
                output.m_246326_(Items.f_42629_);
                output.m_246326_(Items.f_42641_);
                output.m_246326_(Items.f_42646_);
            }).m_257652_());

    private static ResourceKey<CreativeModeTab> register(String id, CreativeModeTab tab) {
        ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(id));
        BuiltInRegistries.f_279662_.register(key.m_135782_(), tab);
        return key;
    }
}
