// Stand-in for Palladium's DataContextType: a typed key into a DataContext.
package net.threetag.palladium.util.context;

import net.minecraft.world.entity.Entity;
import net.threetag.palladium.power.ability.AbilityInstance;

public class DataContextType<T> {
    public static final DataContextType<Entity> ENTITY = new DataContextType<>("entity");
    public static final DataContextType<AbilityInstance> ABILITY = new DataContextType<>("ability");
    public static final DataContextType<Integer> ABILITY_WHEEL_SELECTION = new DataContextType<>("ability_wheel_selection");
    public static final DataContextType<Boolean> ABILITY_WHEEL_DISPLAYED = new DataContextType<>("ability_wheel_displayed");

    private final String name;

    private DataContextType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
