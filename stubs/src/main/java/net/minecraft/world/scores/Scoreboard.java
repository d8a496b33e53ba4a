// Stand-in for net.minecraft.world.scores.Scoreboard: objectives by name and each score holder's scores in them.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Objective> objectivesByName = new LinkedHashMap<>();
    private final Map<String, Map<Objective, Score>> playerScores = new HashMap<>();

    public boolean m_83459_(String name) {
        return objectivesByName.containsKey(name);
    }

    public Objective m_83477_(String name) {
        return objectivesByName.get(name);
    }

    /**
     * Keeps objectives only by name; Minecraft also indexes them by criteria and calls
     * onObjectiveAdded.
     */
    public Objective m_83436_(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType) {
        if (objectivesByName.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        Objective objective = new Objective(name, criteria, displayName, renderType);
        objectivesByName.put(name, objective);
        return objective;
    }

    public Score m_83471_(String owner, Objective objective) {
        return playerScores.computeIfAbsent(owner, o -> new HashMap<>()).computeIfAbsent(objective, o -> new Score());
    }
}
