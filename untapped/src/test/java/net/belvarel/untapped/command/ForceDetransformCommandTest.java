/*
 * Runs /forcedetransform through the server's command dispatcher at operator permission, using the
 * scan test's run() and the setup helpers of AlienEvoUtilTest. After each command the alien timer
 * is read: an explicit time sets it to that value, and without one it is expected at 2. The keys
 * under "alienevo_alien_" are removed from the shared KubeJS global map after each test.
 */
package net.belvarel.untapped.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.latvian.mods.kubejs.BuiltinKubeJSPlugin;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.util.AlienEvoUtil;
import net.belvarel.untapped.util.AlienEvoUtilTest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** /forcedetransform [time], typed into the server's command dispatcher. */
class ForceDetransformCommandTest {
    @AfterEach
    void forgetAliens() {
        // GLOBAL is a static map shared by all tests, so alien names put there would leak into
        // later tests.
        BuiltinKubeJSPlugin.GLOBAL.keySet().removeIf(k -> k.startsWith("alienevo_alien_"));
    }

    @Test
    void anOperatorDetransformsWithOrWithoutATimeout() {
        TestWorld w = AlienEvoUtilTest.watch("prototype");
        AlienEvoUtilTest.transform(w);
        // A result of 1 means one command ran; the player has to stop being an alien, and the
        // timer has to be 300.
        assertEquals(1, ScanAlienCommandTest.run(w, 2, "/forcedetransform 300"));
        assertFalse(AlienEvoUtil.isAlien(w.player));
        assertEquals(300, AlienEvoUtilTest.timer(w));

        AlienEvoUtilTest.transform(w);
        assertEquals(1, ScanAlienCommandTest.run(w, 2, "/forcedetransform"));
        assertEquals(2, AlienEvoUtilTest.timer(w));
    }
}
