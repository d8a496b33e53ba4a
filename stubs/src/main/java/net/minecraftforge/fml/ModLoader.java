// Stand-in for FML's mod loading (host part): builds each mod's bus, constructs the @Mod classes, registers their
// @Mod.EventBusSubscriber classes found on the class path and fires the registry, attribute, capability, setup and tab events.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    // the game creates its registries in this order, and Forge fires RegisterEvent in it; other registries follow by id
    private static final List<String> VANILLA_ORDER = List.of("sound_event", "fluid", "mob_effect", "block", "enchantment",
            "entity_type", "item", "potion", "particle_type", "block_entity_type", "menu", "attribute", "creative_mode_tab");

    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

    public static void load(boolean client, Class<?>... modClasses) {
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        FMLEnvironment.dist = dist;
        // the game registers its own entity types and tabs before mods load
        for (Class<?> c : List.of(EntityType.class, CreativeModeTabs.class)) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Class<?> modClass : modClasses) construct(modClass, dist);

        for (Registry<?> registry : orderedRegistries()) {
            postToMods(new RegisterEvent(registry.m_123023_(), registry));
        }
        EntityAttributeCreationEvent attributes = postToMods(new EntityAttributeCreationEvent());
        attributes.getAttributes().forEach(DefaultAttributes::put);
        modifyAttributes();
        postToMods(new RegisterCapabilitiesEvent());
        // This stub does not fire the InterModEnqueueEvent, InterModProcessEvent or
        // FMLLoadCompleteEvent that FML posts after the setup events.
        postToMods(new FMLCommonSetupEvent());
        if (client) {
            postToMods(new FMLClientSetupEvent());
            postToMods(new EntityRenderersEvent.RegisterRenderers());
            postToMods(new EntityRenderersEvent.RegisterLayerDefinitions());
        }
        // each tab's generator fills it, then the mods edit its entries (as Forge does when a tab builds its contents)
        for (CreativeModeTab tab : BuiltInRegistries.f_279662_) {
            ResourceKey<CreativeModeTab> key = BuiltInRegistries.f_279662_.m_7854_(tab).orElseThrow();
            tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(true));
            MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries = new MutableHashedLinkedMap<>(ItemStack::m_150942_);
            tab.m_260957_().forEach(entries::put);
            postToMods(new BuildCreativeModeTabContentsEvent(tab, key, entries));
            tab.m_260957_().clear();
            entries.forEach(e -> tab.m_260957_().put(e.getKey(), e.getValue()));
        }
    }

    @SuppressWarnings("unchecked")
    private static void modifyAttributes() {
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders = new LinkedHashMap<>();
        for (EntityType<?> type : BuiltInRegistries.f_256780_) {
            if (DefaultAttributes.m_22301_(type)) {
                EntityType<? extends LivingEntity> living = (EntityType<? extends LivingEntity>) type;
                builders.put(living, new AttributeSupplier.Builder(DefaultAttributes.m_22297_(living)));
            }
        }
        postToMods(new EntityAttributeModificationEvent(builders));
        builders.forEach((type, builder) -> DefaultAttributes.put(type, builder.m_22265_()));
    }

    private static void construct(Class<?> modClass, Dist dist) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass.getName() + " has no @Mod annotation");
        String modid = mod.value();
        if (MODS.containsKey(modid)) throw new IllegalStateException("Mod " + modid + " is already loaded");
        IEventBus bus = new EventBus();
        MOD_BUSES.put(modid, bus);
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
        try {
            MODS.put(modid, modClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modid, e.getCause() != null ? e.getCause() : e);
        } finally {
            FMLJavaModLoadingContext.set(null);
        }
        // This stub checks only the classes in the mod class's package and its subpackages; FML
        // reads @Mod.EventBusSubscriber from the scan data of the whole mod file.
        for (Class<?> c : scan(modClass.getPackageName(), modClass.getClassLoader())) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modid))) continue;
            if (!Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    private static List<Registry<?>> orderedRegistries() {
        List<Registry<?>> all = new ArrayList<>();
        for (Registry<?> r : BuiltInRegistries.f_257047_) all.add(r);
        all.sort(Comparator.comparingInt((Registry<?> r) -> {
            ResourceLocation id = r.m_123023_().m_135782_();
            int i = id.m_135827_().equals("minecraft") ? VANILLA_ORDER.indexOf(id.m_135815_()) : -1;
            return i < 0 ? VANILLA_ORDER.size() : i;
        }).thenComparing(r -> r.m_123023_().m_135782_().toString()));
        return all;
    }

    private static <E extends Event> E postToMods(E event) {
        for (IEventBus bus : MOD_BUSES.values()) bus.post(event);
        if (event instanceof ParallelDispatchEvent p) p.runQueuedWork();
        return event;
    }

    // the classes under a package, from the class path's directories and jars
    private static List<Class<?>> scan(String pkg, ClassLoader loader) {
        String path = pkg.replace('.', '/');
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("file")) {
                    collect(new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8)), pkg, names);
                } else if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(path + "/") && n.endsWith(".class")) names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot scan the class path for " + pkg, e);
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            try {
                classes.add(Class.forName(n, false, loader));
            } catch (ClassNotFoundException | LinkageError ignored) {
                // a class whose dependencies are absent cannot be a subscriber here
            }
        }
        return classes;
    }

    private static void collect(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, pkg + "." + f.getName(), names);
            else if (f.getName().endsWith(".class")) names.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
        }
    }
}
