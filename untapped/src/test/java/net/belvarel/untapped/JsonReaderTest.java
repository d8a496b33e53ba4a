/*
 * Tests how Untapped.JsonReader turns items into aliens. The first test covers a skin listed in
 * the server's dna_samples data, a vanilla item that is not a sample, and a digital sample that
 * counts only once its AlienID tag is set. The second test redirects System.err while a lookup
 * runs, then checks that a file without alien_unlock and a broken file were both logged. It also
 * checks that an item with only an item_id still counts as a sample. Each test starts its own
 * TestWorld.
 */
package net.belvarel.untapped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.belvarel.untapped.item.UntappedItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Which alien a DNA sample unlocks, from the server's dna_samples data or the digital sample's own tag. */
class JsonReaderTest {
    @Test
    void samplesComeFromTheServersDataOrTheDigitalSamplesTag() {
        TestWorld.start();
        ItemStack skin = new ItemStack(UntappedItems.MERLINISAPIEN_SKIN.get());
        // The skin maps to the alienevo_aliens namespace and counts as a DNA sample.
        assertEquals(new ResourceLocation("alienevo_aliens", "merlinisapien"), Untapped.JsonReader.alienForItem(skin));
        assertTrue(Untapped.JsonReader.itemIsDnaSample(skin));
        // An item not listed in any sample file gives null and is not a sample.
        assertNull(Untapped.JsonReader.alienForItem(new ItemStack(Items.f_42383_)));
        assertFalse(Untapped.JsonReader.itemIsDnaSample(new ItemStack(Items.f_42383_)));

        ItemStack digital = new ItemStack(UntappedItems.DIGITAL_DNA_SAMPLE.get());
        // A fresh digital sample has no AlienID tag, so it is neither a sample nor mapped to an
        // alien.
        assertFalse(Untapped.JsonReader.itemIsDnaSample(digital), "an untagged digital sample");
        assertNull(Untapped.JsonReader.alienForItem(digital));
        // Writing the AlienID string into the stack's tag is enough for both the check and the
        // lookup to use it.
        digital.m_41784_().m_128359_("AlienID", "alienevo_aliens:ickthyperambuloid");
        assertTrue(Untapped.JsonReader.itemIsDnaSample(digital));
        assertEquals(new ResourceLocation("alienevo_aliens", "ickthyperambuloid"), Untapped.JsonReader.alienForItem(digital));
    }

    @Test
    void aFileMissingAKeyIsLoggedAndSkipped() {
        TestWorld.start();
        ItemStack flesh = new ItemStack(Items.f_42583_);
        // The old stream is kept so the finally block can restore it even if the assertion throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            assertNull(Untapped.JsonReader.alienForItem(flesh));
        } finally {
            System.setErr(err);
        }
        // Both log lines are expected after one lookup, so loading reports every bad file, not
        // only the first.
        assertTrue(log.toString().contains("No alien_unlock in File: dna_samples/no_alien.json"), log.toString());
        assertTrue(log.toString().contains("Failed to load dna sample jsons: alienevo:dna_samples/broken.json"), log.toString());
        // No alien_unlock means no alien, yet item_id alone still makes the item a sample.
        assertTrue(Untapped.JsonReader.itemIsDnaSample(flesh), "a sample needs only its item_id");
    }
}
