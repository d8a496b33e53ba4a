// Stand-in for net.minecraft.world.scores.Objective: a scoreboard objective with its criteria.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Objective {
    private final ObjectiveCriteria criteria;

    public Objective(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType) {
        this.criteria = criteria;
    }

    public ObjectiveCriteria m_83321_() {
        return criteria;
    }
}
