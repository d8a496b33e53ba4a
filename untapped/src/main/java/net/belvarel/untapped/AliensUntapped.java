/*
 * Sets up the mod: init() registers the mod's entity, menu, item, ability and attribute registries
 * and then runs each content class's own init hook, while static fields create the game rules, the
 * shared logger and two id helpers. init() reads the mod event bus from the loading context, so it
 * must run while the mod is loading.
 */
package net.belvarel.untapped;

import com.mojang.logging.LogUtils;

import net.belvarel.untapped.ability.UntappedAbilities;
import net.belvarel.untapped.entity.AUEntityTypes;
import net.belvarel.untapped.entity.UntappedAttributes;
import net.belvarel.untapped.init.ItemInit;
import net.belvarel.untapped.init.MenuInit;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

public class AliensUntapped {

    public static final String MOD_ID = "untapped";

    /**
     * The registries are registered before the init() hooks run, so those hooks can refer to
     * entries that are already registered.
     */
    public static void init() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Entity and menu registries take the mod event bus, while the item, ability and attribute
        // registries register without it.
        AUEntityTypes.ENTITIES.register(bus);
        MenuInit.MENU_TYPES.register(bus);
        ItemInit.ITEMS.register();

        UntappedAbilities.ABILITIES.register();
        UntappedAttributes.ATTRIBUTES.register();

        AUEntityTypes.init();
        UntappedAttributes.init();
        ItemInit.init();
    }

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each rule is created once, when the class loads, with a name, a category, a default value
     * and an empty change callback; this one defaults to 75.
     */
    public static final GameRules.Key<GameRules.IntegerValue> RULE_SPLIXSONAREACULLING = GameRules.m_46189_("splixsonAreaCulling", GameRules.Category.MOBS, GameRules.IntegerValue.m_46294_(75, (server, rule) -> {
    }));
    /**
     * Defaults to -1.
     */
    public static final GameRules.Key<GameRules.IntegerValue> RULE_SPLIXSONCLONELIMIT = GameRules.m_46189_("splixsonCloneLimit", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46294_(-1, (server, rule) -> {
    }));
    public static final GameRules.Key<GameRules.BooleanValue> RULE_DOTRIXDISRUPTION = GameRules.m_46189_("doTrixDisrubtion", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46252_(true, (server, rule) -> {
    }));
    /**
     * Off by default, unlike the previous rule.
     */
    public static final GameRules.Key<GameRules.BooleanValue> RULE_DOADDONALIENCODES = GameRules.m_46189_("doAddonAlienCodes", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46252_(false, (server, rule) -> {
    }));

    /**
     * Builds an id in this mod's namespace, for example id("linked_damage") gives
     * untapped:linked_damage.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    /**
     * Builds an id in the separate untapped_aliens namespace; alien powers such as splixson are
     * looked up with it.
     */
    public static ResourceLocation alienId(String path) {
        return new ResourceLocation("untapped_aliens", path);
    }

}
