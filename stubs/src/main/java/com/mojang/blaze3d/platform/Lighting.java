// Stand-in for com.mojang.blaze3d.platform.Lighting: records which light setup is current.
package com.mojang.blaze3d.platform;

/**
 * Only records a name here; Minecraft also sets the shader light directions.
 */
public final class Lighting {
    public static String current = "level";

    public static void m_166384_() {
        current = "entity_in_ui";
    }

    public static void m_84931_() {
        current = "for_3d_items";
    }
}
