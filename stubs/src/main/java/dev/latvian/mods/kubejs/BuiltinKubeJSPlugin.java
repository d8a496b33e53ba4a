// Stand-in for KubeJS's BuiltinKubeJSPlugin: GLOBAL, the map scripts fill (here the example or a test, as the addon would).
package dev.latvian.mods.kubejs;

import java.util.HashMap;
import java.util.Map;

public class BuiltinKubeJSPlugin {
    public static final Map<String, Object> GLOBAL = new HashMap<>();
}
