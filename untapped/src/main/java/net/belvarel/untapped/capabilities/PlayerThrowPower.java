/*
 * Holds a player's throw state as three mutable fields with plain getters and setters. Copying and
 * NBT persistence carry throwPower alone, so throwTicks and throwPowerMaxed keep their defaults
 * (0, false) after a load into a fresh object.
 */
package net.belvarel.untapped.capabilities;

import net.minecraft.nbt.CompoundTag;

public class PlayerThrowPower {

    private float throwPower;
    private int throwTicks;
    private boolean throwPowerMaxed;

    public float getThrowPower() {
        return throwPower;
    }
    public int getThrowTicks() {
        return throwTicks;
    }
    public boolean getThrowPowerMaxed() {
        return throwPowerMaxed;
    }

    public void setThrowPower(float throwPower) {
        this.throwPower = throwPower;
    }
    public void setThrowTicks(int throwTicks) {
        this.throwTicks = throwTicks;
    }
    public void setThrowPowerMaxed(boolean throwPowerMaxed) {
        this.throwPowerMaxed = throwPowerMaxed;
    }

    /**
     * throwTicks and throwPowerMaxed on this object keep whatever values they already had.
     */
    public void copyFrom(PlayerThrowPower source) {
        this.throwPower = source.throwPower;
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128350_("throwPower", throwPower);
    }

    /**
     * Reads the float that saveNBTData stores under the same "throwPower" key.
     */
    public void loadNBTData(CompoundTag nbt) {
        throwPower = nbt.m_128457_("throwPower");
    }
}
