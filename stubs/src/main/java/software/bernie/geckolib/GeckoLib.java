// Stand-in for GeckoLib's entry point: initialize() marks the library ready.
package software.bernie.geckolib;

public class GeckoLib {
    public static final String MOD_ID = "geckolib";
    private static boolean initialized;

    public static void initialize() {
        initialized = true;
    }
}
