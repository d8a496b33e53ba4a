// Stand-in for Forge's LivingGetProjectileEvent: which ammunition a ranged weapon uses; listeners may swap it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingGetProjectileEvent extends LivingEvent {
    private ItemStack projectileItemStack;

    /**
     * The weapon stack is ignored and there is no setter, unlike Forge.
     */
    public LivingGetProjectileEvent(LivingEntity livingEntity, ItemStack projectileWeaponItemStack, ItemStack ammo) {
        super(livingEntity);
        this.projectileItemStack = ammo;
    }

    public ItemStack getProjectileItemStack() {
        return projectileItemStack;
    }
}
