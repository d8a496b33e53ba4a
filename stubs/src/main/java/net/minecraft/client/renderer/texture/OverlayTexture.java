// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture: packs the hurt/white overlay coordinates.
package net.minecraft.client.renderer.texture;

/**
 * Vanilla also creates and uploads the overlay texture.
 */
public class OverlayTexture {
    public static final int f_118083_ = m_118093_(0, 10);

    public static int m_118088_(float whiteOverlayProgress) {
        return (int) (whiteOverlayProgress * 15.0F);
    }

    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }
}
