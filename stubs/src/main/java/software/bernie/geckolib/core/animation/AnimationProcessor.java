// Stand-in for GeckoLib's AnimationProcessor: the bones of the model being animated, by name.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    public void setActiveModel(BakedGeoModel model) {
        this.bones.clear();
        this.register(model.topLevelBones());
    }

    private void register(List<GeoBone> bones) {
        for (GeoBone bone : bones) {
            bone.resetRotation();
            this.bones.put(bone.getName(), bone);
            this.register(bone.getChildBones());
        }
    }

    public CoreGeoBone getBone(String name) {
        return this.bones.get(name);
    }
}
