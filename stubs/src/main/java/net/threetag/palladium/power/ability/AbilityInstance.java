// Stand-in for Palladium's AbilityInstance: one ability of an entity's power, with unique properties,
// unlocked and enabled state; tick() runs firstTick when it becomes enabled, tick every tick, lastTick when it stops.
package net.threetag.palladium.power.ability;

import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.PropertyManager;
import net.threetag.palladium.util.property.SyncType;

public class AbilityInstance {
    private final AbilityConfiguration configuration;
    private final IPowerHolder holder;
    private final PropertyManager propertyManager = new PropertyManager();
    private boolean unlocked = true;
    private boolean wantsEnabled;
    private boolean keyAction;
    private boolean enabled;
    private int enabledTicks;
    private int cooldown;

    public AbilityInstance(AbilityConfiguration configuration, IPowerHolder holder) {
        this.configuration = configuration;
        this.holder = holder;
        configuration.getAbility().registerUniqueProperties(this.propertyManager);
    }

    public AbilityConfiguration getConfiguration() {
        return this.configuration;
    }

    public AbilityReference getReference() {
        return new AbilityReference(this.holder.getPower().getId(), this.configuration.getKey());
    }

    public <T> T getProperty(PalladiumProperty<T> property) {
        return this.propertyManager.isRegistered(property) ? this.propertyManager.get(property) : this.configuration.get(property);
    }

    public <T> void setUniqueProperty(PalladiumProperty<T> property, T value) {
        this.propertyManager.set(property, value);
    }

    public boolean isUnlocked() {
        return this.unlocked;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getEnabledTicks() {
        return this.enabledTicks;
    }

    public boolean isOnCooldown() {
        return this.cooldown > 0;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public void setEnabled(boolean enabled) {
        this.wantsEnabled = enabled;
    }

    public void keyPressed(boolean pressed) {
        if (pressed && this.unlocked && !this.isOnCooldown()) {
            this.keyAction = true;
        }
    }

    public void tick(LivingEntity entity) {
        if (this.cooldown > 0) {
            this.cooldown--;
        }
        boolean now = this.unlocked && (this.wantsEnabled || this.keyAction);
        this.keyAction = false;
        Ability ability = this.configuration.getAbility();
        if (now && !this.enabled) {
            this.enabled = true;
            this.enabledTicks = 0;
            ability.firstTick(entity, this, this.holder, true);
        } else if (!now && this.enabled) {
            this.enabled = false;
            ability.lastTick(entity, this, this.holder, true);
        }
        this.enabledTicks = this.enabled ? this.enabledTicks + 1 : 0;
        ability.tick(entity, this, this.holder, this.enabled);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void syncFrom(AbilityInstance server) {
        this.unlocked = server.unlocked;
        this.wantsEnabled = server.enabled;
        this.cooldown = server.cooldown;
        server.propertyManager.values().forEach((property, value) -> {
            if (property.getSyncType() != SyncType.NONE) {
                this.propertyManager.set((PalladiumProperty) property, value);
            }
        });
    }
}
