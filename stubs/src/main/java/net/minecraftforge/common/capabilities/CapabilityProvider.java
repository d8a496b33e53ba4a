// Stand-in for Forge's CapabilityProvider: base of Entity and BlockEntity; gathers attached capabilities and answers for them.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private CapabilityDispatcher capabilities;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        // No parent is ever passed here, so only attached providers answer; Forge also has an
        // overload that takes a parent provider.
        capabilities = ForgeEventFactory.gatherCapabilities(baseClass, (B) this, null);
    }

    protected final CompoundTag serializeCaps() {
        return capabilities == null ? null : capabilities.serializeNBT();
    }

    protected final void deserializeCaps(CompoundTag tag) {
        if (capabilities != null && tag != null) capabilities.deserializeNBT(tag);
    }

    public void invalidateCaps() {
        valid = false;
    }

    public void reviveCaps() {
        valid = true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return valid && capabilities != null ? capabilities.getCapability(cap, side) : LazyOptional.empty();
    }
}
