// Stand-in for Palladium's PalladiumKeyMappings: the ability last fired by a left click.
package net.threetag.palladium.client;

import net.threetag.palladium.power.ability.AbilityInstance;

public class PalladiumKeyMappings {
    public static AbilityInstance LEFT_CLICKED_ABILITY;
}
