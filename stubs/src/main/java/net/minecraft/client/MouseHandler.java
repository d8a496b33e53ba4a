// Stand-in for net.minecraft.client.MouseHandler: button and scroll input; posts Forge's input events and sets the mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class MouseHandler {
    private final Minecraft minecraft;
    private boolean isLeftPressed;
    private boolean isMiddlePressed;
    private boolean isRightPressed;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // action: 1 press, 0 release (GLFW).
    public void onPress(long window, int button, int action, int modifiers) {
        // The window handle is ignored, unlike the game, which drops events from other windows.
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, modifiers))) return;
        boolean down = action == 1;
        if (button == 0) isLeftPressed = down;
        else if (button == 1) isRightPressed = down;
        else if (button == 2) isMiddlePressed = down;
        InputConstants.Key key = InputConstants.Type.MOUSE.m_84895_(button);
        if (minecraft.f_91080_ == null) {
            KeyMapping.m_90837_(key, down);
            if (down) KeyMapping.m_90835_(key);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, modifiers));
    }

    public void onScroll(long window, double xOffset, double yOffset) {
        // The raw vertical offset is used, unlike the game, which scales it by the scroll
        // sensitivity setting.
        double delta = yOffset;
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta, isLeftPressed, isMiddlePressed, isRightPressed, 0.0, 0.0))) return;
        if (minecraft.f_91080_ == null && minecraft.f_91074_ != null && delta != 0) {
            var inventory = minecraft.f_91074_.m_150109_();
            inventory.f_35977_ = Math.floorMod(inventory.f_35977_ - (int) Math.signum(delta), 9);
        }
    }

    public boolean m_91560_() {
        return isLeftPressed;
    }

    public boolean m_91584_() {
        return isRightPressed;
    }
}
