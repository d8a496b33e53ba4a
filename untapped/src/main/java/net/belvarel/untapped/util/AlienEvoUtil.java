/*
 * Keeps a player's collected alien IDs in a grid of 10 playlists by slot, stored as
 * alienevo.alien_<playlist>_<slot> integers in the KubeJSPersistentData compound, and mirrors one
 * playlist into Palladium properties (alien_evo_slot_N and omnitrix_cycle) for abilities to read.
 * scanAlien adds a newly met alien through addAlien, swaps the worn watch power for a dummy power
 * and plays watch-specific feedback. forceDetransform ends a transformation by finding the active
 * alien through the KubeJS GLOBAL table, removing its powers, setting the AlienEvo.Timer score and
 * restoring the watch and bubble powers. The lookups hasAlien, isAlien, hasOmnitrix and
 * hasMasterControl gate these paths, and alienSuggestionProvider lists GLOBAL alien names for
 * command completion.
 */
package net.belvarel.untapped.util;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import dev.latvian.mods.kubejs.BuiltinKubeJSPlugin;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HexFormat;
import java.util.Objects;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.sound.UntappedSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.power.PowerUtil;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.AbilityUtil;

public class AlienEvoUtil {
    /**
     * Upper bound for slot numbers in the empty-slot search of addAlien and in
     * updateAllSlotProperties; the other slot loops and every playlist loop use a literal 10.
     */
    public static int MAX_ALIEN_SLOTS = 10;
    /**
     * Fallback playlist and slot used by forceDetransform when the stored current values are zero
     * or negative.
     */
    public static int DEFAULT_PLAYLIST = 1;
    public static int DEFAULT_SLOT = 1;
    /**
     * Palladium property holding the ID of the selected alien; isAlien reads it, and a value of 0
     * or less means no alien is active.
     */
    public static final String OMNITRIX_PROPERTY_KEY = "omnitrix_cycle";
    public static final String CURRENT_PLAYLIST_KEY = "current_playlist";
    public static final String CURRENT_ALIEN_SLOT_KEY = "current_alien_slot";

    /**
     * Scans an alien's DNA. It does nothing unless the player holds an omnitrix power, and it adds
     * the alien only when no slot already holds alienId; otherwise it only prints an "already
     * acquired" message.
     */
    public static void scanAlien(Player entity, int alienId) {
        var scoreboard = entity.m_9236_().m_6188_();
        ResourceLocation omnitype = null;
        Collection<ResourceLocation> currentPowers = PowerUtil.getPowerIds(entity);
        if (hasOmnitrix(entity)) {
            if (!currentPowers.isEmpty()) {
                // If several powers pass the filter, the last one in iteration order becomes
                // omnitype.
                for (ResourceLocation powerId : currentPowers) {
                    String powerIdStr = powerId.toString();
                    if (powerIdStr.contains("omnitrix") && !powerIdStr.contains("omnitrix_item") && !powerIdStr.contains("omnitrix_sdm")) {
                        omnitype = powerId;
                    }
                }
            }
            // With no qualifying omnitrix power, omnitype stays null and both branches below do
            // nothing.
            if (!hasAlien(entity, alienId)) {
                if (omnitype != null) {
                    // save omnitype
                    entity.getPersistentData().m_128359_("scanningOmnitype", omnitype.toString());
                    // addAlien runs before omnitrix_cycle is set, so the new alien is already in a
                    // slot when the cycle property points at it.
                    addAlien(entity, alienId);
                    PalladiumPropertyUtil.setValue(entity, OMNITRIX_PROPERTY_KEY, alienId);
                    SuperpowerUtil.removeSuperpower(entity, omnitype);
                    // Objects.requireNonNull throws NullPointerException if the AlienEvo.Timer
                    // objective lookup yields null, which aborts the rest of the scan after the
                    // alien has been added and the watch removed.
                    scoreboard.m_83471_(entity.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.Timer"))).m_83402_(2);
                    if (omnitype.toString().contains("prototype")) {
                        if (Math.random() <= 0.1) {
                            entity.m_20049_("AlienEvo.DnaScanning");
                        } else {
                            entity.m_20049_("AlienEvo.DnaScanning2");
                        }
                    }
                    // These are substring tests, so an omnitype whose ID contains more than one
                    // marker runs every matching branch below.
                    if (omnitype.toString().contains("recal") || omnitype.toString().contains("ult") || omnitype.toString().contains("omniverse")) {
                        entity.m_20049_("AlienEvo.DnaScanning");
                    }
                    // The dummy ID comes from the path prefix before the first underscore, for
                    // example path recal_omnitrix gives prefix recal and the power dummy_recal.
                    SuperpowerUtil.addSuperpower(entity, Untapped.id("dummy_" + omnitype.m_135815_().split("_")[0]));
                    if (omnitype.toString().contains("prototype")) {
                        if (entity.m_19880_().contains("AlienEvo.DnaScanning")) {
                            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvent.m_262824_(new ResourceLocation("alienevo", "prototype_activate")), SoundSource.PLAYERS, 6, 1.0f);
                        }
                        entity.m_9236_().m_5594_(null, entity.m_20183_(), UntappedSounds.PROTOTYPE_SCAN.get(), SoundSource.PLAYERS, 6, 1.0f);
                    }
                    // Each chat message tints its prefix with the <prefix>_glow_color_1 property
                    // parsed as hex digits, so "33FF66" gives the color 0x33FF66; an invalid
                    // string makes HexFormat throw.
                    if (omnitype.toString().contains("recal")) {
                        entity.m_213846_(
                                Component.m_237113_("<Omnitrix> ").m_130948_(
                                        Style.f_131099_.m_131148_(
                                                TextColor.m_131266_(
                                                        HexFormat.fromHexDigits(
                                                                PalladiumPropertyUtil.getString(
                                                                        entity, omnitype.m_135815_().split("_")[0] + "_glow_color_1"
                                                                )
                                                        )
                                                )
                                        )
                                ).m_7220_(
                                        Component.m_237113_("Alien DNA sample acquired")
                                                .m_130940_(ChatFormatting.WHITE)
                                )
                        );
                        entity.m_9236_().m_5594_(null, entity.m_20183_(), UntappedSounds.RECAL_SCAN.get(), SoundSource.PLAYERS, 6, 1.0f);
                    }
                    // Ultimatrix IDs get their own prefix and message text, but the color is
                    // looked up the same way as above.
                    if (omnitype.toString().contains("ult")) {
                        entity.m_213846_(
                                Component.m_237113_("<Ultimatrix> ").m_130948_(
                                        Style.f_131099_.m_131148_(
                                                net.minecraft.network.chat.TextColor.m_131266_(
                                                        HexFormat.fromHexDigits(
                                                                PalladiumPropertyUtil.getString(
                                                                        entity, omnitype.m_135815_().split("_")[0] + "_glow_color_1"
                                                                )
                                                        )
                                                )
                                        )
                                ).m_7220_(
                                        Component.m_237113_("Uncatalogued DNA detected")
                                                .m_130940_(ChatFormatting.WHITE)
                                )
                        );
                        entity.m_9236_().m_5594_(null, entity.m_20183_(), UntappedSounds.ULT_UNKNOWN_DNA.get(), SoundSource.PLAYERS, 6, 1.0f);
                    }
                    if (omnitype.toString().contains("omniverse")) {
                        entity.m_213846_(
                                Component.m_237113_("<Omnitrix> ").m_130948_(
                                        Style.f_131099_.m_131148_(
                                                net.minecraft.network.chat.TextColor.m_131266_(
                                                        HexFormat.fromHexDigits(
                                                                PalladiumPropertyUtil.getString(
                                                                        entity, omnitype.m_135815_().split("_")[0] + "_glow_color_1"
                                                                )
                                                        )
                                                )
                                        )
                                ).m_7220_(
                                        Component.m_237113_("New lifeform DNA analysed, acquisition complete")
                                                .m_130940_(ChatFormatting.WHITE)
                                )
                        );
                        entity.m_9236_().m_5594_(null, entity.m_20183_(), UntappedSounds.OMNIVERSE_SCAN.get(), SoundSource.PLAYERS, 6, 1.0f);
                    }
                }
            } else {
                // Already-held branch: prototype, recal and omniverse share the <Omnitrix>
                // message, ult uses <Ultimatrix>, and no sound or power change happens.
                if (omnitype != null) {
                    if (omnitype.toString().contains("prototype") || omnitype.toString().contains("recal") || omnitype.toString().contains("omniverse")) {
                        entity.m_213846_(
                                Component.m_237113_("<Omnitrix> ").m_130948_(
                                        Style.f_131099_.m_131148_(
                                                TextColor.m_131266_(
                                                        HexFormat.fromHexDigits(
                                                                PalladiumPropertyUtil.getString(
                                                                        entity, omnitype.m_135815_().split("_")[0] + "_glow_color_1"
                                                                )
                                                        )
                                                )
                                        )
                                ).m_7220_(
                                        Component.m_237113_("Alien DNA sample already acquired")
                                                .m_130940_(ChatFormatting.WHITE)
                                )
                        );
                    }
                    if (omnitype.toString().contains("ult")) {
                        entity.m_213846_(
                                Component.m_237113_("<Ultimatrix> ").m_130948_(
                                        Style.f_131099_.m_131148_(
                                                net.minecraft.network.chat.TextColor.m_131266_(
                                                        HexFormat.fromHexDigits(
                                                                PalladiumPropertyUtil.getString(
                                                                        entity, omnitype.m_135815_().split("_")[0] + "_glow_color_1"
                                                                )
                                                        )
                                                )
                                        )
                                ).m_7220_(
                                        Component.m_237113_("Alien DNA sample already acquired")
                                                .m_130940_(ChatFormatting.WHITE)
                                )
                        );
                    }
                }
            }
        }
    }

    /**
     * Puts alienId into the first empty slot, moving it if it is already stored somewhere, then
     * updates the slot properties. An existing copy is cleared first, so the alien ends up in
     * exactly one slot.
     */
    public static void addAlien(Player entity, int alienId) {
        // Create full entity NBT data
        CompoundTag entityData = new CompoundTag();
        // Every read and write of slot keys below goes through the KubeJSPersistentData compound
        // inside entityData.
        entity.m_20240_(entityData);
        // Check if alien already exists in any playlist
        int existingPlaylist = -1;
        int existingSlot = -1;

        // Scans playlists 1 to 10 and slots 1 to 10 in order and stops at the first match. Only
        // one earlier copy is found and cleared.
        for (int p = 1; p <= 10; p++) {
            for (int s = 1; s <= 10; s++) {
                int alienInSlot = entityData.m_128469_("KubeJSPersistentData").m_128451_("alienevo.alien_" + p + "_" + s);
                if (alienInSlot == alienId) {
                    existingPlaylist = p;
                    existingSlot = s;
                    break;
                }
            }
            if (existingSlot != -1) break;
        }
        // If alien exists, clear its old slot
        if (existingSlot != -1) {
            // Zero marks a slot as empty, which is what the next search looks for.
            entityData.m_128469_("KubeJSPersistentData").m_128405_("alienevo.alien_" + existingPlaylist + "_" + existingSlot, 0);
        }
        // Find first empty slot in playlists
        int bestPlaylist = -1;
        int bestSlot = -1;
        boolean emptySlotFound = false;

        // Runs after the clear above, so the slot just freed can be picked again.
        for (int p = 1; p <= 10; p++) {
            for (int s = 1; s <= MAX_ALIEN_SLOTS; s++) {
                int alienInSlot = entityData.m_128469_("KubeJSPersistentData").m_128451_("alienevo.alien_" + p + "_" + s);
                // A stored value that reads as 0 counts as empty. For example, if playlist 1 is
                // full and the alien was just cleared from 2_4, the search lands on 2_4 again.
                if (alienInSlot == 0) {
                    bestPlaylist = p;
                    bestSlot = s;
                    emptySlotFound = true;
                    break;
                }
            }
            if (emptySlotFound) break;
        }
        // When every slot is taken, slot 1_1 is overwritten with the new alien and the player is
        // shown the autoadd failure message.
        if (!emptySlotFound) {
            bestPlaylist = 1;
            bestSlot = 1;
            entity.m_213846_(Component.m_237115_("command.autoadd.alienevo.fail"));
        }
        // Store alien in the calculated slot
        entityData.m_128469_("KubeJSPersistentData").m_128405_("alienevo.alien_" + bestPlaylist + "_" + bestSlot, alienId);
        // Update player properties
        int currentPlaylist = entityData.m_128469_("KubeJSPersistentData").m_128451_(CURRENT_PLAYLIST_KEY) != -1 ? entityData.m_128469_("KubeJSPersistentData").m_128451_(CURRENT_PLAYLIST_KEY) : 1;

        // A different playlist means every slot property must be reloaded, so the current playlist
        // and slot keys move to the new position and updateAllSlotProperties refreshes all of
        // them, including omnitrix_cycle.
        if (bestPlaylist != currentPlaylist) {
            // Only update currentPlaylist and currentSlot and all slot properties when playlist changes
            entityData.m_128469_("KubeJSPersistentData").m_128405_(CURRENT_PLAYLIST_KEY, bestPlaylist);
            entityData.m_128469_("KubeJSPersistentData").m_128405_(CURRENT_ALIEN_SLOT_KEY, bestSlot);
            updateAllSlotProperties(entity, bestPlaylist);
        } else {
            // Just update the specific slot property (same playlist)
            PalladiumPropertyUtil.setValue(entity, "alien_evo_slot_" + bestSlot, alienId);
            if (entityData.m_128469_("KubeJSPersistentData").m_128451_(CURRENT_ALIEN_SLOT_KEY) == bestSlot) {
                PalladiumPropertyUtil.setValue(entity, OMNITRIX_PROPERTY_KEY, alienId);
            }
        }
    }

    /**
     * Clears every slot holding alienId in all 10 playlists, then resets the selection to playlist
     * 1 slot 1 and refreshes the properties from playlist 1.
     */
    public static void removeAlien(Player entity, int alienId) {
        CompoundTag entityData = new CompoundTag();
        entity.m_20240_(entityData);
        // Search all playlists for this alien and remove it
        for (int p = 1; p <= 10; p++) {
            for (int s = 1; s <= 10; s++) {
                int alienInSlot = entityData.m_128469_("KubeJSPersistentData").m_128451_("alienevo.alien_" + p + "_" + s);
                if (alienInSlot == alienId) {
                    // This check only applies when alienId is 0, so removing ID 0 leaves empty
                    // slots as they are.
                    if (alienInSlot == 0) {
                        continue;
                    }
                    entityData.m_128469_("KubeJSPersistentData").m_128405_("alienevo.alien_" + p + "_" + s, 0);
                }
            }
        }
        // The reset happens even when no slot matched, so a removal always moves the selection
        // back to 1_1.
        entityData.m_128469_("KubeJSPersistentData").m_128405_(CURRENT_PLAYLIST_KEY, 1);
        entityData.m_128469_("KubeJSPersistentData").m_128405_(CURRENT_ALIEN_SLOT_KEY, 1);
        updateAllSlotProperties(entity, 1);
    }

    /**
     * Ends an alien transformation. It saves the alien health ratio, restores the stored human
     * health and hunger, removes the alien powers, sets the timer, and gives back the bubble and
     * watch powers. A scoreboardTime of 2 or less counts as a normal detransform, and higher
     * values mark a timeout.
     */
    public static void forceDetransform(Player entity, int scoreboardTime) {
        // Does nothing unless isAlien confirms that the power named by omnitrix_cycle is active.
        if (isAlien(entity)) {
            CompoundTag entityData = new CompoundTag();
            entity.m_20240_(entityData);
            // Handle health recovery
            try {
                // Calculate health percentage for alien form
                if (entity.m_19880_().contains("AlienEvo.Transformation")) {
                    float currentMaxHealth = entity.m_21233_();
                    float currentHealth = entity.m_21223_();
                    if (currentMaxHealth > 0) {
                        float healthPercentage = (float) Math.max(0.1, currentHealth / currentMaxHealth);
                        entityData.m_128469_("KubeJSPersistentData").m_128350_("alienevo.health_percentage", healthPercentage);
                    }
                }
                // Restore previous health and hunger
                if (!isDead(entity)) {
                    if (entityData.m_128469_("KubeJSPersistentData").m_128441_("alienevo.previous_health")) {
                        float previousHealth = entityData.m_128469_("KubeJSPersistentData").m_128457_("alienevo.previous_health");
                        entity.m_21153_(previousHealth);
                    }
                    if (entityData.m_128469_("KubeJSPersistentData").m_128441_("alienevo.previous_hunger")) {
                        int previousHunger = entityData.m_128469_("KubeJSPersistentData").m_128451_("alienevo.previous_hunger");
                        entity.m_36324_().m_38705_(previousHunger);
                    }
                    // Without master control, a TickTask keyed to m_129921_() + 2 re-saves human
                    // health and hunger. It does so only if the transformation tag is gone by the
                    // time it runs, so a quick retransform skips the save.
                    if (!hasMasterControl(entity)) {
                        entity.m_20194_().m_6937_(new TickTask(entity.m_20194_().m_129921_() + 2, () -> {
                            try {
                                if (!entity.m_19880_().contains("AlienEvo.Transformation")) {
                                    saveHumanForm(entity);
                                }
                            } catch (Exception e) {
                                Untapped.LOGGER.error("Error updating human form after detransform: {}", String.valueOf(e));
                            }
                        }));
                    }
                }
                // Handle dead player transformation
                if (isDead(entity)) {
                    clearHealthTracking(entity);
                }
                // Removing the tag here is what lets the scheduled task above save the human form.
                entity.m_19880_().remove("AlienEvo.Transformation");
            } catch (Exception e) {
                Untapped.LOGGER.error("Error in detransformation health handling: {}", String.valueOf(e));
            }


            // Detransform
            String watchType = PalladiumPropertyUtil.getString(entity, "watch");
            String watchNamespace = PalladiumPropertyUtil.getString(entity, "watch_namespace");
            if (watchNamespace.isBlank()) watchNamespace = "alienevo";
            if (watchType.isBlank()) watchType = "prototype";
            int currentAlienId = -1;
            int currentAlienNumber = PalladiumPropertyUtil.getInt(entity, OMNITRIX_PROPERTY_KEY);
            String currentNamespace = entityData.m_128469_("KubeJSPersistentData").m_128461_("alienevo.current_namespace");
            String currentPath = entityData.m_128469_("KubeJSPersistentData").m_128461_("alienevo.current_path");
            // Finds the active alien's ID by matching the stored namespace and path against GLOBAL
            // entries 0 to 300. An entry printed as "[alienevo_aliens:alpha]" is stripped to
            // "alienevo_aliens:alpha"; a bare "alpha" also matches when the namespace is
            // alienevo_aliens.
            if (!currentNamespace.isBlank() && !currentPath.isBlank()) {
                for (int alienIndex = 0; alienIndex <= 300; alienIndex++) {
                    if (BuiltinKubeJSPlugin.GLOBAL.containsKey("alienevo_alien_" + alienIndex)) {
                        String alienData = BuiltinKubeJSPlugin.GLOBAL.get("alienevo_alien_" + alienIndex).toString().replace("[", "").replace("]", "");
                        if (Objects.equals(alienData, currentNamespace + ":" + currentPath) || (Objects.equals(alienData, currentPath) && currentNamespace.equals("alienevo_aliens"))) {
                            currentAlienId = alienIndex;
                            break;
                        }
                    }
                }
            }
            // Fallback order: the first matching GLOBAL index, then the omnitrix_cycle property,
            // then the ID stored in the current playlist and slot.
            if (currentAlienId == -1) currentAlienId = currentAlienNumber;
            if (currentAlienId < 1) {
                int currentPlaylist = entityData.m_128469_("KubeJSPersistentData").m_128451_(CURRENT_PLAYLIST_KEY) > 0 ? entityData.m_128469_("KubeJSPersistentData").m_128451_(CURRENT_PLAYLIST_KEY) : DEFAULT_PLAYLIST;
                int currentSlot = entityData.m_128469_("KubeJSPersistentData").m_128451_(CURRENT_ALIEN_SLOT_KEY) > 0 ? entityData.m_128469_("KubeJSPersistentData").m_128451_(CURRENT_ALIEN_SLOT_KEY) : DEFAULT_SLOT;
                currentAlienId = entityData.m_128469_("KubeJSPersistentData").m_128451_("alienevo.alien_" + currentPlaylist + "_" + currentSlot);
            }
            if (currentAlienId >= 1) {
                PalladiumPropertyUtil.setValue(entity, OMNITRIX_PROPERTY_KEY, currentAlienId);
                // A blank GLOBAL entry returns at once, which skips the timer, bubble, watch power
                // and sound steps below.
                String oldAlien = BuiltinKubeJSPlugin.GLOBAL.get("alienevo_alien_" + currentAlienId).toString().replace("[", "").replace("]", "");
                if (oldAlien.isBlank()) return;
                String oldAlienNamespace = "alienevo_aliens";
                String oldAlienPath = oldAlien;

                // Only the first two colon-separated parts are used; an entry without a colon is a
                // path in alienevo_aliens.
                if (oldAlien.contains(":")) {
                    String[] parts = oldAlien.split(":");
                    oldAlienNamespace = parts[0];
                    oldAlienPath = parts[1];
                }
                // Removes the alien's own power, then every power in alienevo_aliens.
                SuperpowerUtil.removeSuperpower(entity, new ResourceLocation(oldAlienNamespace, oldAlienPath));
                SuperpowerUtil.removeSuperpowersByIds(entity, id -> {
                    return id.m_135827_().equals("alienevo_aliens");
                });
                if (!Objects.equals(oldAlienNamespace, "alienevo_aliens")) {
                    SuperpowerUtil.removeSuperpowersByIds(entity, id -> {
                        return id.m_135827_().equals("alienevo_aliens");
                    });
                }
                // Powers in the stored current namespace are also removed when that namespace
                // differs from both the alien's namespace and alienevo_aliens.
                if (!Objects.equals(currentNamespace, oldAlienNamespace) && !Objects.equals(currentNamespace, "alienevo_aliens")) {
                    SuperpowerUtil.removeSuperpowersByIds(entity, id -> {
                        return id.m_135827_().equals(currentNamespace);
                    });
                }
            }
            var scoreboard = entity.m_9236_().m_6188_();
            // A time of 2 or less sets the timer to 2. A larger time also writes watch_state as
            // timeout and stores that time, so 200 gives a timer of 200.
            if (scoreboardTime <= 2) {
                scoreboard.m_83471_(entity.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.Timer"))).m_83402_(2);
            } else{
                PalladiumPropertyUtil.setValue(entity, "watch_state", "timeout");
                scoreboard.m_83471_(entity.m_6302_(), Objects.requireNonNull(scoreboard.m_83477_("AlienEvo.Timer"))).m_83402_(scoreboardTime);
            }
            // Master control always gives the plain bubble. Otherwise any positive time gives the
            // timeout bubble, so times 1 and 2 get the timeout bubble even though they count as
            // normal for the timer.
            if (hasMasterControl(entity)) {
                SuperpowerUtil.addSuperpower(entity, new ResourceLocation("alienevo:transform_bubble"));
            } else {
                if (scoreboardTime > 0) {
                    SuperpowerUtil.addSuperpower(entity, new ResourceLocation("alienevo:transform_bubble_tout"));
                } else {
                    SuperpowerUtil.addSuperpower(entity, new ResourceLocation("alienevo:transform_bubble"));
                }
            }
            // The watch power is rebuilt from namespace and type, for example alienevo and recal
            // give alienevo:recal_omnitrix.
            SuperpowerUtil.addSuperpower(entity, new ResourceLocation(watchNamespace, watchType + "_omnitrix"));
            PalladiumPropertyUtil.setValue(entity, "quick_change_wheel", "disabled");
            // The sound ID is <watchType>_detransform in the alienevo namespace, whatever the
            // watch namespace is.
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvent.m_262824_(new ResourceLocation("alienevo", watchType + "_detransform")), entity.m_5720_(), 1, 1);
        }
    }

    /**
     * Returns true as soon as any slot in the 10 by 10 grid equals alienId. An alienId of 0
     * matches any empty slot.
     */
    public static boolean hasAlien(Player entity, int alienId) {
        CompoundTag entityData = new CompoundTag();
        entity.m_20240_(entityData);

        for (int p = 1; p <= 10; p++) {
            for (int s = 1; s <= 10; s++) {
                String alienKey = "alienevo.alien_" + p + "_" + s;
                int storedAlienId = entityData.m_128469_("KubeJSPersistentData").m_128451_(alienKey);
                if (storedAlienId == alienId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when omnitrix_cycle is positive, GLOBAL has an entry for it, and the entity has
     * the power that entry names.
     */
    public static boolean isAlien(LivingEntity entity) {
        int currentAlienNumber = PalladiumPropertyUtil.getInt(entity, OMNITRIX_PROPERTY_KEY);
        // Check if alien number is valid
        if (currentAlienNumber <= 0) {
            return false;
        }

        // Get alien data from global
        Object alienInfo = BuiltinKubeJSPlugin.GLOBAL.get("alienevo_alien_" + currentAlienNumber);
        if (alienInfo == null) {
            return false;
        }

        // Parse alien namespace and path
        String alienFullName = alienInfo.toString().replace("[", "").replace("]", "");
        String alienNamespace = "alienevo_aliens";
        String alienPath = alienFullName;

        if (alienFullName.contains(":")) {
            String[] parts = alienFullName.split(":");
            alienNamespace = parts[0];
            alienPath = parts[1];
        }

        ResourceLocation powerName = new ResourceLocation(alienNamespace, alienPath);
        return AbilityUtil.hasPower(entity, powerName);
    }

    /**
     * Uses the same filter as scanAlien: any power ID containing omnitrix counts unless it also
     * contains omnitrix_item or omnitrix_sdm.
     */
    public static boolean hasOmnitrix(LivingEntity entity) {
        Collection<ResourceLocation> currentPowers = PowerUtil.getPowerIds(entity);
        if (!currentPowers.isEmpty()) {
            for (ResourceLocation powerId : currentPowers) {
                String powerIdStr = powerId.toString();
                if (powerIdStr.contains("omnitrix") && !powerIdStr.contains("omnitrix_item") && !powerIdStr.contains("omnitrix_sdm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches the dummy powers scanAlien adds while a scan is in progress.
     */
    public static boolean hasDummyOmnitrix(Player entity) {
        Collection<ResourceLocation> currentPowers = PowerUtil.getPowerIds(entity);
        if (!currentPowers.isEmpty()) {
            for (ResourceLocation powerId : currentPowers) {
                String powerIdStr = powerId.toString();
                if (powerIdStr.contains("dummy_prototype") || powerIdStr.contains("dummy_recal") || powerIdStr.contains("dummy_ult") || powerIdStr.contains("dummy_omniverse")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasMasterControl(LivingEntity entity) {
        return entity.m_19880_().contains("AlienEvo.MasterControl");
    }

    /**
     * Removes the three keys forceDetransform and saveHumanForm use, so no old human stats or
     * alien ratio carry over.
     */
    private static void clearHealthTracking(Player entity) {
        CompoundTag entityData = new CompoundTag();
        entity.m_20240_(entityData);
        entityData.m_128469_("KubeJSPersistentData").m_128473_("alienevo.previous_health");
        entityData.m_128469_("KubeJSPersistentData").m_128473_("alienevo.previous_hunger");
        entityData.m_128469_("KubeJSPersistentData").m_128473_("alienevo.health_percentage");
    }

    /**
     * Writes the values that forceDetransform later restores: current health as a float and the
     * m_38702_ food value as an int.
     */
    private static void saveHumanForm(Player entity) {
        CompoundTag entityData = new CompoundTag();
        entity.m_20240_(entityData);
        // Save current health
        float currentHealth = entity.m_21223_();
        entityData.m_128469_("KubeJSPersistentData").m_128350_("alienevo.previous_health", currentHealth);
        // Save hunger level
        int currentFoodLevel = entity.m_36324_().m_38702_();
        entityData.m_128469_("KubeJSPersistentData").m_128405_("alienevo.previous_hunger", currentFoodLevel);
    }

    /**
     * Counts as dead with health at or below zero, or when m_6084_ returns false.
     */
    public static boolean isDead(LivingEntity entity) {
        return (entity.m_21223_() <= 0.0F || !entity.m_6084_());
    }

    /**
     * Holds one suggestion entry: the alien name, its GLOBAL index and a sort score of 0 for a
     * prefix match or 1 otherwise.
     */
    private static class AlienId {
        String name;
        int id;
        int score;

        AlienId(String name, int id, int score) {
            this.name = name;
            this.id = id;
            this.score = score;
        }
    }

    /**
     * Copies one playlist into the Palladium properties alien_evo_slot_1 to
     * alien_evo_slot_MAX_ALIEN_SLOTS, then sets omnitrix_cycle to the alien in the selected slot.
     */
    private static void updateAllSlotProperties(Player player, int playlist) {
        CompoundTag entityData = new CompoundTag();
        player.m_20240_(entityData);
        // Convert stored keys to properties for Palladium abilities
        for (int s = 1; s <= MAX_ALIEN_SLOTS; s++) {
            // A stored -1 is shown as 0; every other stored value is copied as it is.
            int alienType = entityData.m_128469_("KubeJSPersistentData").m_128451_("alienevo.alien_" + playlist + "_" + s) != -1 ? entityData.m_128469_("KubeJSPersistentData").m_128451_("alienevo.alien_" + playlist + "_" + s) : 0;
            PalladiumPropertyUtil.setValue(player, "alien_evo_slot_" + s, alienType);
        }

        // A selected slot of -1 falls back to 1, so the cycle then shows slot 1 of the given
        // playlist.
        int currentSlot = entityData.m_128469_("KubeJSPersistentData").m_128451_(CURRENT_ALIEN_SLOT_KEY) != -1 ? entityData.m_128469_("KubeJSPersistentData").m_128451_(CURRENT_ALIEN_SLOT_KEY) : 1;
        int currentAlien = entityData.m_128469_("KubeJSPersistentData").m_128451_("alienevo.alien_" + playlist + "_" + currentSlot) > -1 ? entityData.m_128469_("KubeJSPersistentData").m_128451_("alienevo.alien_" + playlist + "_" + currentSlot) : 0;
        PalladiumPropertyUtil.setValue(player, OMNITRIX_PROPERTY_KEY, currentAlien);
    }

    /**
     * Completes alien names from GLOBAL entries 1 to 300. The typed prefix is the last
     * space-separated token, lowercased. Because split drops trailing empty strings, input ending
     * in a space uses the word before it.
     */
    public static final SuggestionProvider<CommandSourceStack> alienSuggestionProvider = (commandSourceStackCommandContext, suggestionsBuilder) -> {
        String input = commandSourceStackCommandContext.getInput().split(" ")[commandSourceStackCommandContext.getInput().split(" ").length - 1].toLowerCase();
        ArrayList<AlienId> output = new ArrayList<>();
        for (int i = 1; i <= 300; i++) {
            if (BuiltinKubeJSPlugin.GLOBAL.containsKey("alienevo_alien_" + i)) {
                String alienName = BuiltinKubeJSPlugin.GLOBAL.get("alienevo_alien_" + i).toString().replace("[", "").replace("]", "");

                output.add(new AlienId(
                        alienName,
                        i,
                        alienName.toLowerCase().startsWith(input) ? 0 : 1
                ));
            }
        }

        // Sort by: 1) prefix matches first, 2) then alphabetically
        output.sort((a, b) -> {
            // Names that start with the prefix come first, and each group is ordered by the
            // default-locale Collator. With input "b", the names Cat, Bee and Bat become Bat, Bee,
            // Cat.
            if (a.score != b.score) return a.score - b.score;
            return Collator.getInstance().compare(a.name, b.name);
        });

        // Add to suggestions
        for (AlienId alien : output) {
            suggestionsBuilder.suggest(alien.name);
        }

        return suggestionsBuilder.buildFuture();
    };
}
