// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.TooltipFlag: whether tooltips show advanced and creative details.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = new Default(false, false);

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
    }
}
