package net.belvarel.untapped.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvarel.untapped.TestWorld;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import org.junit.jupiter.api.Test;

/**
 * Drop assist: UntappedAttributes.init() puts drop_assist and slipperiness on the player type.
 * The pull itself is EntityMixin.move (injected at the tail of Entity.move), which only a mixin joins:
 * for a living entity with drop_assist above 0 that is falling, not on the ground and not in fluid, it
 * sets the vertical motion to -i for the first ledge i blocks down (i below the value + 1) and resets
 * the fall distance; liquids, slime blocks and beds are left alone. Not applied here.
 */
class UntappedAttributesTest {
    @Test
    void playersCarryDropAssistAndSlipperinessAtZero() {
        TestWorld w = TestWorld.start();
        AttributeMap map = w.player.m_21204_();
        assertTrue(map.m_22171_(UntappedAttributes.DROP_ASSIST.get()));
        // A base of 0 means no pull by default, since the pull needs drop_assist above 0.
        assertEquals(0.0, map.m_22181_(UntappedAttributes.DROP_ASSIST.get()));
        assertTrue(map.m_22171_(UntappedAttributes.SLIPPERINESS.get()));
        // Only the player type carries these attributes. A clone's attribute map lacks
        // drop_assist.
        assertFalse(new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level).m_21204_().m_22171_(UntappedAttributes.DROP_ASSIST.get()));
    }
}
