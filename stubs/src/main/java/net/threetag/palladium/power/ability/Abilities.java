// Stand-in for Palladium's Abilities: the ability types Palladium itself registers (those the addon's powers use here).
package net.threetag.palladium.power.ability;

import net.threetag.palladiumcore.registry.DeferredRegister;
import net.threetag.palladiumcore.registry.RegistrySupplier;

public class Abilities {
    public static final DeferredRegister<Ability> ABILITIES = DeferredRegister.create("palladium", Ability.REGISTRY);
    public static final RegistrySupplier<Ability> ANIMATION_TIMER = ABILITIES.register("animation_timer", AnimationTimerAbility::new);
}
