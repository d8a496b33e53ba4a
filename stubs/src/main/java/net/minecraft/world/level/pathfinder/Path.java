// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.Path: the nodes to walk to a target and how far along the walk is.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

import java.util.List;

public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private int nextNodeIndex;

    /**
     * Vanilla stores the reached flag; this stub ignores it.
     */
    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
    }

    public void m_77374_() {
        ++nextNodeIndex;
    }

    public boolean m_77392_() {
        return nextNodeIndex >= nodes.size();
    }

    public BlockPos m_77401_() {
        return nodes.get(nextNodeIndex).m_77288_();
    }
}
