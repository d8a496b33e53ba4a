// Stand-in for PalladiumCore's DeferredRegister: entries are created when the mod bus fires RegisterEvent.
package net.threetag.palladiumcore.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;
import net.threetag.palladiumcore.forge.PalladiumCoreForge;

public class DeferredRegister<T> {
    private final String modId;
    private final ResourceKey<? extends Registry<T>> vanillaKey;
    private final PalladiumRegistry<T> customRegistry;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean attached, registered;

    private DeferredRegister(String modId, ResourceKey<? extends Registry<T>> vanillaKey, PalladiumRegistry<T> customRegistry) {
        this.modId = modId;
        this.vanillaKey = vanillaKey;
        this.customRegistry = customRegistry;
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<? extends Registry<T>> key) {
        return new DeferredRegister<>(modId, key, null);
    }

    public static <T> DeferredRegister<T> create(String modId, PalladiumRegistry<T> registry) {
        return new DeferredRegister<>(modId, null, registry);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String id, Supplier<R> supplier) {
        if (this.registered) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        RegistrySupplier<R> holder = new RegistrySupplier<>(new ResourceLocation(this.modId, id));
        this.entries.add(new Entry<>((RegistrySupplier<T>) holder, supplier));
        return holder;
    }

    public void register() {
        if (this.attached) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        IEventBus bus = PalladiumCoreForge.getModEventBus(this.modId).orElseThrow(() ->
                new IllegalStateException("Mod '" + this.modId + "' did not register event bus to PalladiumCore!"));
        this.attached = true;
        bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, this::onRegister);
    }

    private void onRegister(RegisterEvent event) {
        if (this.registered || (this.vanillaKey != null && !this.vanillaKey.equals(event.getRegistryKey()))) {
            return;
        }
        this.registered = true;
        for (Entry<T> entry : this.entries) {
            T value = entry.supplier.get();
            if (this.vanillaKey != null) {
                event.register(this.vanillaKey, entry.holder.getId(), () -> value);
            } else {
                this.customRegistry.register(entry.holder.getId(), value);
            }
            entry.holder.bind(value);
        }
    }

    private record Entry<T>(RegistrySupplier<T> holder, Supplier<? extends T> supplier) {
    }
}
