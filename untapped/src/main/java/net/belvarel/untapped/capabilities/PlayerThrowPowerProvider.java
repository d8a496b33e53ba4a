/*
 * Attaches one PlayerThrowPower to a player as a Forge capability and saves it in the player's
 * NBT. getCapability hands out that single instance for PLAYER_THROW_POWER. serializeNBT and
 * deserializeNBT pass a tag to the instance's own save and load methods.
 */
package net.belvarel.untapped.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attaches a PlayerThrowPower to each player and saves it with the player.
 */
public class PlayerThrowPowerProvider implements ICapabilitySerializable<CompoundTag> {
    /**
     * Filled by Forge once the capability type is registered. Until then it is not a usable
     * capability.
     */
    public static final Capability<PlayerThrowPower> PLAYER_THROW_POWER = CapabilityManager.get(new CapabilityToken<>() {});

    private final PlayerThrowPower throwPower = new PlayerThrowPower();
    /**
     * One LazyOptional wraps the single instance, so every lookup returns the same
     * PlayerThrowPower.
     */
    private final LazyOptional<PlayerThrowPower> optional = LazyOptional.of(() -> throwPower);

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored. Any capability other than PLAYER_THROW_POWER gets an empty
        // optional.
        return cap == PLAYER_THROW_POWER ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // PlayerThrowPower decides the tag's keys. This method only supplies an empty compound for
        // it to fill.
        throwPower.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        throwPower.loadNBTData(nbt);
    }
}
