/*
 * Checks which named Palladium properties each entity kind starts with and their default values,
 * read through PalladiumPropertyUtil.getValue. Players and armour stands share one expected set.
 * Splixson clones, drones and item entities each carry only their own, and a name an entity lacks
 * reads back as null.
 */
package net.belvarel.untapped;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.entity.VolaticusBiopsis;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;

/** Each kind of entity gets its named Palladium properties with their defaults when it is made. */
class UntappedPalladiumPropertiesTest {
    /**
     * A LinkedHashMap keeps the properties in insertion order, so failures show up in the order
     * listed. The boxed types matter: assertEquals on objects compares with equals, so launchPower
     * must be 0F (a Float) and would not match an Integer 0.
     */
    private static final Map<String, Object> PLAYER_SET = new LinkedHashMap<>();

    static {
        PLAYER_SET.put("oryctini_beam_color", "8de030");
        PLAYER_SET.put("oryctiniEnergy", 0);
        PLAYER_SET.put("gravityDir", "");
        PLAYER_SET.put("splixsonThrow", false);
        PLAYER_SET.put("splixsonCloneAmount", 0);
        PLAYER_SET.put("spectatingSplixsonClone", 0);
        PLAYER_SET.put("launchPower", 0F);
        PLAYER_SET.put("merlinisapienMarked", false);
        PLAYER_SET.put("produceBodyHeat", false);
    }

    private static Object value(Entity entity, String name) {
        return PalladiumPropertyUtil.getValue(entity, name);
    }

    @Test
    void playersAndArmourStandsGetTheirPropertiesWithDefaults() {
        TestWorld w = TestWorld.start();
        ArmorStand stand = EntityType.f_20529_.m_20615_(w.level);
        for (Entity entity : new Entity[]{w.player, stand}) {
            PLAYER_SET.forEach((name, expected) -> assertEquals(expected, value(entity, name), name));
            // uniform belongs to clones, so on players and armour stands it reads as null.
            assertNull(value(entity, "uniform"));
        }
    }

    @Test
    void clonesDronesAndItemsGetOnlyTheirOwn() {
        TestWorld w = TestWorld.start();
        SplixsonClone clone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
        // A clone's task queue starts as an empty String array, not null.
        assertArrayEquals(new String[0], (String[]) value(clone, "ask_task"));
        assertEquals("default", value(clone, "uniform"));
        assertEquals("000000", value(clone, "splixson_ov_skincolor_palette_1_color_5"));
        // The skin palette ends at colour 5, so colour 6 is not registered.
        assertNull(value(clone, "splixson_ov_skincolor_palette_1_color_6"));
        assertEquals("3a3333", value(clone, "uniform_primary_color_1"));
        assertEquals("6aac02", value(clone, "splixson_10k_glowcolor_1_color_4"));
        assertEquals("prototype", value(clone, "badge"));
        assertEquals("default", value(clone, "watch_state"));
        assertEquals(false, value(clone, "merlinisapienMarked"));
        // Clones share merlinisapienMarked with players but not the beam colour.
        assertNull(value(clone, "oryctini_beam_color"));

        VolaticusBiopsis drone = ModEntities.VOLATICUS_BIOPSIS.get().m_20615_(w.level);
        assertEquals(false, value(drone, "isAttacking"));
        assertEquals(false, value(drone, "produceBodyHeat"));
        assertNull(value(drone, "splixsonCloneAmount"));
        // isAttacking is the drone's alone, so the clone reads null, just as the drone reads null
        // for the player's splixsonCloneAmount.
        assertNull(value(clone, "isAttacking"));

        ItemEntity item = EntityType.f_20461_.m_20615_(w.level);
        // Plain item entities get none of the mod's properties.
        assertNull(value(item, "merlinisapienMarked"));
    }
}
