package net.belvarel.untapped;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.minecraftforge.fml.ModLoader;
import net.threetag.palladium.Palladium;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

/**
 * Loads Palladium and the mod once for the whole test run, as the example does (a client exists,
 * so the client-only subscribers, renderers, screens and overlays are bound too), and starts a
 * fresh server level with one player for each test. The watch addon's content that the mod reads
 * (the crash-site structure, the AlienEvo objectives, its powers) is set up as that addon would.
 */
public final class TestWorld {
    static {
        // The client has to exist before loading so the client-only parts bind. The static block
        // runs once per JVM, so every test shares this load.
        new Minecraft();
        ModLoader.load(true, Palladium.class, Untapped.class);
    }

    /**
     * Fields initialize in declaration order, and level reads server, so server must stay above
     * it.
     */
    public final Minecraft client = Minecraft.m_91087_();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public final ServerPlayer player;
    public final ClientLevel clientLevel = new ClientLevel();
    public final LocalPlayer localPlayer;

    private TestWorld() {
        // The crash-site structure and the AlienEvo objectives are created before the player
        // joins, so anything reading them on join finds them.
        server.m_206579_().m_175515_(Registries.f_256944_).register(new ResourceLocation("alienevo", "crash_site"), new Structure());
        Scoreboard scoreboard = level.m_6188_();
        for (String name : new String[]{"AlienEvo.Timer", "AlienEvo.CoreSide", "AlienEvo.CoreTop", "AlienEvo.DialInner", "AlienEvo.DialOuter"}) {
            scoreboard.m_83436_(name, ObjectiveCriteria.f_83588_, Component.m_237113_(name), ObjectiveCriteria.RenderType.INTEGER);
        }
        // Both players share one UUID so the server and client sides refer to the same player.
        UUID id = UUID.randomUUID();
        player = new ServerPlayer(server, level, id, "Dev");
        server.addPlayer(player);
        client.f_91073_ = clientLevel;
        localPlayer = new LocalPlayer(clientLevel, id, "Dev");
        client.f_91074_ = localPlayer;
        client.f_91075_ = null;
        client.f_91080_ = null;
        clientLevel.m_7967_(localPlayer);
    }

    public static TestWorld start() {
        return new TestWorld();
    }

    /** Runs server ticks, each followed by a client tick. */
    public void tick(int ticks) {
        // A zero or negative count runs no ticks.
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            clientLevel.m_104804_();
        }
    }

    /**
     * Registers a power of the given abilities (key, ability, key, ability...) as the addon's data
     * would, gives it to the entity and returns the instance under the first key.
     */
    public static AbilityInstance givePower(LivingEntity entity, ResourceLocation powerId, Object... keysAndAbilities) {
        // Arguments must alternate String key and Ability. An odd count throws an
        // ArrayIndexOutOfBoundsException, and a wrong type throws a ClassCastException. With no
        // arguments the power is still registered and granted before the lookup of the first key
        // throws.
        Power power = new Power(powerId);
        for (int i = 0; i < keysAndAbilities.length; i += 2) {
            power.addAbility((String) keysAndAbilities[i], (Ability) keysAndAbilities[i + 1]);
        }
        PowerManager.register(power);
        SuperpowerUtil.addSuperpower(entity, powerId);
        return ability(entity, powerId, (String) keysAndAbilities[0]);
    }

    public static AbilityInstance ability(LivingEntity entity, ResourceLocation powerId, String key) {
        // Throws when the entity has no power handler.
        return PowerManager.getPowerHandler(entity).orElseThrow().getPowerHolders().get(powerId).getAbilities().get(key);
    }
}
