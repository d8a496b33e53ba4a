// Stand-in for FML's FMLEnvironment: the side this run loads as (set by the loader).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * This is non-final so the loader can set it; Forge's is final.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;
}
