// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.StructureManager: the structures placed in one level, found by position.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    /**
     * Starts exist only once added through addStructureStart, which vanilla lacks; vanilla gets
     * them from the level's chunk structure references.
     */
    public StructureStart addStructureStart(Structure structure, BoundingBox box) {
        StructureStart start = new StructureStart(structure, box);
        starts.add(start);
        return start;
    }

    public StructureStart m_220494_(BlockPos pos, Structure structure) {
        for (StructureStart start : starts) {
            if (start.m_226861_() == structure && start.m_73601_().m_71051_(pos)) return start;
        }
        return StructureStart.f_73561_;
    }
}
