// Stand-in for net.minecraft.world.scores.Objective: a named scoreboard objective with its criteria and display settings.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Objective {
    private final String name;
    private final ObjectiveCriteria criteria;
    private final Component displayName;
    private final ObjectiveCriteria.RenderType renderType;

    public Objective(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType) {
        this.name = name;
        this.criteria = criteria;
        this.displayName = displayName;
        this.renderType = renderType;
    }

    public ObjectiveCriteria m_83321_() {
        return criteria;
    }
}
