// Stand-in for Pehkui's ScaleTypes: the scale types the mod changes.
package virtuoel.pehkui.api;

public class ScaleTypes {
    public static final ScaleType HITBOX_HEIGHT = new ScaleType("hitbox_height");
    public static final ScaleType EYE_HEIGHT = new ScaleType("eye_height");
}
