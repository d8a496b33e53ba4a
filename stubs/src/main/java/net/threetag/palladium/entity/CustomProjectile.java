// Stand-in for Palladium's CustomProjectile: the projectile entity Palladium's projectile abilities shoot.
package net.threetag.palladium.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;

public class CustomProjectile extends ThrowableProjectile {
    public CustomProjectile(EntityType<? extends CustomProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }
}
