// Stand-in for GeckoLib's GeckoLibUtil: makes instance caches; reads GeckoLib's assets from the class path.
package software.bernie.geckolib.util;

import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable);
    }

    public static InputStream openResource(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (stream == null) {
            throw new IllegalStateException("Unable to find resource " + location + " (" + path + ") on the class path");
        }
        return stream;
    }
}
