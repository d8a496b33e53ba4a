// Stand-in for net.minecraft.client.renderer.GameRenderer: holds the main camera and the core shaders by name.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR_TEX_LIGHTMAP = new ShaderInstance("position_color_tex_lightmap");
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Camera m_109153_() {
        return mainCamera;
    }

    /**
     * This always returns one fixed object, while the game returns a shader it loaded from
     * resources.
     */
    public static ShaderInstance m_172811_() {
        return POSITION_COLOR_TEX_LIGHTMAP;
    }
}
