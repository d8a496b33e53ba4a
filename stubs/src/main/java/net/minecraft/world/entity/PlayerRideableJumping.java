// Stand-in for net.minecraft.world.entity.PlayerRideableJumping: a mount that takes its rider's jump charge.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
    void m_7888_(int jumpPower);

    boolean m_7132_();

    void m_7199_(int jumpPower);

    void m_8012_();
}
