// Stand-in for GeckoLib's AnimationController: a controller of an animatable (it plays no keyframes here).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    public AnimationController(T animatable, String name) {
    }
}
