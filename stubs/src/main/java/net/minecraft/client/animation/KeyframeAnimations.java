// Stand-in for net.minecraft.client.animation.KeyframeAnimations: interpolates a definition's keyframes at a time and adds them to the model's parts.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import net.minecraft.client.model.HierarchicalModel;

public class KeyframeAnimations {
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition definition, long accumulatedMillis, float scale, Vector3f cache) {
        float seconds = (float) accumulatedMillis / 1000.0F;
        float time = definition.looping() ? seconds % definition.lengthInSeconds() : seconds;
        for (Map.Entry<String, List<AnimationChannel>> entry : definition.boneAnimations().entrySet()) {
            model.m_233393_(entry.getKey()).ifPresent(part -> entry.getValue().forEach(channel -> {
                Keyframe[] keyframes = channel.keyframes();
                int after = 0;
                while (after < keyframes.length && time > keyframes[after].timestamp()) after++;
                int start = Math.max(0, after - 1);
                int end = Math.min(keyframes.length - 1, start + 1);
                float delta = end != start ? Math.max(0.0F, Math.min(1.0F, (time - keyframes[start].timestamp()) / (keyframes[end].timestamp() - keyframes[start].timestamp()))) : 0.0F;
                keyframes[end].interpolation().m_232222_(cache, delta, keyframes, start, end, scale);
                channel.target().m_232247_(part, cache);
            }));
        }
    }

    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    public static Vector3f m_253186_(float x, float y, float z) {
        return new Vector3f(x * ((float) Math.PI / 180F), y * ((float) Math.PI / 180F), z * ((float) Math.PI / 180F));
    }
}
