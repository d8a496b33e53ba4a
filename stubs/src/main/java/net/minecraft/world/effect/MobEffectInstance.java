// Stand-in for net.minecraft.world.effect.MobEffectInstance: an effect with duration and amplifier on an entity; ticks, merges and saves.
package net.minecraft.world.effect;

import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;
    @Nullable
    private MobEffectInstance hiddenEffect;

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier, ambient, visible, showIcon, null);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon, @Nullable MobEffectInstance hiddenEffect) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
        this.hiddenEffect = hiddenEffect;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this.effect = other.effect;
        setDetailsFrom(other);
    }

    private void setDetailsFrom(MobEffectInstance other) {
        duration = other.duration;
        amplifier = other.amplifier;
        ambient = other.ambient;
        visible = other.visible;
        showIcon = other.showIcon;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    public boolean m_19571_() {
        return ambient;
    }

    public boolean m_19572_() {
        return visible;
    }

    public boolean m_19575_() {
        return showIcon;
    }

    public boolean m_267577_() {
        return duration == INFINITE_DURATION;
    }

    private boolean hasRemainingDuration() {
        return m_267577_() || duration > 0;
    }

    private boolean isShorterDurationThan(MobEffectInstance other) {
        return !m_267577_() && (duration < other.duration || other.m_267577_());
    }

    /**
     * Vanilla logs a warning when the two instances hold different effects; this stub merges them
     * silently.
     */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            if (other.isShorterDurationThan(this)) {
                MobEffectInstance hidden = hiddenEffect;
                hiddenEffect = new MobEffectInstance(this);
                hiddenEffect.hiddenEffect = hidden;
            }
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (isShorterDurationThan(other)) {
            if (other.amplifier == amplifier) {
                duration = other.duration;
                changed = true;
            } else if (hiddenEffect == null) {
                hiddenEffect = new MobEffectInstance(other);
            } else {
                hiddenEffect.m_19558_(other);
            }
        }
        if (!other.ambient && ambient || changed) {
            ambient = other.ambient;
            changed = true;
        }
        if (other.visible != visible) {
            visible = other.visible;
            changed = true;
        }
        if (other.showIcon != showIcon) {
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    public boolean m_19552_(LivingEntity entity, Runnable onHiddenExpired) {
        if (hasRemainingDuration()) {
            int tick = m_267577_() ? entity.f_19797_ : duration;
            if (effect.m_6584_(tick, amplifier)) effect.m_6742_(entity, amplifier);
            // Only this instance counts down; vanilla also decrements every hidden effect in the
            // chain each tick, so a restored effect has less time left.
            if (!m_267577_()) --duration;
            if (duration == 0 && hiddenEffect != null) {
                setDetailsFrom(hiddenEffect);
                hiddenEffect = hiddenEffect.hiddenEffect;
                onHiddenExpired.run();
            }
        }
        return hasRemainingDuration();
    }

    public String m_19576_() {
        return effect.m_19481_();
    }

    public CompoundTag m_19555_(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(BuiltInRegistries.f_256974_.m_7981_(effect)));
        tag.m_128344_("amplifier", (byte) amplifier);
        tag.m_128405_("duration", duration);
        tag.m_128379_("ambient", ambient);
        tag.m_128379_("show_particles", visible);
        tag.m_128379_("show_icon", showIcon);
        if (hiddenEffect != null) tag.m_128365_("hidden_effect", hiddenEffect.m_19555_(new CompoundTag()));
        return tag;
    }

    @Nullable
    public static MobEffectInstance m_19560_(CompoundTag tag) {
        MobEffect effect = BuiltInRegistries.f_256974_.m_7745_(new ResourceLocation(tag.m_128461_("id")));
        if (effect == null) return null;
        MobEffectInstance hidden = tag.m_128441_("hidden_effect") ? m_19560_(tag.m_128469_("hidden_effect")) : null;
        boolean visible = !tag.m_128441_("show_particles") || tag.m_128471_("show_particles");
        boolean icon = tag.m_128441_("show_icon") ? tag.m_128471_("show_icon") : visible;
        return new MobEffectInstance(effect, tag.m_128451_("duration"), tag.m_128445_("amplifier"), tag.m_128471_("ambient"), visible, icon, hidden);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MobEffectInstance other && duration == other.duration && amplifier == other.amplifier && ambient == other.ambient && effect.equals(other.effect);
    }

    @Override
    public int hashCode() {
        // Differs from vanilla, which multiplies by 31 once more before adding the ambient bit;
        // equal instances still hash alike.
        return 31 * (31 * effect.hashCode() + duration) + amplifier + (ambient ? 1 : 0);
    }

    @Override
    public String toString() {
        // Always prints the multiplier; vanilla shows it only above amplifier zero and appends the
        // particle and icon flags when they are false.
        return m_19576_() + " x " + (amplifier + 1) + ", Duration: " + (m_267577_() ? "infinite" : duration);
    }
}
