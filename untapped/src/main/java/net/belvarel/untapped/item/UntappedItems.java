/*
 * Declares the mod's items and two potions as deferred registry entries under the "untapped"
 * namespace. Each entry is built by a supplier that runs only after register has attached both
 * registers to an event bus. Every item supplier starts from a fresh properties object made by
 * props. Several suppliers reach into other registries, for mob effects and entity types, so those
 * entries must already exist when these suppliers run. The creative tabs and item classes read
 * these fields through get().
 */
package net.belvarel.untapped.item;

import net.belvarel.untapped.entity.ModEntities;
import net.belvarel.untapped.item.custom.CodeTabletTransformationItem;
import net.belvarel.untapped.item.custom.DigitalDnaSampleItem;
import net.belvarel.untapped.item.custom.FootballItem;
import net.belvarel.untapped.item.custom.MerlinisapienSkinItem;
import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class UntappedItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.f_256913_, "untapped");
    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(ForgeRegistries.POTIONS, "untapped");

    /**
     * Each item is built inside a supplier rather than at class load, so any get() it calls waits
     * until the deferred register fires.
     */
    public static final RegistryObject<Item> TRANSFORMATION_KEY = ITEMS.register("transformation_key", () -> new Item(props().m_41487_(2).m_41497_(Rarity.UNCOMMON)));
    /**
     * The food builder attaches two effect instances of 150 ticks each, which is 7.5 seconds at 20
     * ticks per second, with amplifier 0 (level I). The PARALYZED effect is paired with 1 and the
     * second effect with 0.5f. MerlinisapienSkinItem handles use before any of this applies.
     */
    public static final RegistryObject<Item> MERLINISAPIEN_SKIN = ITEMS.register("merlinisapien_skin", () -> new MerlinisapienSkinItem(props().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(new FoodProperties.Builder()
            .m_38765_()
            .m_38760_(1).m_38758_(0.2f)
            .m_38762_(new MobEffectInstance(UntappedMobEffects.PARALYZED.get(), 150, 0), 1)
            .m_38762_(new MobEffectInstance(MobEffects.f_19612_, 150, 0), 0.5f)
            .m_38767_())));
    public static final RegistryObject<Item> BLANK_CODE_TABLET = ITEMS.register("blank_code_tablet", () -> new Item(props().m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41486_()));
    public static final RegistryObject<Item> BROKEN_CODE_TABLET = ITEMS.register("broken_code_tablet", () -> new Item(props().m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41486_()));
    /**
     * CodeTabletTransformationItem reads AlienID and fromCreative from the stack's NBT for its
     * tooltip. The transformation tablets creative tab creates stacks with both keys set.
     */
    public static final RegistryObject<Item> CODE_TABLET_TRANSFORMATION = ITEMS.register("code_tablet_transformation", () -> new CodeTabletTransformationItem(props().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()));
    public static final RegistryObject<Item> PRIMUS_LINK_CIRCUIT = ITEMS.register("primus_link_circuit", () -> new Item(props().m_41487_(64).m_41497_(Rarity.COMMON)));
    public static final RegistryObject<Item> MERLINISAPIEN_ICON = ITEMS.register("merlinisapien_icon", () -> new Item(props().m_41487_(1).m_41497_(Rarity.COMMON)));
    public static final RegistryObject<Item> FOOTBALL = ITEMS.register("football", () -> new FootballItem(props().m_41487_(16).m_41497_(Rarity.COMMON)));
    /**
     * DigitalDnaSampleItem shows a tooltip from AlienID, which the creative tab writes when it
     * builds these stacks.
     */
    public static final RegistryObject<Item> DIGITAL_DNA_SAMPLE = ITEMS.register("digital_dna_sample", () -> new DigitalDnaSampleItem(props().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    /**
     * The entity type RegistryObject is passed itself, not through get(), so ForgeSpawnEggItem
     * resolves it later. The two ints are the egg's base and highlight colour arguments.
     */
    public static final RegistryObject<SpawnEggItem> VOLATICUS_BIOPSIS_SPAWN_EGG = ITEMS.register("volaticus_biopsis_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.VOLATICUS_BIOPSIS, 9039350, 1280413, props().m_41487_(64)));

    public static final RegistryObject<SpawnEggItem> ICKTHYPERAMBULOID_SPAWN_EGG = ITEMS.register("ickthyperambuloid_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ICKTHYPERAMBULOID, 5022400, 1131091, props().m_41487_(64)));

    public static final RegistryObject<SpawnEggItem> BIOTSAVARTIAN_BODY_SPAWN_EGG = ITEMS.register("biotsavartian_body_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BIOTSAVARTIAN_BODY, 4007712, 16049513, props().m_41487_(64)));

    /**
     * 900 ticks is 45 seconds at 20 ticks per second, with amplifier 0 (level I).
     */
    public static final RegistryObject<Potion> PARALYZED = POTIONS.register("paralyzed", () ->
            new Potion(new MobEffectInstance(UntappedMobEffects.PARALYZED.get(), 900, 0)));
    /**
     * Same effect as PARALYZED, but 2400 ticks, which is 120 seconds.
     */
    public static final RegistryObject<Potion> LONG_PARALYZED = POTIONS.register("long_paralyzed", () ->
            new Potion(new MobEffectInstance(UntappedMobEffects.PARALYZED.get(), 2400, 0)));

    /**
     * Must receive the mod event bus before registry events fire. Until then, calling get() on any
     * field here fails.
     */
    public static void register(IEventBus eventBus) {
        POTIONS.register(eventBus);
        ITEMS.register(eventBus);
    }

    /**
     * Returns a new mutable Properties on each call, so settings chained for one item never carry
     * over to another.
     */
    private static Item.Properties props() {
        return new Item.Properties();
    }
}
