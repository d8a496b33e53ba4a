/*
 * Holds the mod's id and logger and attaches its registries, either to the Forge mod event bus or
 * through their own register calls. It also puts a ClientEvents instance on the game-wide Forge
 * event bus and then runs the init hooks. Four game rules are declared here, and id() builds
 * resource locations in the mod's namespace.
 */
package net.belvarel.untapped;

import com.mojang.logging.LogUtils;

import net.belvarel.untapped.ability.UntappedAbilities;
import net.belvarel.untapped.client.events.ClientEvents;
import net.belvarel.untapped.entity.AUEntityTypes;
import net.belvarel.untapped.entity.UntappedAttributes;
import net.belvarel.untapped.init.ItemInit;
import net.belvarel.untapped.init.MenuInit;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

public class AliensUntapped {
    public static final String MOD_ID = "untapped";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The registers are attached first and the init hooks run after them. Any registry entry the
     * hooks reach is therefore already known to its register.
     */
    public static void init() {
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        AUEntityTypes.ENTITIES.register(bus);
        MenuInit.MENU_TYPES.register(bus);
        ItemInit.ITEMS.register();
        UntappedAbilities.ABILITIES.register();
        UntappedAttributes.ATTRIBUTES.register();
        // ClientEvents uses instance methods, so an object is registered here rather than the
        // class.
        MinecraftForge.EVENT_BUS.register(new ClientEvents());

        AUEntityTypes.init();
        UntappedAttributes.init();
        ItemInit.init();
    }
    /**
     * The defaults are 75 (mobs), -1 (player), true and false. Each change callback is empty, so
     * the code only sees a change when it reads the rule again.
     */
    public static final GameRules.Key<GameRules.IntegerValue> RULE_SPLIXSONAREACULLING = GameRules.m_46189_(
            "splixsonAreaCulling", GameRules.Category.MOBS, GameRules.IntegerValue.m_46294_(75, (server, rule) -> {})
    );
    public static final GameRules.Key<GameRules.IntegerValue> RULE_SPLIXSONCLONELIMIT = GameRules.m_46189_(
            "splixsonCloneLimit", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46294_(-1, (server, rule) -> {})
    );
    public static final GameRules.Key<GameRules.BooleanValue> RULE_DOTRIXDISRUPTION = GameRules.m_46189_(
            "doTrixDisrubtion", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46252_(true, (server, rule) -> {})
    );
    public static final GameRules.Key<GameRules.BooleanValue> RULE_DOADDONALIENCODES = GameRules.m_46189_(
            "doAddonAlienCodes", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46252_(false, (server, rule) -> {})
    );
    /**
     * For example, id("clone") gives "untapped:clone".
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
