package net.belvarel.untapped.capabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

/** J17: the throw power a player has charged survives a save and load; ticks do not. */
class PlayerThrowPowerTest {
    @Test
    void throwPowerSurvivesSaveAndLoadButTicksReset() {
        PlayerThrowPower power = new PlayerThrowPower();
        power.setThrowPower(2.5F);
        power.setThrowTicks(12);
        CompoundTag nbt = new CompoundTag();
        power.saveNBTData(nbt);

        PlayerThrowPower loaded = new PlayerThrowPower();
        loaded.loadNBTData(nbt);
        assertEquals(2.5F, loaded.getThrowPower());
        assertEquals(0, loaded.getThrowTicks());
        loaded.loadNBTData(new CompoundTag());
        assertEquals(0.0F, loaded.getThrowPower());
    }
}
