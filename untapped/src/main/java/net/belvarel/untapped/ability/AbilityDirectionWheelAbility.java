/*
 * Builds and clears the client-side ability wheel. On the first tick while enabled, it looks up
 * each configured key in the power holder's abilities and pairs every ability found with a
 * category index. It then passes those two lists, together with the texture, scrolling,
 * center-icon, category-name and ask-distance settings, to AskOverlay as a DirectionWheel. On the
 * last tick it passes null to AskOverlay whether or not the ability is enabled. Both steps happen
 * only on the client and only when the ticking entity is the local player.
 */
package net.belvarel.untapped.ability;

import java.util.ArrayList;
import java.util.List;

import net.belvarel.untapped.client.screen.AskOverlay;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.client.dynamictexture.TextureReference;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.BooleanProperty;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringArrayProperty;
import net.threetag.palladium.util.property.SyncType;
import net.threetag.palladium.util.property.TextureReferenceProperty;
import net.threetag.palladiumcore.util.Platform;

/**
 * Holds no per-instance state; everything the wheel needs comes from the AbilityInstance
 * properties when the first tick runs.
 */
public class AbilityDirectionWheelAbility extends Ability {
    /**
     * Each entry is an ability key, optionally prefixed by a category index and "#". An example is
     * "1#example_ability".
     */
    public static final PalladiumProperty<String[]> ABILITIES = new StringArrayProperty("abilities").configurable("List of ability keys to be used in the ability bar.").sync(SyncType.SELF);
    public static final PalladiumProperty<TextureReference> TEXTURE = new TextureReferenceProperty("texture").configurable("Lets you use a custom texture for the wheel. If left null it will use the default rendering.").sync(SyncType.SELF);
    public static final PalladiumProperty<Boolean> DISABLE_MOUSE_SCROLLING = new BooleanProperty("disable_mouse_scrolling").configurable("Disables the ability to use the mouse wheel to scroll between the options.").sync(SyncType.SELF);
    public static final PalladiumProperty<Boolean> DISABLE_CENTER_ICON = new BooleanProperty("disable_center_icon").configurable("Disables the rendering of the icon in the middle of the wheel.").sync(SyncType.SELF);
    /**
     * Category names handed to the wheel; the numeric prefixes in ABILITIES are meant as indexes
     * into this list.
     */
    public static final PalladiumProperty<String[]> CATEGORIES = new StringArrayProperty("categories").configurable("List of categories to put ability in.").sync(SyncType.SELF);
    /**
     * Range of a raytrace or area search, 30 blocks unless configured.
     */
    public static final PalladiumProperty<Float> ASK_DISTANCE = new FloatProperty("ask_distance").configurable("Distance that tasks asked can travel.").sync(SyncType.SELF);

    /**
     * Defaults give a one-ability wheel in one "battle_category" category with the default
     * rendering.
     */
    public AbilityDirectionWheelAbility() {
        this.withProperty(ABILITIES, new String[]{"example_ability"})
                .withProperty(TEXTURE, null)
                .withProperty(DISABLE_MOUSE_SCROLLING, false)
                .withProperty(DISABLE_CENTER_ICON, false)
                .withProperty(CATEGORIES, new String[]{"battle_category"})
                .withProperty(ASK_DISTANCE, 30F);
    }

    /**
     * Skipped when the ability is disabled, so no wheel is built for a disabled ability.
     */
    public void firstTick(LivingEntity entity, AbilityInstance instance, IPowerHolder holder, boolean enabled) {
        if (Platform.isClient() && enabled) {
            this.setDirectionWheel(entity, instance, holder);
        }
    }

    /**
     * Runs even when disabled, so a wheel built earlier is always cleared when the ability ends.
     */
    public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (Platform.isClient()) {
            this.resetDirectionWheel(entity);
        }
    }

    /**
     * Other entities' abilities also tick on the client; comparing with the local player stops
     * them from replacing the player's own wheel.
     */
    private void setDirectionWheel(LivingEntity entity, AbilityInstance instance, IPowerHolder holder) {
        if (entity == Minecraft.m_91087_().f_91074_) {
            // Kept as parallel lists: index i of abilities belongs to the category at index i of
            // abilityCategories.
            List<AbilityInstance> abilities = new ArrayList<>();
            List<Integer> abilityCategories = new ArrayList<>();
            // Entries are written as "category#abilityKey", or as a plain ability key, which goes
            // in the first category
            for (String s : instance.getProperty(ABILITIES)) {
                // A non-numeric category part throws NumberFormatException when parsed below.
                AbilityInstance ability = holder.getAbilities().get(s.contains("#") ? s.split("#")[1] : s);
                // "2#fly" yields category 2 and key "fly", while "fly" alone yields category 0.
                int category = s.contains("#") ? Integer.parseInt(s.split("#")[0]) : 0;
                // Keys the holder doesn't have are dropped together with their category, which
                // keeps the two lists aligned.
                if (ability != null) {
                    abilities.add(ability);
                    abilityCategories.add(category);
                }
            }
            // Replaces any wheel already shown with one built from the current property values.
            AskOverlay.setDirectionWheel(new AskOverlay.DirectionWheel(
                    abilities,
                    abilityCategories,
                    instance.getProperty(TEXTURE),
                    instance.getProperty(DISABLE_MOUSE_SCROLLING),
                    instance.getProperty(DISABLE_CENTER_ICON),
                    instance.getProperty(CATEGORIES),
                    instance.getProperty(ASK_DISTANCE)));
        }
    }

    private void resetDirectionWheel(LivingEntity entity) {
        // Same local-player check as when setting, so another entity ending its ability can't
        // clear this player's wheel.
        if (entity == Minecraft.m_91087_().f_91074_) {
            AskOverlay.setDirectionWheel(null);
        }
    }

}
