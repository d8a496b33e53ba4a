/*
 * withClones gives P the spectate ability (and any extra abilities passed in) plus n staying
 * clones spaced 5 blocks apart along x. press feeds key events through ClientEvents, index reads
 * the spectatingSplixsonClone property, and camera reads the last camera packet sent to P. The
 * tests cover wrap-around, the action-bar text and colour, the HUD allow-list and restoring the
 * view. They also check that another spectating player does not affect P's held key, that a
 * removed clone sends the camera back to P, and that jumping with the unlock swaps P and the
 * clone.
 */
package net.belvarel.untapped.ability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SSpectateEntityMenuKeyPressPacket;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.protocol.game.ClientboundSetCameraPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.Abilities;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import org.junit.jupiter.api.Test;

/** Key packets cycle P's camera through its clones (0 = self, n = clone n-1); jump with the unlock swaps bodies. */
class SpectateEntityAbilityTest {
	private static TestWorld withClones(int n, Object... moreAbilities) {
		TestWorld w = TestWorld.start();
		// keys holds alternating ability keys and abilities: spectate's pair first, then
		// moreAbilities in the order given.
		Object[] keys = new Object[2 + moreAbilities.length];
		keys[0] = "spectate";
		keys[1] = UntappedAbilities.SPECTATE_ENTITY.get();
		System.arraycopy(moreAbilities, 0, keys, 2, moreAbilities.length);
		AbilityInstance spectate = TestWorld.givePower(w.player, Untapped.alienId("splixson"), keys);
		for (int i = 1; i <= n; i++) {
			SplixsonClone.summonClone(w.player);
			SplixsonClone c = w.level.m_6443_(SplixsonClone.class, w.player.m_20191_().m_82400_(1), x -> x.f_19797_ == 0).get(0);
			c.setIsStayingPut(true);
			// Clone i stands 5 * i blocks along x and stays put, so each one can be told apart and
			// none of them wander.
			c.m_6034_(w.player.m_20185_() + 5 * i, w.player.m_20186_(), w.player.m_20189_());
		}
		spectate.setEnabled(true);
		// Two ticks: the clones register on the first.
		w.tick(2);
		return w;
	}

	/** Presses and releases the key (A left, D right, space jump), a tick each: ClientEvents sends the packets. */
	private static void press(TestWorld w, String key) {
		// A key that is neither left nor right is sent as 32, the jump key.
		int code = key.equals("left") ? 65 : key.equals("right") ? 68 : 32;
		// Action 1 is the press and action 0 the release, with a tick after each so ClientEvents
		// can send the packets.
		MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, 1, 0));
		w.tick(1);
		MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, 0, 0));
		w.tick(1);
	}

	private static int index(TestWorld w) {
		return PalladiumPropertyUtil.getInt(w.player, "spectatingSplixsonClone");
	}

	private static Entity camera(TestWorld w) {
		List<ClientboundSetCameraPacket> sent = w.player.f_8906_.sentPackets().stream()
				.filter(p -> p instanceof ClientboundSetCameraPacket).map(p -> (ClientboundSetCameraPacket) p).toList();
		// Takes the newest camera packet; if none has been sent, get throws.
		return sent.get(sent.size() - 1).getEntity(w.level);
	}

	@Test
	void keysCycleTheCameraAndWrapAround() {
		TestWorld w = withClones(2);
		// The watch addon gives players their uniform and its colours.
		EntityPropertyHandler.getHandler(w.player).ifPresent(h -> {
			PalladiumPropertyUtil.registerProperty(h, "uniform", "string", "ov");
			PalladiumPropertyUtil.registerProperty(h, "splixson_ov_glowcolor_1_color_2", "string", "bfd525");
		});
		List<SplixsonClone> clones = CloneUtil.getClones(w.player);
		// The held key is sent straight to the server, and three ticks with it still held move the
		// index only once.
		PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("right", true));
		w.tick(3);
		assertEquals(1, index(w), "a held key acts once");
		assertSame(clones.get(0), camera(w));
		ClientboundSystemChatPacket bar = (ClientboundSystemChatPacket) w.player.f_8906_.sentPackets().stream()
				.filter(p -> p instanceof ClientboundSystemChatPacket c && c.overlay()).reduce((a, b) -> b).orElseThrow();
		// The overlay text ends with the index now watched, in brackets.
		assertTrue(bar.content().getString().startsWith("- Spectating ") && bar.content().getString().endsWith("(1) - "));
		// The text colour comes from the bfd525 glow-colour string registered above.
		assertEquals(0xbfd525, bar.content().m_7383_().m_131135_().m_131265_(), "the uniform's glow colour");
		// The key is released first so that the next press counts again.
		PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("right", false));
		w.tick(1);
		press(w, "right");
		assertEquals(2, index(w));
		assertSame(clones.get(1), camera(w));
		press(w, "right");
		// With two clones the index runs from 0 to 2, so going right from 2 returns to 0.
		assertEquals(0, index(w), "right past the last clone wraps to self");
		assertSame(w.player, camera(w));
		press(w, "left");
		assertEquals(2, index(w), "left from self wraps to the last clone");
		// While spectating, ClientEvents lets the HUD draw only its allow-list.
		ForgeGui hud = (ForgeGui) w.client.f_91065_;
		hud.m_280421_(new GuiGraphics(w.client, w.client.m_91269_().m_110104_()), 0);
		assertEquals(Set.of("minecraft:subtitles", "minecraft:title_text", "minecraft:debug_text", "minecraft:record_overlay",
				"palladiumcore:untapped/sensory_share_menu", "palladiumcore:untapped/sensory_share"),
				hud.drawn.stream().map(Object::toString).collect(Collectors.toSet()));
		// A game-mode change leaves the server's camera field set to P; turning the ability off still brings the view back.
		w.player.m_143403_(GameType.CREATIVE);
		TestWorld.ability(w.player, Untapped.alienId("splixson"), "spectate").setEnabled(false);
		w.tick(1);
		assertSame(w.player, camera(w));
	}

	@Test
	void anotherSpectatingPlayerLeavesPsKeysAlone() {
		TestWorld w = withClones(2);
		// A second player, 50 blocks along z, gets the splixson power, one clone and spectate
		// turned on.
		ServerPlayer two = new ServerPlayer(w.server, w.level, UUID.randomUUID(), "Two");
		w.server.addPlayer(two);
		two.m_6034_(0, two.m_20186_(), 50);
		SuperpowerUtil.addSuperpower(two, Untapped.alienId("splixson"));
		SplixsonClone.summonClone(two);
		w.level.m_6443_(SplixsonClone.class, two.m_20191_().m_82400_(1), x -> true).get(0).m_6034_(5, two.m_20186_(), 50);
		TestWorld.ability(two, Untapped.alienId("splixson"), "spectate").setEnabled(true);
		w.tick(2);
		PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("right", true));
		w.tick(3);
		// P's index moved exactly once, so the other player's spectating neither repeats nor drops
		// P's held key.
		assertEquals(1, index(w), "P's held key acts once");
	}

	@Test
	void aGoneCloneTurnsTheCameraBackToSelf() {
		TestWorld w = withClones(2);
		// Going left from 0 wraps to 2, which watches the second clone.
		press(w, "left");
		assertEquals(2, index(w));
		// Removing the clone being watched returns the index and camera to P within two ticks.
		CloneUtil.getClones(w.player).get(1).m_146870_();
		w.tick(2);
		assertEquals(0, index(w));
		assertSame(w.player, camera(w));
		// The same when the last clone goes.
		press(w, "right");
		CloneUtil.getClones(w.player).get(0).m_146870_();
		w.tick(2);
		assertEquals(0, index(w));
		assertSame(w.player, camera(w));
	}

	@Test
	void jumpWithTheUnlockSwapsBodies() {
		// The sensory_control_unlock key is given together with Palladium's animation timer
		// ability.
		TestWorld w = withClones(1, "sensory_control_unlock", Abilities.ANIMATION_TIMER.get());
		SplixsonClone c = CloneUtil.getClones(w.player).get(0);
		// Watch the only clone, at index 1, before jumping.
		press(w, "right");
		double px = w.player.m_20185_(), cx = c.m_20185_();
		press(w, "jump");
		// P and the clone trade x positions, the clone starts dissipating and the camera index
		// goes back to 0.
		assertEquals(cx, w.player.m_20185_());
		assertEquals(px, c.m_20185_());
		assertTrue(c.isDissipating());
		assertEquals(0, index(w));
	}
}
