/*
 * Runs a per-call countdown that takes away a transformation or a watch power and reports it
 * through chat lines and sounds. m_6742_ takes one of two paths. For an entity that AlienEvoUtil
 * reports as an alien, the AlienResetTime counter climbs to 85 and then forces a detransform. For
 * an entity that holds an omnitrix-type power, that power is swapped for an untapped dummy power,
 * and SignalDisruptionTime counts toward a resetting notice. Both counters live in the entity's
 * persistent data, and the value 85 in AlienResetTime selects the omnitrix path's shorter 20-step
 * notice over the 50-step one.
 */
package net.belvarel.untapped.mob_effect;

import java.util.Collection;
import java.util.HexFormat;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.sound.UntappedSounds;
import net.belvarel.untapped.util.AlienEvoUtil;
import net.belvarel.untapped.util.CloneUtil;
import net.belvarel.untapped.util.UntappedUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.power.PowerUtil;
import net.threetag.palladium.power.SuperpowerUtil;

import org.jetbrains.annotations.NotNull;

public class SignalDisruptionMobEffect extends MobEffect {
    public static final int COLOR = 15855926;

    public SignalDisruptionMobEffect() {
        super(MobEffectCategory.HARMFUL, COLOR);
    }

    // Apply the effect on every tick
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        // On the alien path, everything after reading the watch property runs only when the
        // m_9236_().m_5776_() check is false.
        if (AlienEvoUtil.isAlien(entity)) {
            // The watch property feeds both the lower-cased substring tests below and the name of
            // the property that holds the chat header colour.
            String watchType = PalladiumPropertyUtil.getString(entity, "watch");
            if (!entity.m_9236_().m_5776_()) {
                // Seeding the key with 0 makes the first pass start at step 0, and the omnitrix
                // path's reset of this counter depends on the key existing.
                if (!entity.getPersistentData().m_128441_("AlienResetTime")) {
                    entity.getPersistentData().m_128405_("AlienResetTime", 0);
                }
                // Step 0 notifies only recal, ult or omniverse types; since these are substring
                // tests, a type containing ult takes the Ultimatrix header even if it also matches
                // another family.
                if (entity.getPersistentData().m_128451_("AlienResetTime") == 0 && (watchType.toLowerCase().contains("recal") || watchType.toLowerCase().contains("ult") || watchType.toLowerCase().contains("omniverse"))) {
                    UntappedUtil.stopSound(entity, SoundSource.PLAYERS, Untapped.id("relinked_primus"));
                    if (watchType.toLowerCase().contains("ult")) {
                        // The header colour is parsed as hex from the property named watchType +
                        // "_glow_color_1"; a value with non-hex characters makes fromHexDigits
                        // throw an IllegalArgumentException.
                        entity.m_213846_(
                                Component.m_237113_("<Ultimatrix> ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(HexFormat.fromHexDigits(PalladiumPropertyUtil.getString(entity, watchType + "_glow_color_1")))))
                                        .m_7220_(Component.m_237113_("Parallel signal interference detected").m_130940_(ChatFormatting.WHITE))
                        );
                    }
                    else if (!watchType.toLowerCase().contains("prototype")) {
                        // Prototype types get no chat line here, and every other matching type
                        // gets the Omnitrix header.
                        entity.m_213846_(
                                Component.m_237113_("<Omnitrix> ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(HexFormat.fromHexDigits(PalladiumPropertyUtil.getString(entity, watchType + "_glow_color_1")))))
                                        .m_7220_(Component.m_237113_("Parallel signal interference detected").m_130940_(ChatFormatting.WHITE))
                        );
                    }
                    // Omniverse types hear the same parallel signal sound, but at pitch 1.3
                    // instead of 1.0.
                    if (watchType.toLowerCase().contains("omniverse")) {
                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.PARALLEL_SIGNAL.get(), SoundSource.PLAYERS, 6f, 1.3f);
                    } else {
                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.PARALLEL_SIGNAL.get(), SoundSource.PLAYERS, 6f, 1.0f);
                    }
                }
                // Step 45 adds a beeping cue for the same three families.
                if (entity.getPersistentData().m_128451_("AlienResetTime") == 45 && (watchType.toLowerCase().contains("recal") || watchType.toLowerCase().contains("ult") || watchType.toLowerCase().contains("omniverse"))) {
                    entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.OMNITRIX_BEEPING.get(), SoundSource.PLAYERS, 6f, 1.0f);
                }

                // Once the countdown finishes, the alien form is forcibly dropped
                if (entity.getPersistentData().m_128451_("AlienResetTime") == 85) {
                    // At 85 the counter is not advanced, so for a player this block repeats on
                    // each call while isAlien stays true, and a non-player gets nothing more on
                    // this path.
                    if (entity instanceof Player player) {
                        if (SuperpowerUtil.hasSuperpower(player, Untapped.alienId("splixson"))) {
                            // Splixson clones are told to dissipate before the detransform; clones
                            // that already report isDissipating are left alone.
                            if (!CloneUtil.getClones(player).isEmpty()) {
                                for (SplixsonClone clone: CloneUtil.getClones(player)) {
                                    if (!clone.isDissipating()) {
                                        clone.dissipateClone();
                                    }
                                }
                            }
                        }
                        // The value 85 stays in AlienResetTime, and the omnitrix path reads it to
                        // choose its shorter reset notice.
                        AlienEvoUtil.forceDetransform(player, 0);
                    }
                } else if (entity.getPersistentData().m_128451_("AlienResetTime") < 85) {
                    // With one increment per call, the notice fires on the first call (value 0),
                    // the beep on the 46th call and the detransform on the 86th.
                    entity.getPersistentData().m_128405_("AlienResetTime", entity.getPersistentData().m_128451_("AlienResetTime") + 1);
                }
            }
        } else if (AlienEvoUtil.hasOmnitrix(entity)) {
            String omniType = "";
            Collection<ResourceLocation> currentPowers = PowerUtil.getPowerIds(entity);
            if (!currentPowers.isEmpty()) {
                // Every id is scanned and each match overwrites omniType, so the last id
                // containing omnitrix but neither omnitrix_item nor omnitrix_sdm wins; with no
                // match, nothing below runs.
                for (ResourceLocation powerId: currentPowers) {
                    String powerIdStr = powerId.toString();
                    if (powerIdStr.toLowerCase().contains("omnitrix") && (!powerIdStr.toLowerCase().contains("omnitrix_item") && !powerIdStr.toLowerCase().contains("omnitrix_sdm"))) {
                        omniType = powerIdStr;
                    }
                }
            }
            // Not being an alien resets the counter to 0 whenever the key exists, except at 85:
            // a watch handed back by the forced detransform takes the 85 branch below.
            if (entity.getPersistentData().m_128441_("AlienResetTime") && entity.getPersistentData().m_128451_("AlienResetTime") != 85) {
                entity.getPersistentData().m_128405_("AlienResetTime", 0);
            }
            if (!omniType.isEmpty()) {
                // Swap the watch power for its disabled dummy counterpart
                entity.getPersistentData().m_128359_("disruptedOmnitype", omniType);
                SuperpowerUtil.removeSuperpower(entity, new ResourceLocation(omniType));
                // The dummy id comes from the first underscore-separated word of the path, so for
                // example mod:recal_omnitrix becomes untapped:dummy_recal.
                SuperpowerUtil.addSuperpower(entity, new ResourceLocation("untapped:dummy_"+ omniType.split(":")[1].split("_")[0]));

                // Any AlienResetTime other than 85 takes the longer sequence: the interference
                // notice at 0, then the resetting notice when SignalDisruptionTime reaches 50.
                if (entity.getPersistentData().m_128451_("AlienResetTime") != 85) {
                    if (entity.getPersistentData().m_128451_("AlienResetTime") == 0) {
                        // This mirrors the alien path's step 0, except that the colour property is
                        // named from the first word of omniType's path.
                        if (omniType.toLowerCase().contains("recal") || omniType.toLowerCase().contains("ult") || omniType.toLowerCase().contains("omniverse")) {
                            // Only the sound stop and the chat lines sit behind the m_5776_ check;
                            // the sound calls after this block run either way.
                            if (!entity.m_9236_().m_5776_()) {
                                UntappedUtil.stopSound(entity, SoundSource.PLAYERS, Untapped.id("relinked_primus"));
                                if (omniType.toLowerCase().contains("ult")) {
                                    entity.m_213846_(
                                            Component.m_237113_("<Ultimatrix> ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(HexFormat.fromHexDigits(PalladiumPropertyUtil.getString(entity, omniType.split(":")[1].split("_")[0] + "_glow_color_1")))))
                                                    .m_7220_(Component.m_237113_("Parallel signal interference detected").m_130940_(ChatFormatting.WHITE))
                                    );
                                }
                                else if (!omniType.toLowerCase().contains("prototype")) {
                                    entity.m_213846_(
                                            Component.m_237113_("<Omnitrix> ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(HexFormat.fromHexDigits(PalladiumPropertyUtil.getString(entity, omniType.split(":")[1].split("_")[0] + "_glow_color_1")))))
                                                    .m_7220_(Component.m_237113_("Parallel signal interference detected").m_130940_(ChatFormatting.WHITE))
                                    );
                                }
                            }

                            if (omniType.toLowerCase().contains("omniverse")) {
                                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.PARALLEL_SIGNAL.get(), SoundSource.PLAYERS, 6f, 1.3f);
                            } else {
                                entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.PARALLEL_SIGNAL.get(), SoundSource.PLAYERS, 6f, 1.0f);

                            }
                        }
                        // This prototype test is separate from the three-family test above, so
                        // prototype types hear the alienevo prototype_timeout sound at pitch 2.0
                        // in place of a chat line.
                        if (omniType.toLowerCase().contains("prototype")) {
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvent.m_262824_(new ResourceLocation("alienevo", "prototype_timeout")), SoundSource.PLAYERS, 6f, 2.0f);
                        }
                    }
                    // SignalDisruptionTime only moves upward here, one step for each call that
                    // found a matching power.
                    entity.getPersistentData().m_128405_("SignalDisruptionTime", entity.getPersistentData().m_128451_("SignalDisruptionTime") + 1);
                    // The message and reset sound play once, when the wearer's own counter
                    // (cleared when ModEvents gives the watch back) reaches exactly 50.
                    if (entity.getPersistentData().m_128451_("SignalDisruptionTime") == 50) {
                        if (!entity.m_9236_().m_5776_()) {
                            if (omniType.toLowerCase().contains("ult")) {
                                entity.m_213846_(
                                        Component.m_237113_("<Ultimatrix> ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(HexFormat.fromHexDigits(PalladiumPropertyUtil.getString(entity, omniType.split(":")[1].split("_")[0] + "_glow_color_1")))))
                                                .m_7220_(Component.m_237113_("Ultimatrix resetting").m_130940_(ChatFormatting.WHITE))
                                );
                            }
                            else if (!omniType.toLowerCase().contains("prototype")) {
                                entity.m_213846_(
                                        Component.m_237113_("<Omnitrix> ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(HexFormat.fromHexDigits(PalladiumPropertyUtil.getString(entity, omniType.split(":")[1].split("_")[0] + "_glow_color_1")))))
                                                .m_7220_(Component.m_237113_("Omnitrix resetting").m_130940_(ChatFormatting.WHITE).m_130940_(ChatFormatting.WHITE))
                                );
                            }
                        }

                        // The reset sounds are independent tests, so a type matching several
                        // families plays each matching sound; recal and omniverse share
                        // OMNITRIX_RESET at pitches 1.0 and 1.3.
                        if (omniType.toLowerCase().contains("recal")) {
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.OMNITRIX_RESET.get(), SoundSource.PLAYERS, 6f, 1.0f);
                        }
                        if (omniType.toLowerCase().contains("ult")) {
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.ULTIMATRIX_RESET.get(), SoundSource.PLAYERS, 6f, 1.0f);
                        }
                        if (omniType.toLowerCase().contains("omniverse")) {
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.OMNITRIX_RESET.get(), SoundSource.PLAYERS, 6f, 1.3f);

                        }
                    }
                } else {
                    // With AlienResetTime at 85, the same counter only has to reach 20, so the
                    // resetting notice comes 30 calls sooner than on the other branch.
                    entity.getPersistentData().m_128405_("SignalDisruptionTime", entity.getPersistentData().m_128451_("SignalDisruptionTime") + 1);
                    // Here the m_5776_ check gates the sounds as well as the chat line, unlike the
                    // 50-step branch.
                    if (entity.getPersistentData().m_128451_("SignalDisruptionTime") == 20 && !entity.m_9236_().m_5776_()) {
                        if (omniType.toLowerCase().contains("ult")) {
                            entity.m_213846_(
                                    Component.m_237113_("<Ultimatrix> ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(HexFormat.fromHexDigits(PalladiumPropertyUtil.getString(entity, omniType.split(":")[1].split("_")[0] + "_glow_color_1")))))
                                            .m_7220_(Component.m_237113_("Ultimatrix resetting").m_130940_(ChatFormatting.WHITE))
                            );
                        }
                        else if (!omniType.toLowerCase().contains("prototype")) {
                            entity.m_213846_(
                                    Component.m_237113_("<Omnitrix> ").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(HexFormat.fromHexDigits(PalladiumPropertyUtil.getString(entity, omniType.split(":")[1].split("_")[0] + "_glow_color_1")))))
                                            .m_7220_(Component.m_237113_("Omnitrix resetting").m_130940_(ChatFormatting.WHITE))
                            );
                        }

                        // Prototype types also hear the timeout sound at this point, which the
                        // 50-step branch does not play.
                        if (omniType.toLowerCase().contains("prototype")) {
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvent.m_262824_(new ResourceLocation("alienevo", "prototype_timeout")), SoundSource.PLAYERS, 6f, 2.0f);
                        }
                        if (omniType.toLowerCase().contains("recal")) {
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.OMNITRIX_RESET.get(), SoundSource.PLAYERS, 6f, 1.0f);
                        }
                        if (omniType.toLowerCase().contains("ult")) {
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.ULTIMATRIX_RESET.get(), SoundSource.PLAYERS, 6f, 1.0f);
                        }
                        if (omniType.toLowerCase().contains("omniverse")) {
                            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), UntappedSounds.OMNITRIX_RESET.get(), SoundSource.PLAYERS, 6f, 1.3f);
                        }
                    }
                }
            }
        }

        // The superclass call runs after either path, and also when the entity is neither an alien
        // nor an omnitrix holder.
        super.m_6742_(entity, amplifier);
    }
}
