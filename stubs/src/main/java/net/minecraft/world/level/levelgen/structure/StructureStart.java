// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.StructureStart: one placed structure and its bounds.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
    public static final StructureStart f_73561_ = new StructureStart(null, null);
    private final Structure structure;
    private final BoundingBox boundingBox;

    public StructureStart(Structure structure, BoundingBox boundingBox) {
        this.structure = structure;
        this.boundingBox = boundingBox;
    }

    /**
     * True for any non-null structure; Minecraft instead checks that the start has pieces.
     */
    public boolean m_73603_() {
        return structure != null;
    }

    public BoundingBox m_73601_() {
        if (boundingBox == null) throw new IllegalStateException("Invalid structure start has no bounding box");
        return boundingBox;
    }

    public Structure m_226861_() {
        return structure;
    }
}
