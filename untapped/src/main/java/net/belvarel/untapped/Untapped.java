/*
 * Boots the mod. The constructor wires every registry, event listener, command, creative-tab
 * insertion and PalladiumCore-side registry, then registers HUD overlays on the client only.
 * Client setup separately pairs entity types with renderers and menu types with screens. A nested
 * reader answers item questions by scanning the dna_samples JSON files of the running server.
 * Static fields hold the logger, the mod id used by the id helpers and annotations, and four game
 * rules created when the class loads.
 */
package net.belvarel.untapped;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.belvarel.untapped.ability.UntappedAbilities;
import net.belvarel.untapped.block.UntappedBlocks;
import net.belvarel.untapped.block.entity.UntappedBlockEntities;
import net.belvarel.untapped.client.renderer.entity.BiotsavartianBodyRenderer;
import net.belvarel.untapped.client.renderer.entity.IckthyperambuloidRenderer;
import net.belvarel.untapped.client.renderer.entity.SplixsonCloneRenderer;
import net.belvarel.untapped.client.renderer.entity.VolaticusBiopsisRenderer;
import net.belvarel.untapped.client.screen.AskOverlay;
import net.belvarel.untapped.client.screen.DigitalDnaSequencerMenuScreen;
import net.belvarel.untapped.client.screen.SensoryShareMenuScreen;
import net.belvarel.untapped.client.screen.SensoryShareOverlay;
import net.belvarel.untapped.client.screen.SplixsonCloneMenuScreen;
import net.belvarel.untapped.client.screen.ThrowMeterOverlay;
import net.belvarel.untapped.command.ForceDetransformCommand;
import net.belvarel.untapped.command.ScanAlienCommand;
import net.belvarel.untapped.condition.UntappedConditionSerializers;
import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.entity.UntappedAttributes;
import net.belvarel.untapped.item.UntappedCreativeModeTabs;
import net.belvarel.untapped.item.UntappedItems;
import net.belvarel.untapped.menu.MenuInit;
import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import net.belvarel.untapped.sound.UntappedSounds;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.threetag.palladiumcore.event.CommandEvents;
import net.threetag.palladiumcore.forge.PalladiumCoreForge;
import net.threetag.palladiumcore.registry.client.OverlayRegistry;
import net.threetag.palladiumcore.util.Platform;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod("untapped")
public class Untapped {
    /**
     * Runs when the mod loader constructs the mod. The deferred registers are handed the mod bus
     * so their entries are created at registry time. The three PalladiumCore-side registers
     * further down take no bus argument and are registered only after the bus has been handed to
     * PalladiumCore.
     */
    public Untapped() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        UntappedItems.register(modEventBus);
        UntappedBlocks.register(modEventBus);
        UntappedBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        MenuInit.MENU_TYPES.register(modEventBus);
        UntappedMobEffects.EFFECTS.register(modEventBus);
        UntappedSounds.register(modEventBus);

        // Subscribing this instance to the game-wide bus is what reaches the @SubscribeEvent
        // instance method. addCreative goes on the mod bus instead, because creative-tab building
        // is a mod-bus event.
        MinecraftForge.EVENT_BUS.register(this);
        modEventBus.addListener(this::addCreative);
        // The callback adds both commands to every dispatcher it receives. commandSelection is
        // ignored, so the commands are present for every selection.
        CommandEvents.REGISTER.register((dispatcher, commandSelection) -> {
            ScanAlienCommand.register(dispatcher);
            ForceDetransformCommand.register(dispatcher);
        });
        UntappedCreativeModeTabs.register(modEventBus);

        // The ability, condition-serializer and attribute registers below are registered through
        // PalladiumCore after this call rather than being given the bus directly.
        PalladiumCoreForge.registerModEventBus(Untapped.MOD_ID, FMLJavaModLoadingContext.get().getModEventBus());
        UntappedAbilities.ABILITIES.register();
        UntappedConditionSerializers.CONDITION_SERIALIZERS.register();
        UntappedAttributes.ATTRIBUTES.register();
        UntappedAttributes.init();

        UntappedPalladiumProperties.init();

        // Initialize GeckoLib
        GeckoLib.initialize();

        // The overlay objects are client screen classes, so their registration is limited to the
        // client platform.
        if (Platform.isClient()) {
            ClientModEvents.init();
        }
    }

    /**
     * Builds a location in this mod's namespace, e.g. id("x") gives untapped:x. alienId and
     * alienEvoId do the same in the untapped_aliens and alienevo_aliens namespaces.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(Untapped.MOD_ID, path);
    }

    public static ResourceLocation alienId(String path) {
        return new ResourceLocation("untapped_aliens", path);
    }
    public static ResourceLocation alienEvoId(String path) {
        return new ResourceLocation("alienevo_aliens", path);
    }

    /**
     * Makes the same registry, command, attribute, property and GeckoLib calls as the constructor.
     * It does not subscribe an instance to the game bus, add the creative-tab listener, hand the
     * bus to PalladiumCore or register client overlays.
     */
    public static void init() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        UntappedItems.register(modEventBus);
        UntappedBlocks.register(modEventBus);
        UntappedBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        MenuInit.MENU_TYPES.register(modEventBus);
        UntappedMobEffects.EFFECTS.register(modEventBus);
        UntappedSounds.register(modEventBus);
        CommandEvents.REGISTER.register((dispatcher, commandSelection) -> {
            ScanAlienCommand.register(dispatcher);
            ForceDetransformCommand.register(dispatcher);
        });
        UntappedCreativeModeTabs.register(modEventBus);
        UntappedAbilities.ABILITIES.register();
        UntappedConditionSerializers.CONDITION_SERIALIZERS.register();
        UntappedAttributes.ATTRIBUTES.register();
        UntappedAttributes.init();

        UntappedPalladiumProperties.init();

        // Initialize GeckoLib
        GeckoLib.initialize();
    }

    /**
     * Places each new stack directly after a chosen existing item in two existing tabs.
     * PARENT_AND_SEARCH_TABS shows the stacks in that tab and in search. Events for any other tab
     * key leave the tab unchanged.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        var visibility = CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS;
        // Add mod items to vanilla creative tabs
        if(event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.getEntries().putAfter(new ItemStack(Items.f_42629_), new ItemStack(UntappedItems.VOLATICUS_BIOPSIS_SPAWN_EGG.get()), visibility);
            event.getEntries().putAfter(new ItemStack(Items.f_42646_), new ItemStack(UntappedItems.ICKTHYPERAMBULOID_SPAWN_EGG.get()), visibility);
            event.getEntries().putAfter(new ItemStack(Items.f_42641_), new ItemStack(UntappedItems.BIOTSAVARTIAN_BODY_SPAWN_EGG.get()), visibility);
        }
        if(event.getTabKey() == CreativeModeTabs.f_256839_) {
            event.getEntries().putAfter(new ItemStack(Items.f_42583_), new ItemStack(UntappedItems.MERLINISAPIEN_SKIN.get()), visibility);

        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }

    /**
     * The annotation makes Forge subscribe this class's static event methods to the mod bus on the
     * physical client only. init is not an event method and is reached through the constructor.
     */
    @Mod.EventBusSubscriber(modid = Untapped.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Renderer factories are registered straight away. The menu-to-screen pairing is queued
         * with enqueueWork so it runs on the main thread after the parallel setup phase.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            EntityRenderers.m_174036_(ModEntities.SPLIXSON_CLONE.get(), SplixsonCloneRenderer::new);
            EntityRenderers.m_174036_(ModEntities.VOLATICUS_BIOPSIS.get(), VolaticusBiopsisRenderer::new);
            EntityRenderers.m_174036_(ModEntities.ICKTHYPERAMBULOID.get(), IckthyperambuloidRenderer::new);
            EntityRenderers.m_174036_(ModEntities.BIOTSAVARTIAN_BODY.get(), BiotsavartianBodyRenderer::new);
            // The football has no dedicated renderer and is drawn by the generic thrown-item
            // renderer, which shows its item.
            EntityRenderers.m_174036_(ModEntities.FOOTBALL.get(), ThrownItemRenderer::new);

            event.enqueueWork(() -> {
                MenuScreens.m_96206_(MenuInit.SPLIXSONCLONE_MENU.get(), SplixsonCloneMenuScreen::new);
                MenuScreens.m_96206_(MenuInit.DIGITAL_DNA_SEQUENCER_MENU.get(), DigitalDnaSequencerMenuScreen::new);
            });
        }

        public static void init() {
            OverlayRegistry.registerOverlay("untapped/sensory_share_menu", new SensoryShareMenuScreen());
            OverlayRegistry.registerOverlay("untapped/throw_meter", new ThrowMeterOverlay());
            OverlayRegistry.registerOverlay("untapped/ask", new AskOverlay());
            OverlayRegistry.registerOverlay("untapped/sensory_share", new SensoryShareOverlay());
        }
    }
    /**
     * Looks up items against the dna_samples JSON files of the running server. Each call lists and
     * parses every matching file again, and nothing is cached between calls.
     */
    public static class JsonReader {
        private static final Gson GSON = new Gson();

        /**
         * Returns null when no server is running, when nothing matches, or when the matching file
         * lacks a key. Digital DNA sample stacks carry the answer in their own data under AlienID.
         * Any other item is matched by registry name against each file's item_id. When several
         * files share an item_id, the map's iteration order decides which one wins.
         */
        public static ResourceLocation alienForItem(ItemStack item) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // Without a server there are no resources to read, e.g. on a client that is not
            // hosting a world.
            if (server == null) return null;

            ResourceManager resourceManager = server.m_177941_();
            // The filter keeps only names ending in .json, so other files under dna_samples are
            // never opened.
            Map<ResourceLocation, Resource> dnaSampleFiles = resourceManager.m_214159_(
                    "dna_samples", path -> path.m_135815_().endsWith(".json")
            );
            if (!item.m_41720_().equals(UntappedItems.DIGITAL_DNA_SAMPLE.get())) {
                for (Map.Entry<ResourceLocation, Resource> entry : dnaSampleFiles.entrySet()) {
                    ResourceLocation fileId = entry.getKey();
                    Resource resource = entry.getValue();
                    // The reader is closed by try-with-resources. A read or parse failure only logs
                    // and moves on to the next file, and an empty file is skipped, so one bad file
                    // does not stop the scan.
                    try (InputStreamReader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                        JsonObject obj = GSON.fromJson(reader, JsonObject.class);
                        if (obj == null) continue;

                        String itemId = null;
                        String alienUnlock = null;

                        // Both keys are checked before the skip, so a file that lacks both logs
                        // two errors.
                        if (obj.get("item_id") != null) {
                            itemId = obj.get("item_id").getAsString();
                        } else {
                            Untapped.LOGGER.error("No item_id in File: {}", fileId.m_135815_());
                        }

                        if (obj.get("alien_unlock") != null) {
                            alienUnlock = obj.get("alien_unlock").getAsString();
                        } else {
                            Untapped.LOGGER.error("No alien_unlock in File: {}", fileId.m_135815_());
                        }

                        // If either item or alien_unlock is missing, skip this entry
                        if (alienUnlock == null || itemId == null) continue;
                        // The item's registry name in namespace:path form must equal item_id
                        // exactly. For example, item_id "untapped:foo" matches only an item
                        // registered as untapped:foo, and an item_id with no namespace never
                        // matches because the registry name always has one.
                        if (itemId.equals(BuiltInRegistries.f_257033_.m_7981_(item.m_41720_()).toString())) {
                            // alien_unlock is parsed as a location, so a value with no colon, e.g.
                            // "foo", lands in the minecraft namespace as minecraft:foo.
                            return new ResourceLocation(alienUnlock);
                        }
                    } catch (IOException | JsonParseException e) {
                        Untapped.LOGGER.error("Failed to load dna sample jsons: {}", fileId, e);
                    }
                }
            } else {
                // A sample stack with no data, or whose data lacks AlienID, falls through to null.
                // The files are never consulted for the sample item itself.
                if(item.m_41782_()) {
                    // The assert runs only when assertions are enabled, so the check just above is
                    // what guarantees the data is present.
                    assert item.m_41783_() != null;
                    if (item.m_41783_().m_128441_("AlienID")) {
                        return new ResourceLocation(item.m_41783_().m_128461_("AlienID"));
                    }
                }
            }
                return null;
        }


        /**
         * Mirrors alienForItem but needs only item_id. A file with item_id and no alien_unlock
         * therefore makes this method return true while alienForItem returns null for the same
         * item. A sample stack counts only when its data holds AlienID.
         */
        public static boolean itemIsDnaSample(ItemStack item) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server == null) return false;

            ResourceManager resourceManager = server.m_177941_();
            Map<ResourceLocation, Resource> dnaSampleFiles = resourceManager.m_214159_(
                    "dna_samples", path -> path.m_135815_().endsWith(".json")
            );
            if (!item.m_41720_().equals(UntappedItems.DIGITAL_DNA_SAMPLE.get())) {
                for (Map.Entry<ResourceLocation, Resource> entry : dnaSampleFiles.entrySet()) {
                    ResourceLocation fileId = entry.getKey();
                    Resource resource = entry.getValue();
                    try (InputStreamReader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                        JsonObject obj = GSON.fromJson(reader, JsonObject.class);
                        if (obj == null) continue;

                        String itemId = null;

                        if (obj.get("item_id") != null) {
                            itemId = obj.get("item_id").getAsString();
                        } else {
                            Untapped.LOGGER.error("No item_id in File: {}", fileId.m_135815_());
                        }

                        // Skip entries without an item_id
                        if (itemId == null) continue;
                        if (itemId.equals(BuiltInRegistries.f_257033_.m_7981_(item.m_41720_()).toString())) {
                            return true;
                        }
                    } catch (IOException | JsonParseException e) {
                        Untapped.LOGGER.error("Failed to load dna sample jsons: {}", fileId, e);
                    }
                }
            } else if (item.m_41782_()) {
                assert item.m_41783_() != null;
                return item.m_41783_().m_128441_("AlienID");
            }
            return false;
        }
    }
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final String MOD_ID = "untapped";

    /**
     * The rules are created by the static initializer with empty change callbacks, so a change
     * triggers nothing here and code must read a rule's current value. The defaults are 75 for
     * splixsonAreaCulling under the mob category, and -1, true and false for the three
     * player-category rules.
     */
    public static final GameRules.Key<GameRules.IntegerValue> RULE_SPLIXSONAREACULLING = GameRules.m_46189_("splixsonAreaCulling", GameRules.Category.MOBS, GameRules.IntegerValue.m_46294_(75, (server, rule) -> {}));
    public static final GameRules.Key<GameRules.IntegerValue> RULE_SPLIXSONCLONELIMIT = GameRules.m_46189_("splixsonCloneLimit", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46294_(-1, (server, rule) -> {}));
    public static final GameRules.Key<GameRules.BooleanValue> RULE_DOTRIXDISRUPTION = GameRules.m_46189_("doTrixDisruption", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46252_(true, (server, rule) -> {}));
    public static final GameRules.Key<GameRules.BooleanValue> RULE_DOADDONALIENCODES = GameRules.m_46189_("doAddonAlienCodes", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46252_(false, (server, rule) -> {}));
}
