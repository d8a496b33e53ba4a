// Stand-in for net.minecraft.world.scores.criteria.ObjectiveCriteria: what a scoreboard objective counts.
package net.minecraft.world.scores.criteria;

public class ObjectiveCriteria {
    public static final ObjectiveCriteria f_83588_ = new ObjectiveCriteria("dummy");
    private final boolean readOnly;

    public ObjectiveCriteria(String name) {
        this(name, false);
    }

    protected ObjectiveCriteria(String name, boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean m_83621_() {
        return readOnly;
    }

    public enum RenderType {
        INTEGER
    }
}
