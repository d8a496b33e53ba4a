// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SlimeBlock: a bouncy block.
package net.minecraft.world.level.block;

/**
 * Nothing bounces here, unlike Minecraft.
 */
public class SlimeBlock extends Block {
    public SlimeBlock(Properties properties) {
        super(properties);
    }
}
