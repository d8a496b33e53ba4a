/*
 * Builds stacks of the transformation code tablet and the digital DNA sample, with an optional
 * AlienID string and an optional fromCreative flag, then reads each stack's tooltip. The tooltip
 * helper builds and reads the stack, and assertLine checks its result: either the item name plus
 * exactly one green line naming the alien, or the name alone.
 */
package net.belvarel.untapped.item.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.item.UntappedItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** Code tablets from the creative tab and DNA samples name their alien in the tooltip. */
class ItemTooltipTest {
    /**
     * A null alienId writes no AlienID entry and a false fromCreative writes no flag, so one
     * helper covers blank, plain and creative stacks.
     */
    private static List<Component> tooltip(Item item, String alienId, boolean fromCreative) {
        ItemStack stack = new ItemStack(item);
        if (alienId != null) stack.m_41784_().m_128359_("AlienID", alienId);
        if (fromCreative) stack.m_41784_().m_128379_("fromCreative", true);
        return stack.m_41651_(null, TooltipFlag.f_256752_);
    }

    /**
     * Index 0 is the item name, so the alien line must be index 1, and its colour must match
     * ChatFormatting.GREEN.
     */
    private static void assertLine(String text, List<Component> tooltip) {
        assertEquals(2, tooltip.size(), "the name and one line");
        assertEquals(text, tooltip.get(1).getString());
        assertEquals(ChatFormatting.GREEN.m_126665_(), tooltip.get(1).m_7383_().m_131135_().m_131265_());
    }

    @Test
    void tabletsAndSamplesNameTheirAlien() {
        TestWorld.start();
        Item tablet = UntappedItems.CODE_TABLET_TRANSFORMATION.get();
        Item sample = UntappedItems.DIGITAL_DNA_SAMPLE.get();
        // A tablet shows the raw id, but a sample turns it into a title:
        // "alienevo_aliens:big_chill" becomes "Big Chill", and a bare "heatblast" with no
        // namespace still becomes "Heatblast".
        assertLine("alienevo_aliens:big_chill", tooltip(tablet, "alienevo_aliens:big_chill", true));
        assertEquals(1, tooltip(tablet, "alienevo_aliens:big_chill", false).size(), "only creative tablets show the id");
        assertLine("Dna Sample: Big Chill", tooltip(sample, "alienevo_aliens:big_chill", false));
        assertLine("Dna Sample: Heatblast", tooltip(sample, "heatblast", false));
        assertEquals(1, tooltip(sample, null, false).size(), "a blank sample names nothing");
    }
}
