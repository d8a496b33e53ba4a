// Stand-in for PalladiumCore's Platform: tells whether this run has a client, from FML's environment.
package net.threetag.palladiumcore.util;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Platform {
    public static boolean isClient() {
        return FMLEnvironment.dist == Dist.CLIENT;
    }
}
