// Stand-in for Palladium's power and superpower handlers: an entity's superpower ids and a holder for each known power.
// Holders run their abilities each tick; adding a power runs each ability's firstTick, removing it their lastTick.
// A client-side entity takes its state from the server entity with the same UUID (what Palladium's sync packets carry).
package net.threetag.palladium.power;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.Palladium;
import net.threetag.palladium.power.ability.AbilityInstance;

public class PowerHandler {
    private static final Map<LivingEntity, PowerHandler> HANDLERS = Collections.synchronizedMap(new WeakHashMap<>());
    private final WeakReference<LivingEntity> entity;
    private final List<ResourceLocation> superpowers = new ArrayList<>();
    private final Map<ResourceLocation, Holder> holders = new LinkedHashMap<>();

    private PowerHandler(LivingEntity entity) {
        this.entity = new WeakReference<>(entity);
    }

    static PowerHandler of(LivingEntity entity) {
        return HANDLERS.computeIfAbsent(entity, PowerHandler::new);
    }

    public List<ResourceLocation> getSuperpowers() {
        return Collections.unmodifiableList(this.superpowers);
    }

    public Map<ResourceLocation, IPowerHolder> getPowerHolders() {
        return Collections.unmodifiableMap(this.holders);
    }

    public boolean addSuperpower(ResourceLocation id) {
        if (this.superpowers.contains(id)) {
            return false;
        }
        this.superpowers.add(id);
        Power power = PowerManager.getPower(id);
        if (power != null) {
            Holder holder = new Holder(power);
            this.holders.put(id, holder);
            holder.abilities.values().forEach(i -> i.getConfiguration().getAbility().firstTick(holder.getEntity(), i, holder, i.isEnabled()));
        }
        return true;
    }

    public boolean removeSuperpower(ResourceLocation id) {
        if (!this.superpowers.remove(id)) {
            return false;
        }
        Holder holder = this.holders.remove(id);
        if (holder != null) {
            holder.abilities.values().forEach(i -> i.getConfiguration().getAbility().lastTick(holder.getEntity(), i, holder, i.isEnabled()));
        }
        return true;
    }

    public int removeSuperpowers(Predicate<ResourceLocation> predicate) {
        List<ResourceLocation> matching = this.superpowers.stream().filter(predicate).toList();
        matching.forEach(this::removeSuperpower);
        return matching.size();
    }

    public void tick() {
        LivingEntity entity = this.entity.get();
        if (entity.m_9236_().f_46443_) {
            this.syncFromServer();
        }
        for (Holder holder : List.copyOf(this.holders.values())) {
            for (AbilityInstance instance : List.copyOf(holder.abilities.values())) {
                if (this.holders.get(holder.power.getId()) == holder) {
                    instance.tick(entity);
                }
            }
        }
    }

    private void syncFromServer() {
        PowerHandler server = Palladium.getServerEntity(this.entity.get()) instanceof LivingEntity living ? of(living) : null;
        if (server == null) {
            return;
        }
        List.copyOf(this.superpowers).stream().filter(id -> !server.superpowers.contains(id)).forEach(this::removeSuperpower);
        server.superpowers.forEach(this::addSuperpower);
        server.holders.forEach((id, serverHolder) -> {
            Holder own = this.holders.get(id);
            if (own != null) {
                serverHolder.abilities.forEach((key, instance) -> {
                    AbilityInstance ownInstance = own.abilities.get(key);
                    if (ownInstance != null) {
                        ownInstance.syncFrom(instance);
                    }
                });
            }
        });
    }

    private class Holder implements IPowerHolder {
        private final Power power;
        private final Map<String, AbilityInstance> abilities = new LinkedHashMap<>();

        Holder(Power power) {
            this.power = power;
            power.getAbilities().forEach((key, configuration) -> this.abilities.put(key, new AbilityInstance(configuration, this)));
        }

        @Override
        public LivingEntity getEntity() {
            return PowerHandler.this.entity.get();
        }

        @Override
        public Power getPower() {
            return this.power;
        }

        @Override
        public Map<String, AbilityInstance> getAbilities() {
            return Collections.unmodifiableMap(this.abilities);
        }
    }
}
