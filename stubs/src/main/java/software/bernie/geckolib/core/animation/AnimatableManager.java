// Stand-in for GeckoLib's AnimatableManager: the controllers an animatable registers for itself.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final List<AnimationController<?>> controllers = new ArrayList<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(this.controllers));
    }

    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
    }
}
