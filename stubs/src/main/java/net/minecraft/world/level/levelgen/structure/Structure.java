// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.Structure: a kind of structure (data registry entry).
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
