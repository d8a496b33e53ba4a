// Stand-in for GeckoLib's DefaultedGeoModel: model, texture and animation paths built from one asset path.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation modelPath;
    private final ResourceLocation texturePath;
    private final ResourceLocation animationsPath;

    public DefaultedGeoModel(ResourceLocation assetSubpath) {
        String ns = assetSubpath.m_135827_();
        String path = assetSubpath.m_135815_();
        this.modelPath = new ResourceLocation(ns, "geo/" + this.subtype() + "/" + path + ".geo.json");
        this.texturePath = new ResourceLocation(ns, "textures/" + this.subtype() + "/" + path + ".png");
        // This path is built but never returned in this stub, unlike GeckoLib, whose
        // DefaultedGeoModel returns it from getAnimationResource.
        this.animationsPath = new ResourceLocation(ns, "animations/" + this.subtype() + "/" + path + ".animation.json");
    }

    protected abstract String subtype();

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return this.modelPath;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return this.texturePath;
    }
}
