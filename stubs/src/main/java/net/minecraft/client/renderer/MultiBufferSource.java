// Stand-in for net.minecraft.client.renderer.MultiBufferSource: hands out one recording vertex buffer per render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, Recorder> buffers = new LinkedHashMap<>();
        public final List<Recorder> drawn = new ArrayList<>();

        // Getting the buffer binds the render type's texture, so a missing texture fails here.
        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            // In the game the texture is bound only when the batch is drawn, not when its buffer
            // is fetched.
            renderType.m_110185_();
            return buffers.computeIfAbsent(renderType, Recorder::new);
        }

        public void m_109911_() {
            drawn.addAll(buffers.values());
            buffers.clear();
        }
    }

    // Each finished vertex is {x, y, z, r, g, b, a, u, v} with colour in 0..255.
    class Recorder implements VertexConsumer {
        public final RenderType renderType;
        public final List<float[]> vertices = new ArrayList<>();
        private float[] current = new float[9];

        Recorder(RenderType renderType) {
            this.renderType = renderType;
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            current[0] = (float) x;
            current[1] = (float) y;
            current[2] = (float) z;
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            current[3] = r;
            current[4] = g;
            current[5] = b;
            current[6] = a;
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            current[7] = u;
            current[8] = v;
            return this;
        }

        /**
         * Overlay, light and normal values are dropped here, while the game's buffers store them
         * in each vertex.
         */
        @Override
        public VertexConsumer m_7122_(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return this;
        }

        @Override
        public void m_5752_() {
            vertices.add(current);
            current = new float[9];
        }
    }
}
