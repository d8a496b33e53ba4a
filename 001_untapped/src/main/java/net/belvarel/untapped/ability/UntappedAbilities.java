/*
 * A deferred Palladium registry of abilities in the mod's namespace with one entry,
 * spectate_entity. AliensUntapped.init registers it. Its single SpectateEntityAbility instance is
 * shared by every user.
 */
package net.belvarel.untapped.ability;

import net.belvarel.untapped.AliensUntapped;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladiumcore.registry.DeferredRegister;
import net.threetag.palladiumcore.registry.RegistrySupplier;

public class UntappedAbilities {
    public static final DeferredRegister<Ability> ABILITIES = DeferredRegister.create(AliensUntapped.MOD_ID, Ability.REGISTRY);

    public static final RegistrySupplier<Ability> SPECTATE_ENTITY = ABILITIES.register("spectate_entity", SpectateEntityAbility::new);

}
