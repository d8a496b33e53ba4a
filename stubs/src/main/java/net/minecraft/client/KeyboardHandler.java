// Stand-in for net.minecraft.client.KeyboardHandler: a key goes to the open screen (which may consume it) or to the mappings, then Forge's InputEvent.Key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // action: 1 press, 0 release, 2 repeat (GLFW).
    public void m_90893_(long window, int key, int scanCode, int action, int modifiers) {
        InputConstants.Key input = InputConstants.m_84827_(key, scanCode);
        if (minecraft.f_91080_ != null) {
            boolean handled = action == 0 ? minecraft.f_91080_.m_7920_(key, scanCode, modifiers) : minecraft.f_91080_.m_7933_(key, scanCode, modifiers);
            if (handled) return;
        } else {
            KeyMapping.m_90837_(input, action != 0);
            if (action == 1) KeyMapping.m_90835_(input);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
