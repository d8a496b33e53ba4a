/*
 * Hands a configured task list to the entity's splixson clones when an ask menu is open. It acts
 * only on the first tick while enabled, and only when the entity's persistent "inAskMenu" flag is
 * set; "askDistance" from the same data gives the range. With the splixson "ask" ability enabled,
 * it raytraces for a single clone owned by the entity. With "mass_ask" enabled, it targets every
 * owned clone in a box around the entity. Both can run in the same tick. Each targeted clone gets
 * the list in its "ask_task" property, and the flag is then cleared.
 */
package net.belvarel.untapped.ability;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.util.CloneUtil;
import net.belvarel.untapped.util.UntappedUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringArrayProperty;

public class AskAbility extends Ability {
    /**
     * The listed task names are copied as a whole into each chosen clone.
     */
    public static final PalladiumProperty<String[]> ASK = new StringArrayProperty("ask").configurable("What tasks you want your splixson clone to do.");

    public AskAbility() {
        this.withProperty(ASK, new String[]{"stay_here"});
    }

    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // The menu flag and ask distance come from the entity's persistent data, so they must be
        // written before this tick for anything to happen.
        if (enabled && entity.getPersistentData().m_128471_("inAskMenu")) {
            if (AbilityUtil.isEnabled(entity, Untapped.alienId("splixson"), "ask")) {
                EntityHitResult raytrace = UntappedUtil.raytrace(entity, entity.getPersistentData().m_128457_("askDistance"));
                // Only a clone whose owner id equals this entity's id is accepted; Objects.equals
                // lets a clone without an owner simply fail the match.
                if (raytrace != null && raytrace.m_82443_() instanceof SplixsonClone && Objects.equals(((SplixsonClone) raytrace.m_82443_()).m_21805_(), entity.m_20148_())) {
                    SplixsonClone raytracedClone = (SplixsonClone) raytrace.m_82443_();
                    PalladiumPropertyUtil.setValue(raytracedClone, "ask_task", entry.getProperty(ASK));
                    // Clearing the flag means a later first tick assigns nothing until the menu is
                    // opened again.
                    entity.getPersistentData().m_128379_("inAskMenu", false);
                }
            }
            if (AbilityUtil.isEnabled(entity, Untapped.alienId("splixson"), "mass_ask")) {
                Level level = entity.m_9236_();
                // Values of -1 or below disable the clone limit checked further down.
                int cloneLimit = level.m_46469_().m_46215_(Untapped.RULE_SPLIXSONCLONELIMIT);
                // Grows the entity's bounding box by the ask distance in every direction and keeps
                // only clones owned by this entity.
                List<SplixsonClone> clonesInArea = level.m_6443_(SplixsonClone.class, entity.m_20191_()
                        .m_82400_(entity.getPersistentData().m_128457_("askDistance")), clone -> clone.isOwnedBy(entity));
                for (SplixsonClone areaClone : clonesInArea) {
                    // The clone-limit check applies only when the task list contains "split".
                    if (Arrays.asList(entry.getProperty(ASK)).contains("split")) {
                        if (areaClone.m_269323_() != null) {
                            // Counts the owner's existing clones plus every clone in the area, so
                            // with a limit of 10, 6 existing and 4 nearby already block splitting.
                            // A limit of -1 or less turns the limit off.
                            if (cloneLimit > -1 && CloneUtil.getClones(areaClone.m_269323_()).size() + clonesInArea.size() >= cloneLimit) {
                                // Only players get the message, and only on the server side, so it
                                // is not sent twice.
                                if (!areaClone.m_269323_().m_9236_().f_46443_ && areaClone.m_269323_() instanceof Player) {
                                    ((Player) areaClone.m_269323_()).m_213846_(Component.m_237113_("Something stops them from cloning again").m_130940_(ChatFormatting.RED).m_130940_(ChatFormatting.ITALIC));
                                }
                                // Returns from the whole method, so the remaining clones get no
                                // task and "inAskMenu" stays set.
                                return;
                            }
                        }
                    }
                    // The flag is cleared after any one clone is tasked; with no clones in range
                    // it stays set.
                    PalladiumPropertyUtil.setValue(areaClone, "ask_task", entry.getProperty(ASK));
                    entity.getPersistentData().m_128379_("inAskMenu", false);
                }
            }
        }
    }

    /**
     * Text shown in generated ability documentation.
     */
    public String getDocumentationDescription() {
        return "Asks one of your splixson clones to do something.";
    }

}
