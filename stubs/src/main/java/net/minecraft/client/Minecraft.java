// Stand-in for net.minecraft.client.Minecraft: the one client; its player, level, camera entity and screen are set by the host.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Entity f_91075_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    public final MouseHandler f_91067_ = new MouseHandler(this);
    public final GameRenderer f_91063_ = new GameRenderer(this);
    public final Font f_91062_ = new Font();
    public final Gui f_91065_;
    public float partialTick;
    private final Window window = new Window(854, 480);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher;

    public Minecraft() {
        instance = this;
        entityRenderDispatcher = new EntityRenderDispatcher(this);
        f_91065_ = new net.minecraftforge.client.gui.overlay.ForgeGui(this);
    }

    // Null when no client runs, as on a dedicated server.
    public static Minecraft m_91087_() {
        return instance;
    }

    // The camera is the player unless another entity was set.
    public Entity m_91288_() {
        return f_91075_ != null ? f_91075_ : f_91074_;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        // A null screen stays null here, while the game puts up the title screen without a level
        // or the death screen for a dying player.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public boolean m_150877_(Entity entity) {
        // Only the entity's own glow counts here, unlike the game, which also outlines players for
        // a spectator.
        return entity.m_142038_();
    }

    public Window m_91268_() {
        return window;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public float m_91296_() {
        return partialTick;
    }
}
