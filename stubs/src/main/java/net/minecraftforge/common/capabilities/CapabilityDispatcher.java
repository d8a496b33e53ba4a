// Stand-in for Forge's CapabilityDispatcher: the providers attached to one object, asked in order and saved under their ids.
package net.minecraftforge.common.capabilities;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.LazyOptional;

public final class CapabilityDispatcher implements ICapabilitySerializable<CompoundTag> {
    private final Map<ResourceLocation, ICapabilityProvider> providers;
    private final ICapabilityProvider parent;

    public CapabilityDispatcher(Map<ResourceLocation, ICapabilityProvider> providers, ICapabilityProvider parent) {
        this.providers = providers;
        this.parent = parent;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (parent != null) {
            LazyOptional<T> ret = parent.getCapability(cap, side);
            if (ret.isPresent()) return ret;
        }
        for (ICapabilityProvider p : providers.values()) {
            LazyOptional<T> ret = p.getCapability(cap, side);
            if (ret.isPresent()) return ret;
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Only attached providers that are ICapabilitySerializable are saved here, and the parent
        // never is; Forge saves any INBTSerializable provider and a serializable parent too.
        providers.forEach((id, p) -> {
            if (p instanceof ICapabilitySerializable<?> s) nbt.m_128365_(id.toString(), s.serializeNBT());
        });
        return nbt;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deserializeNBT(CompoundTag nbt) {
        providers.forEach((id, p) -> {
            if (p instanceof ICapabilitySerializable s && nbt.m_128441_(id.toString())) s.deserializeNBT(nbt.m_128423_(id.toString()));
        });
    }
}
