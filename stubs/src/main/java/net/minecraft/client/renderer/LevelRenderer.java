// Stand-in for net.minecraft.client.renderer.LevelRenderer: the line-box helper, emitting the box's 12 edges as vertex pairs.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    public static void m_109646_(PoseStack poseStack, VertexConsumer consumer, AABB box, float r, float g, float b, float a) {
        float[] x = {(float) box.f_82288_, (float) box.f_82291_};
        float[] y = {(float) box.f_82289_, (float) box.f_82292_};
        float[] z = {(float) box.f_82290_, (float) box.f_82293_};
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                line(pose, normal, consumer, x[0], y[i], z[j], x[1], y[i], z[j], 1, 0, 0, r, g, b, a);
                line(pose, normal, consumer, x[i], y[0], z[j], x[i], y[1], z[j], 0, 1, 0, r, g, b, a);
                line(pose, normal, consumer, x[i], y[j], z[0], x[i], y[j], z[1], 0, 0, 1, r, g, b, a);
            }
        }
    }

    private static void line(Matrix4f pose, Matrix3f normal, VertexConsumer c, float x1, float y1, float z1, float x2, float y2, float z2, float nx, float ny, float nz, float r, float g, float b, float a) {
        c.m_252986_(pose, x1, y1, z1).m_85950_(r, g, b, a).m_252939_(normal, nx, ny, nz).m_5752_();
        c.m_252986_(pose, x2, y2, z2).m_85950_(r, g, b, a).m_252939_(normal, nx, ny, nz).m_5752_();
    }
}
