/*
 * Attaches Palladium entity properties, each with a default, by listening to
 * PalladiumEvents.REGISTER_PROPERTY. init must run for the listener to exist, and the mod
 * constructor calls it. Each registration passes PalladiumPropertyUtil.registerProperty a name, a
 * type tag and a default whose Java type fits that tag. Only the entity's class decides which
 * groups it receives. The SplixsonClone group holds the clone's appearance state: palette, glow
 * and uniform colors, plus uniform, badge and watch state.
 */
package net.belvarel.untapped;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.entity.VolaticusBiopsis;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.entity.CustomProjectile;
import net.threetag.palladium.event.PalladiumEvents;

public class UntappedPalladiumProperties {
    /**
     * The listener runs for every entity handed to REGISTER_PROPERTY and checks several
     * independent groups, so one entity can collect properties from more than one group. A Player
     * or an ArmorStand gets the beam color, the Player/ArmorStand set and the marked/heat pair.
     */
    public static void init() {
        // Registering the listener only stores it. Properties are attached later, each time an
        // entity is handed to this event.
        PalladiumEvents.REGISTER_PROPERTY.register(handler -> {
            // Projectiles and armor stands carry the beam color too, so a projectile fired by a
            // player can hold the value copied from that player. Colors here are six-digit hex
            // strings without "#".
            if (handler.getEntity() instanceof Player || handler.getEntity() instanceof ArmorStand || handler.getEntity() instanceof CustomProjectile) {
                PalladiumPropertyUtil.registerProperty(handler, "oryctini_beam_color", "string", "8de030");
            }
            if (handler.getEntity() instanceof Player || handler.getEntity() instanceof ArmorStand) {
                // All six start at zero, false or the empty string, so an entity that has never
                // used them holds neutral values.
                PalladiumPropertyUtil.registerProperty(handler, "oryctiniEnergy", "integer", 0);
                PalladiumPropertyUtil.registerProperty(handler, "gravityDir", "string", "");
                PalladiumPropertyUtil.registerProperty(handler, "splixsonThrow", "boolean", false);
                PalladiumPropertyUtil.registerProperty(handler, "splixsonCloneAmount", "integer", 0);
                PalladiumPropertyUtil.registerProperty(handler, "spectatingSplixsonClone", "integer", 0);
                PalladiumPropertyUtil.registerProperty(handler, "launchPower", "float", 0F);
            }
            // isAttacking exists only on VolaticusBiopsis entities and defaults to false.
            if (handler.getEntity() instanceof VolaticusBiopsis) {
                PalladiumPropertyUtil.registerProperty(handler, "isAttacking", "boolean", false);
            }
            // Every entity except item entities and custom projectiles gets both flags, set to
            // false. This group therefore also reaches mobs and clones that fall outside the
            // earlier groups.
            if (!(handler.getEntity() instanceof ItemEntity) && !(handler.getEntity() instanceof CustomProjectile)) {
                PalladiumPropertyUtil.registerProperty(handler, "merlinisapienMarked", "boolean", false);
                PalladiumPropertyUtil.registerProperty(handler, "produceBodyHeat", "boolean", false);
            }
            if (handler.getEntity() instanceof SplixsonClone) {
                // ask_task starts as an empty string array and uniform starts as "default". The
                // badge and watch_state entries further down start as "prototype" and "default".
                PalladiumPropertyUtil.registerProperty(handler, "ask_task", "string_array", new String[]{});
                PalladiumPropertyUtil.registerProperty(handler, "uniform", "string", "default");
                // i runs from 1 to 5 and registers one name for each of five prefixes, 25
                // properties in all, each starting at 000000. For example, i = 3 gives
                // splixson_10k_skincolor_palette_1_color_3 and omniverse_tertiary_color_3.
                for (int i = 1; i < 6; i++) {
                    PalladiumPropertyUtil.registerProperty(handler, "splixson_prototype_skincolor_palette_1_color_" + i, "string", "000000");
                    PalladiumPropertyUtil.registerProperty(handler, "splixson_10k_skincolor_palette_1_color_" + i, "string", "000000");
                    PalladiumPropertyUtil.registerProperty(handler, "splixson_default_skincolor_palette_1_color_" + i, "string", "000000");
                    PalladiumPropertyUtil.registerProperty(handler, "splixson_ov_skincolor_palette_1_color_" + i, "string", "000000");
                    PalladiumPropertyUtil.registerProperty(handler, "omniverse_tertiary_color_" + i, "string", "000000");
                }
                // The primary and secondary uniform ramps have five entries each, numbered 1 to 5.
                // The primary ramp ends at 000000 and the secondary ramp starts at ffffff.
                PalladiumPropertyUtil.registerProperty(handler, "uniform_primary_color_1", "string", "3a3333");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_primary_color_2", "string", "2c2828");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_primary_color_3", "string", "232020");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_primary_color_4", "string", "171515");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_primary_color_5", "string", "000000");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_secondary_color_1", "string", "ffffff");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_secondary_color_2", "string", "edf4f4");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_secondary_color_3", "string", "d6dfe1");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_secondary_color_4", "string", "bdc7cf");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_secondary_color_5", "string", "97a2b0");
                // Each glow ramp has four entries, unlike the five-entry palette and uniform
                // ramps. The four variant ramps and the omniverse glow ramp all start from the
                // same four values.
                PalladiumPropertyUtil.registerProperty(handler, "splixson_prototype_glowcolor_1_color_1", "string", "e9e83b");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_prototype_glowcolor_1_color_2", "string", "bfd525");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_prototype_glowcolor_1_color_3", "string", "94c012");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_prototype_glowcolor_1_color_4", "string", "6aac02");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_10k_glowcolor_1_color_1", "string", "e9e83b");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_10k_glowcolor_1_color_2", "string", "bfd525");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_10k_glowcolor_1_color_3", "string", "94c012");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_10k_glowcolor_1_color_4", "string", "6aac02");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_default_glowcolor_1_color_1", "string", "e9e83b");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_default_glowcolor_1_color_2", "string", "bfd525");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_default_glowcolor_1_color_3", "string", "94c012");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_default_glowcolor_1_color_4", "string", "6aac02");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_ov_glowcolor_1_color_1", "string", "e9e83b");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_ov_glowcolor_1_color_2", "string", "bfd525");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_ov_glowcolor_1_color_3", "string", "94c012");
                PalladiumPropertyUtil.registerProperty(handler, "splixson_ov_glowcolor_1_color_4", "string", "6aac02");
                PalladiumPropertyUtil.registerProperty(handler, "omniverse_glow_color_1", "string", "e9e83b");
                PalladiumPropertyUtil.registerProperty(handler, "omniverse_glow_color_2", "string", "bfd525");
                PalladiumPropertyUtil.registerProperty(handler, "omniverse_glow_color_3", "string", "94c012");
                PalladiumPropertyUtil.registerProperty(handler, "omniverse_glow_color_4", "string", "6aac02");
                // The uniform glow ramp has five entries and its own values, starting at ffffff.
                PalladiumPropertyUtil.registerProperty(handler, "uniform_glow_color_1", "string", "ffffff");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_glow_color_2", "string", "eaeaea");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_glow_color_3", "string", "cfcfdd");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_glow_color_4", "string", "b9b7cd");
                PalladiumPropertyUtil.registerProperty(handler, "uniform_glow_color_5", "string", "9f9cb6");
                PalladiumPropertyUtil.registerProperty(handler, "badge", "string", "prototype");
                PalladiumPropertyUtil.registerProperty(handler, "watch_state", "string", "default");
            }
        });
    }
}
