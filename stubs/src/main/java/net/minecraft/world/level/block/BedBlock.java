// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.BedBlock: a bed (entities bounce on it).
package net.minecraft.world.level.block;

public class BedBlock extends HorizontalDirectionalBlock {
    public BedBlock(Properties properties) {
        super(properties);
    }
}
