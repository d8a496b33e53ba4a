// Stand-in for GeckoLib's AnimationController: a named controller of an animatable (it plays no keyframes here).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;

    public AnimationController(T animatable, String name) {
        this.animatable = animatable;
        this.name = name;
    }
}
