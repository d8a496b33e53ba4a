// Stand-in for Palladium's AbilityDescription: the text shown for an ability while locked and once unlocked.
package net.threetag.palladium.power.ability;

import net.minecraft.network.chat.Component;

public class AbilityDescription {
    private final Component locked;
    private final Component unlocked;

    public AbilityDescription(Component locked, Component unlocked) {
        this.locked = locked;
        this.unlocked = unlocked;
    }

    public Component get(boolean unlocked) {
        return unlocked ? this.unlocked : this.locked;
    }
}
