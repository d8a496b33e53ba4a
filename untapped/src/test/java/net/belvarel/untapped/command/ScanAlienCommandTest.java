/*
 * Runs /scanalien through the server's command dispatcher. run() builds a command source for the
 * test player at a chosen permission level and returns the dispatcher's result, where 1 means
 * success and 0 failure. One case scans a known alien and checks the counter stored in the
 * player's KubeJS data; the other checks a misspelt name and the suggested names, which come from
 * the keys put in the shared KubeJS global map.
 */
package net.belvarel.untapped.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;
import dev.latvian.mods.kubejs.BuiltinKubeJSPlugin;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.util.AlienEvoUtilTest;
import net.minecraft.commands.CommandSourceStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /scanalien <alien>, typed into the server's command dispatcher. */
class ScanAlienCommandTest {
    /**
     * The tests pass permission 2 to act as an operator; the command text keeps its leading slash.
     */
    static int run(TestWorld w, int permission, String command) {
        return w.server.m_129892_().m_230957_(new CommandSourceStack(w.server, w.level, w.player, permission), command);
    }

    @AfterEach
    void forgetAliens() {
        BuiltinKubeJSPlugin.GLOBAL.keySet().removeIf(k -> k.startsWith("alienevo_alien_"));
    }

    @Test
    void anOperatorScansTheNamedAlien() {
        TestWorld w = AlienEvoUtilTest.watch("recal");
        assertEquals(1, run(w, 2, "/scanalien Heatblast"));
        // A successful scan of Heatblast sets the alienevo.alien_1_1 counter to 12.
        assertEquals(12, AlienEvoUtilTest.kjs(w.player).m_128451_("alienevo.alien_1_1"));
    }

    @Test
    void aWrongNameScansNothingAndTheNamesAreSuggested() {
        TestWorld w = AlienEvoUtilTest.watch("recal");
        // The stored value carries brackets, but the suggestion below is expected as plain 'big
        // chill'.
        BuiltinKubeJSPlugin.GLOBAL.put("alienevo_alien_3", "[big chill]");
        assertEquals(0, run(w, 2, "/scanalien heatblats"));
        assertEquals(0, AlienEvoUtilTest.kjs(w.player).m_128451_("alienevo.alien_1_1"));
        assertEquals(List.of("Unknown alien: heatblats"), AlienEvoUtilTest.messages(w));

        CommandDispatcher<CommandSourceStack> dispatcher = w.server.m_129892_().m_82094_();
        CommandSourceStack op = new CommandSourceStack(w.server, w.level, w.player, 2);
        // The input goes to the dispatcher without a slash. 'big chill' is expected even though it
        // does not start with 'he', so all known names are offered, not only those that match the
        // typed prefix.
        Set<String> offered = dispatcher.getCompletionSuggestions(dispatcher.parse("scanalien he", op)).join().getList().stream()
                .map(Suggestion::getText).collect(Collectors.toSet());
        assertEquals(Set.of("heatblast", "big chill"), offered);
    }
}
