// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag: one value of the NBT tree.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
