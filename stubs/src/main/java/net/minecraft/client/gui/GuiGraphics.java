// Stand-in for net.minecraft.client.gui.GuiGraphics: records each blit, fill and string at its transformed screen position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector4f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Drawn(String kind, Object subject, float x, float y, int width, int height, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public MultiBufferSource.BufferSource m_280091_() {
        return bufferSource;
    }

    public void m_280262_() {
        bufferSource.m_109911_();
    }

    private void record(String kind, Object subject, int x, int y, int width, int height, int color) {
        Vector4f at = pose.m_85850_().m_252922_().transform(new Vector4f(x, y, 0.0F, 1.0F));
        drawn.add(new Drawn(kind, subject, at.x(), at.y(), width, height, color));
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280163_(texture, x, y, u, v, width, height, 256, 256);
    }

    /**
     * Only the screen rectangle, texture and shader colour are recorded; u, v and the texture size
     * are ignored, where Minecraft draws the matching texture region.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        RenderSystem.setShaderTexture(0, texture);
        float[] c = RenderSystem.getShaderColor();
        record("blit", texture, x, y, width, height, (int) (c[3] * 255) << 24 | (int) (c[0] * 255) << 16 | (int) (c[1] * 255) << 8 | (int) (c[2] * 255));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) record("item", stack, x, y, 16, 16, -1);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record("fill", null, x1, y1, x2 - x1, y2 - y1, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record("gradient", colorTo, x1, y1, x2 - x1, y2 - y1, colorFrom);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        int width = font.m_92895_(text);
        record(dropShadow ? "text_shadow" : "text", text, x, y, width, font.f_92710_, color);
        return x + width + (dropShadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }

    /**
     * Recorded at the given point with the text's width and no box; Minecraft offsets the tooltip
     * from the cursor and keeps it on screen.
     */
    public void m_280557_(Font font, Component text, int x, int y) {
        record("tooltip", text.getString(), x, y, font.m_92852_(text), font.f_92710_, -1);
    }
}
