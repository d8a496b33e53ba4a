// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer: one overworld, game rules, scoreboard, players, class-path data; tickServer() runs a tick, then the tasks due by it.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ClassPathResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final GameRules gameRules = new GameRules();
    private final ServerScoreboard scoreboard = new ServerScoreboard(this);
    private final ResourceManager resourceManager = new ClassPathResourceManager(MinecraftServer.class.getClassLoader());
    private final PlayerList playerList = new PlayerList(this);
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Commands commands;
    private final List<TickTask> pendingTasks = new ArrayList<>();
    private int tickCount;

    public MinecraftServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        loadDataRegistries();
        // Only the overworld is created; the game also loads the nether and the end.
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        this.commands = new Commands(Commands.CommandSelection.DEDICATED);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    private void loadDataRegistries() {
        Registry<DamageType> damageTypes = registryAccess.m_175515_(Registries.f_268580_);
        // Only message_id and exhaustion are read; the game's DamageType also decodes scaling,
        // effects and death message type.
        readJson("damage_type", (id, json) -> damageTypes.register(id, new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat())));
        Registry<Structure> structures = registryAccess.m_175515_(Registries.f_256944_);
        // The file's content is ignored and an empty Structure is registered; the game decodes the
        // JSON.
        readJson("worldgen/structure", (id, json) -> structures.register(id, new Structure()));
    }

    private void readJson(String dir, BiConsumer<ResourceLocation, JsonObject> action) {
        resourceManager.m_214159_(dir, id -> id.m_135815_().endsWith(".json")).forEach((file, resource) -> {
            String path = file.m_135815_();
            ResourceLocation id = new ResourceLocation(file.m_135827_(), path.substring(dir.length() + 1, path.length() - ".json".length()));
            try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
                action.accept(id, JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException("Couldn't read " + file, e);
            }
        });
    }

    public RegistryAccess m_206579_() {
        return registryAccess;
    }

    public GameRules m_129900_() {
        return gameRules;
    }

    public ServerScoreboard m_129896_() {
        return scoreboard;
    }

    public ResourceManager m_177941_() {
        return resourceManager;
    }

    public Commands m_129892_() {
        return commands;
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public void addPlayer(ServerPlayer player) {
        playerList.add(player);
        player.m_9236_().m_7967_(player);
    }

    public int m_129921_() {
        return tickCount;
    }

    public void m_6937_(TickTask task) {
        pendingTasks.add(task);
    }

    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, this));
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level, () -> true));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level, () -> true));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, this));
        // Every task tagged at or before this tick runs once the tick ends; the game runs queued
        // tasks between ticks while it has time.
        List<TickTask> due = pendingTasks.stream().filter(task -> task.m_136254_() <= tickCount).toList();
        pendingTasks.removeAll(due);
        due.forEach(TickTask::run);
    }
}
