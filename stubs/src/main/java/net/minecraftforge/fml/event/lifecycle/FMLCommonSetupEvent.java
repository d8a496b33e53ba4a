// Stand-in for FML's FMLCommonSetupEvent: common setup, fired on each mod bus.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {}
