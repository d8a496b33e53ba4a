// Stand-in for Forge's IFluidBlock: marks a block that is a fluid.
package net.minecraftforge.fluids;

/**
 * This is empty; Forge's declares getFluid and more.
 */
public interface IFluidBlock {}
