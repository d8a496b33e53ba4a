// Stand-in for com.mojang.blaze3d.systems.RenderSystem: keeps the render state in fields; binding a texture looks it up on the class path.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static boolean blend;
    public static boolean cull = true;
    public static boolean fancy;
    public static int[] scissor;
    public static ShaderInstance shader;
    private static final float[] SHADER_COLOR = {1.0F, 1.0F, 1.0F, 1.0F};

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Empty here; the real call sets the standard alpha blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void enableCull() {
        cull = true;
    }

    public static void disableCull() {
        cull = false;
    }

    public static void enableScissor(int x, int y, int width, int height) {
        scissor = new int[]{x, y, width, height};
    }

    public static void disableScissor() {
        scissor = null;
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }

    public static float[] getShaderColor() {
        return SHADER_COLOR;
    }

    // Vanilla assets are the host's; any other namespace must ship its texture under assets/<ns>/<path>.
    public static void setShaderTexture(int slot, ResourceLocation texture) {
        String id = texture.toString();
        int colon = id.indexOf(':');
        String namespace = id.substring(0, colon);
        String path = "assets/" + namespace + "/" + id.substring(colon + 1);
        // Throws for a missing texture, where the game logs it and uses its missing-texture image;
        // nothing is bound or stored for the slot.
        if (!namespace.equals("minecraft") && RenderSystem.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + id + " (no " + path + " on the class path)");
        }
    }

    public static void runAsFancy(Runnable runnable) {
        boolean was = fancy;
        fancy = true;
        try {
            runnable.run();
        } finally {
            fancy = was;
        }
    }
}
