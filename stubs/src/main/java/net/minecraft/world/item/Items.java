// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items: the vanilla items the mod and its jobs use, registered under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item f_42386_ = register("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    /**
     * A plain Item in this stub, whereas vanilla's milk bucket clears effects when drunk and
     * leaves an empty bucket behind.
     */
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42583_ = register("rotten_flesh", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder()
            .m_38760_(4).m_38758_(0.1F).m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.8F).m_38757_().m_38767_())));
    public static final Item f_42585_ = register("blaze_rod", new Item(new Item.Properties()));
    /**
     * These three spawn eggs are plain Items here, not vanilla SpawnEggItems, so using one spawns
     * nothing.
     */
    public static final Item f_42629_ = register("phantom_spawn_egg", new Item(new Item.Properties()));
    public static final Item f_42641_ = register("silverfish_spawn_egg", new Item(new Item.Properties()));
    public static final Item f_42646_ = register("squid_spawn_egg", new Item(new Item.Properties()));
    /**
     * A plain Item here; vanilla's rocket launches when used and boosts elytra flight, which this
     * one does not.
     */
    public static final Item f_42688_ = register("firework_rocket", new Item(new Item.Properties()));
    public static final Item f_42713_ = register("trident", new TridentItem(new Item.Properties().m_41503_(250)));
    public static final Item f_42717_ = register("crossbow", new CrossbowItem(new Item.Properties().m_41503_(465)));
    public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));

    private static Item register(String id, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), item);
    }
}
