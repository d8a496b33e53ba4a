/*
 * Adds Palladium entity properties with their defaults, choosing them by the type of the entity
 * whose property handler fires the event. One listener on REGISTER_PROPERTY does all the work. The
 * type checks are separate ifs, so an entity can get more than one group. Every property goes
 * through the shared registerProperty helper with a name, a type string and a default that matches
 * that type. The spectate ability reads one of the six-digit colour strings as a hex colour for
 * its messages.
 */
package net.belvarel.untapped;

import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.entity.VolaticusBiopsis;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.entity.CustomProjectile;
import net.threetag.palladium.event.PalladiumEvents;

import static net.belvarel.cardinal.util.PalladiumPropertyUtil.registerProperty;

public class UntappedPalladiumProperties {
    /**
     * Only adds the listener. The registrations below run inside it each time the event fires for
     * a handler, so this call registers no property by itself.
     */
    public static void init() {
        PalladiumEvents.REGISTER_PROPERTY.register(handler -> {
            // Players and armor stands share this group, so spectatingSplixsonClone and the rest
            // exist on armor stands too, with the same defaults.
            if (handler.getEntity() instanceof Player || handler.getEntity() instanceof ArmorStand) {
                registerProperty(handler, "oryctiniEnergy", "integer", 0);
                registerProperty(handler, "oryctini_beam_color", "string", "8de030");
                registerProperty(handler, "gravityDir", "string", "");
                registerProperty(handler, "splixsonThrow", "boolean", false);
                registerProperty(handler, "splixsonCloneAmount", "integer", 0);
                // Holds the spectate selection. 0 means the player itself and k means the k-th
                // clone in the list from CloneUtil.getClones, so valid values run from 0 to the
                // clone count.
                registerProperty(handler, "spectatingSplixsonClone", "integer", 0);

                registerProperty(handler, "launchPower", "float", 0f);
            }
            if (handler.getEntity() instanceof VolaticusBiopsis) {
                registerProperty(handler, "isAttacking", "boolean", false);
            }
            // A negative test: every entity except items and custom projectiles gets these two
            // flags, on top of any other group it matches.
            if (!(handler.getEntity() instanceof ItemEntity) && !(handler.getEntity() instanceof CustomProjectile)) {
                registerProperty(handler, "merlinisapienMarked", "boolean", false);
                registerProperty(handler, "produceBodyHeat", "boolean", false);
            }
            if (handler.getEntity() instanceof SplixsonClone) {
                // Starts as an empty array, so a fresh clone has no ask_task entries.
                registerProperty(handler, "ask_task", "string_array", new String[0]);
                // The spectate ability builds the key "splixson_" + uniform +
                // "_glowcolor_1_color_2" from this value, so the default "default" selects
                // splixson_default_glowcolor_1_color_2.
                registerProperty(handler, "uniform", "string", "default");
                // Runs for i = 1 to 5. That gives five properties for each of the five prefixes,
                // 25 in all, each defaulting to "000000". For example, i = 3 adds
                // splixson_ov_skincolor_palette_1_color_3.
                for(int i = 1; i < 6; i++) {
                    registerProperty(handler, "splixson_prototype_skincolor_palette_1_color_" + i, "string", "000000");
                    registerProperty(handler, "splixson_10K_skincolor_palette_1_color_" + i, "string", "000000");
                    registerProperty(handler, "splixson_default_skincolor_palette_1_color_" + i, "string", "000000");
                    registerProperty(handler, "splixson_ov_skincolor_palette_1_color_" + i, "string", "000000");
                    registerProperty(handler, "omniverse_tertiary_color_" + i, "string", "000000");
                }

                registerProperty(handler, "uniform_primary_color_1", "string", "3a3333");
                registerProperty(handler, "uniform_primary_color_2", "string", "2c2828");
                registerProperty(handler, "uniform_primary_color_3", "string", "232020");
                registerProperty(handler, "uniform_primary_color_4", "string", "171515");
                registerProperty(handler, "uniform_primary_color_5", "string", "000000");
                registerProperty(handler, "uniform_secondary_color_1", "string", "ffffff");
                registerProperty(handler, "uniform_secondary_color_2", "string", "edf4f4");
                registerProperty(handler, "uniform_secondary_color_3", "string", "d6dfe1");
                registerProperty(handler, "uniform_secondary_color_4", "string", "bdc7cf");
                registerProperty(handler, "uniform_secondary_color_5", "string", "97a2b0");

                // Each glow set below has four entries with the same defaults, across the
                // prototype, 10k, default and ov variants and the omniverse set. The uniform glow
                // set has five.
                registerProperty(handler, "splixson_prototype_glowcolor_1_color_1", "string", "e9e83b");
                registerProperty(handler, "splixson_prototype_glowcolor_1_color_2", "string", "bfd525");
                registerProperty(handler, "splixson_prototype_glowcolor_1_color_3", "string", "94c012");
                registerProperty(handler, "splixson_prototype_glowcolor_1_color_4", "string", "6aac02");

                registerProperty(handler, "splixson_10k_glowcolor_1_color_1", "string", "e9e83b");
                registerProperty(handler, "splixson_10k_glowcolor_1_color_2", "string", "bfd525");
                registerProperty(handler, "splixson_10k_glowcolor_1_color_3", "string", "94c012");
                registerProperty(handler, "splixson_10k_glowcolor_1_color_4", "string", "6aac02");

                registerProperty(handler, "splixson_default_glowcolor_1_color_1", "string", "e9e83b");
                registerProperty(handler, "splixson_default_glowcolor_1_color_2", "string", "bfd525");
                registerProperty(handler, "splixson_default_glowcolor_1_color_3", "string", "94c012");
                registerProperty(handler, "splixson_default_glowcolor_1_color_4", "string", "6aac02");

                registerProperty(handler, "splixson_ov_glowcolor_1_color_1", "string", "e9e83b");
                registerProperty(handler, "splixson_ov_glowcolor_1_color_2", "string", "bfd525");
                registerProperty(handler, "splixson_ov_glowcolor_1_color_3", "string", "94c012");
                registerProperty(handler, "splixson_ov_glowcolor_1_color_4", "string", "6aac02");

                registerProperty(handler, "omniverse_glow_color_1", "string", "e9e83b");
                registerProperty(handler, "omniverse_glow_color_2", "string", "bfd525");
                registerProperty(handler, "omniverse_glow_color_3", "string", "94c012");
                registerProperty(handler, "omniverse_glow_color_4", "string", "6aac02");

                registerProperty(handler, "uniform_glow_color_1", "string", "ffffff");
                registerProperty(handler, "uniform_glow_color_2", "string", "eaeaea");
                registerProperty(handler, "uniform_glow_color_3", "string", "cfcfdd");
                registerProperty(handler, "uniform_glow_color_4", "string", "b9b7cd");
                registerProperty(handler, "uniform_glow_color_5", "string", "9f9cb6");

                registerProperty(handler, "badge", "string", "prototype");

                registerProperty(handler, "watch_state", "string", "default");
            }
        });
    }
}
