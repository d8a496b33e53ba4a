// Stand-in for FML's FMLClientSetupEvent: client setup, fired on each mod bus when a client runs.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {}
