// Stand-in for GeckoLib's GeoModel: resource paths of an animatable's model and texture; bakes the
// .geo.json bone tree read from the class path and applies the frame's animations (custom ones only here).
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public AnimationProcessor<T> getAnimationProcessor() {
        return this.processor;
    }

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // This stub bakes a model the first time it is asked for and caches it by location, while
        // GeckoLib looks the model up in the cache filled at resource reload and throws if it is
        // not there.
        return BAKED_MODELS.computeIfAbsent(location, GeoModel::bake);
    }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        this.processor.setActiveModel(this.getBakedModel(this.getModelResource(animatable)));
        // This only creates the manager on first use, and with it the controllers; GeckoLib's
        // handleAnimations also ticks those controllers before the custom animations run.
        animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        this.setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    private static BakedGeoModel bake(ResourceLocation location) {
        JsonObject json;
        try (InputStream stream = GeckoLibUtil.openResource(location)) {
            json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject geometry = json.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        Map<String, GeoBone> byName = new HashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        List<JsonObject> pending = new ArrayList<>();
        geometry.getAsJsonArray("bones").forEach(e -> pending.add(e.getAsJsonObject()));
        while (!pending.isEmpty()) {
            int before = pending.size();
            for (JsonObject bone : List.copyOf(pending)) {
                String parentName = bone.has("parent") ? bone.get("parent").getAsString() : null;
                GeoBone parent = parentName == null ? null : byName.get(parentName);
                if (parentName != null && parent == null) {
                    continue;
                }
                float[] rotation = vector(bone.getAsJsonArray("rotation"));
                GeoBone baked = new GeoBone(parent, bone.get("name").getAsString(), new float[]{(float) -Math.toRadians(rotation[0]), (float) -Math.toRadians(rotation[1]), (float) Math.toRadians(rotation[2])});
                byName.put(baked.getName(), baked);
                (parent == null ? topLevel : parent.getChildBones()).add(baked);
                pending.remove(bone);
            }
            if (pending.size() == before) {
                throw new IllegalStateException("Model " + location + " has bones with missing parents: " + pending);
            }
        }
        return new BakedGeoModel(topLevel);
    }

    private static float[] vector(JsonArray array) {
        float[] v = new float[3];
        if (array != null) {
            int i = 0;
            for (JsonElement e : array) {
                v[i++] = e.getAsFloat();
            }
        }
        return v;
    }
}
