// Stand-in for GeckoLib's entry point: initialize() has nothing to set up here.
package software.bernie.geckolib;

public class GeckoLib {
    public static void initialize() {
    }
}
