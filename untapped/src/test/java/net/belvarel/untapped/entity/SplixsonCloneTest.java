/*
 * Covers a Splixson clone on the server, plus one client-side menu check: what it copies from its
 * owner on spawn, its registration with the owner and dissipation, save and load, dimension
 * travel, riding and stacking, the clone menu and renaming, launching a dismounted rider, and
 * combat with a crossbow and an axe. cloneOf() gives the test player the splixson power once, then
 * spawns an owned clone on the server level dx blocks east. Clones only join CloneUtil's list for
 * their owner after a tick, so most tests tick once before relying on it.
 */
package net.belvarel.untapped.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.belvarel.cardinal.util.PalladiumPropertyUtil;
import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.client.screen.SplixsonCloneMenuScreen;
import net.belvarel.untapped.entity.ai.goal.SplixsonOwnerHurtTargetGoalTest;
import net.belvarel.untapped.menu.SplixsonCloneMenu;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SDismountSenderPacket;
import net.belvarel.untapped.util.CloneUtil;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.threetag.palladium.power.Power;
import net.threetag.palladium.power.PowerManager;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.util.property.EntityPropertyHandler;
import org.junit.jupiter.api.Test;

/** The clone's life and its owner's interactions with it. */
class SplixsonCloneTest {
    /**
     * Used as the destination of dimension changes, to check that a clone refuses one and that the
     * owner's departure dissipates the clones.
     */
    private static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));

    /** P holds the splixson power; a clone of P stands dx blocks east, out of touching range. */
    private static SplixsonClone cloneOf(TestWorld w, double dx) {
        // The power is registered and granted only when the player lacks it, so a second cloneOf()
        // in the same test reuses it.
        if (!SuperpowerUtil.hasSuperpower(w.player, Untapped.alienId("splixson"))) {
            PowerManager.register(new Power(Untapped.alienId("splixson")));
            SuperpowerUtil.addSuperpower(w.player, Untapped.alienId("splixson"));
        }
        SplixsonClone clone = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
        clone.setOwnerUUID(w.player.m_20148_());
        clone.m_6034_(w.player.m_20185_() + dx, w.player.m_20186_(), w.player.m_20189_());
        w.level.m_7967_(clone);
        return clone;
    }

    @Test
    void cloneCopiesItsOwnerRegistersAndDissipatesWhenThePowerGoes() {
        TestWorld w = TestWorld.start();
        // This stored name is where the clone's name 'Splixson' comes from, here and when an empty
        // rename is sent later.
        w.player.kjs$getPersistentData().m_128359_("alienevo_202", "Splixson");
        // Max health is set to 30 so the clone's starting health of 30 shows it copied the owner's
        // value.
        w.player.m_21051_(Attributes.f_22276_).m_22100_(30);
        EntityPropertyHandler.getHandler(w.player).ifPresent(h -> {
            PalladiumPropertyUtil.registerProperty(h, "uniform", "string", "10k");
            PalladiumPropertyUtil.registerProperty(h, "splixson_10k_glowcolor_1_color_1", "string", "ff0000");
            PalladiumPropertyUtil.registerProperty(h, "splixson_10k_skincolor_palette_1_color_1", "string", "aa11bb");
        });
        Scoreboard scores = w.level.m_6188_();
        // The owner's score on AlienEvo.DialInner is set to 7 so the clone's copy can be checked.
        scores.m_83471_(w.player.m_6302_(), scores.m_83477_("AlienEvo.DialInner")).m_83402_(7);

        SplixsonClone clone = cloneOf(w, 5);
        assertEquals("Splixson", clone.m_7770_().getString());
        assertEquals(30, clone.m_21223_());
        assertEquals("10k", PalladiumPropertyUtil.getString(clone, "uniform"));
        assertEquals("ff0000", PalladiumPropertyUtil.getString(clone, "splixson_10k_glowcolor_1_color_1"));
        assertEquals("aa11bb", PalladiumPropertyUtil.getString(clone, "splixson_10k_skincolor_palette_1_color_1"));
        // This property was never registered on the owner, so the clone has to fall back to
        // '000000'.
        assertEquals("000000", PalladiumPropertyUtil.getString(clone, "splixson_10k_glowcolor_1_color_2"), "missing on the owner");
        assertEquals(7, scores.m_83471_(clone.m_6302_(), scores.m_83477_("AlienEvo.DialInner")).m_83400_());
        assertTrue(SuperpowerUtil.hasSuperpower(clone, Untapped.alienId("splixson_clone")));
        assertTrue(CloneUtil.getClones(w.player).isEmpty(), "registered by its first tick");

        w.tick(1);
        assertEquals(List.of(clone), CloneUtil.getClones(w.player));
        // Taking the splixson power from the owner is what must set the clone dissipating on the
        // next tick, and remove it 20 ticks after that.
        SuperpowerUtil.removeSuperpower(w.player, Untapped.alienId("splixson"));
        w.tick(1);
        assertTrue(clone.isDissipating());
        w.tick(20);
        assertTrue(clone.m_213877_());
        assertTrue(CloneUtil.getClones(w.player).isEmpty());
    }

    @Test
    void saveAndLoadKeepInventoryXpAndNameAndAnOwnerlessCloneGetsNoScores() {
        TestWorld w = TestWorld.start();
        SplixsonClone clone = cloneOf(w, 5);
        clone.setItemSlotCustom(SplixsonClone.OFF_HAND_SLOT, new ItemStack(Items.f_42740_));
        clone.addItem(new ItemStack(Items.f_42585_, 3));
        clone.giveExperiencePoints(20);
        clone.m_6593_(Component.m_237113_("Bob"));
        // The clone is saved to a tag and then discarded, so the loaded copy below is the only
        // clone with that owner.
        CompoundTag tag = clone.m_20240_(new CompoundTag());
        clone.m_146870_();

        SplixsonClone loaded = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
        loaded.m_20258_(tag);
        w.level.m_7967_(loaded);
        assertEquals(Items.f_42740_, loaded.m_21206_().m_41720_());
        // The three items went through addItem(), which put them in the first free slot; that is
        // the main hand, since only the off hand was filled.
        assertEquals(3, loaded.m_21205_().m_41613_(), "the first free slot is the main hand");
        // 20 experience points give level 2, with the leftover progress expected to match the
        // original's.
        assertEquals(2, loaded.experienceLevel);
        assertEquals(clone.experienceProgress, loaded.experienceProgress);
        assertEquals("Bob", loaded.m_7770_().getString(), "a loaded clone is not copied from its owner again");
        assertEquals(w.player, loaded.m_269323_());

        // This clone never gets an owner UUID, so it has nothing to copy scores from and its
        // AlienEvo.CoreTop score is expected to read -1.
        SplixsonClone stray = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.level);
        w.level.m_7967_(stray);
        Scoreboard scores = w.level.m_6188_();
        assertEquals(-1, scores.m_83471_(stray.m_6302_(), scores.m_83477_("AlienEvo.CoreTop")).m_83400_(), "no owner, no watch");
    }

    @Test
    void clonesDoNotChangeDimensionAndDissipateWithTheirOwner() {
        TestWorld w = TestWorld.start();
        SplixsonClone clone = cloneOf(w, 5), other = cloneOf(w, -5);
        // Both clones must be registered with the owner before the owner's travel can reach them.
        w.tick(1);
        // A false result means the clone's own change of dimension is refused, and the clone
        // starts dissipating.
        assertFalse(ForgeHooks.onTravelToDimension(clone, NETHER));
        assertTrue(clone.isDissipating());
        assertTrue(ForgeHooks.onTravelToDimension(w.player, NETHER));
        assertTrue(other.isDissipating());
    }

    @Test
    void ownerRidesStacksOpensTheMenuRenamesAndIsLaunched() {
        TestWorld w = TestWorld.start();
        w.player.kjs$getPersistentData().m_128359_("alienevo_202", "Splixson");
        SplixsonClone clone = cloneOf(w, 5), other = cloneOf(w, -5);
        w.tick(1);
        ServerPlayer stranger = new ServerPlayer(w.server, w.level, UUID.randomUUID(), "Other");
        w.server.addPlayer(stranger);
        // A click from a player other than the owner must fail and must not make the stranger
        // ride.
        assertFalse(clone.m_6096_(stranger, InteractionHand.MAIN_HAND).m_19077_());
        assertFalse(stranger.m_20159_(), "only the owner rides");

        assertTrue(clone.m_6096_(w.player, InteractionHand.MAIN_HAND).m_19077_());
        assertEquals(clone, w.player.m_20202_());
        w.player.m_8127_();
        // other is made to ride P, so P carries it when the crouching click on clone moves it onto
        // clone.
        other.m_7998_(w.player, true);
        w.player.m_20260_(true);
        clone.m_6096_(w.player, InteractionHand.MAIN_HAND);
        assertEquals(clone, other.m_20202_(), "a crouching click moves the clone P carries onto this one");

        other.m_8127_();
        // other gets off clone and is moved away, so the menu and launch steps deal with clone
        // alone.
        other.m_6021_(-5, 0, 0.5);
        SplixsonClone seen = new SplixsonClone(ModEntities.SPLIXSON_CLONE.get(), w.clientLevel);
        // The client copy gets clone's entity id, so the client menu can find the clone through
        // that id.
        seen.m_20234_(clone.m_19879_());
        w.clientLevel.m_7967_(seen);
        seen.m_6034_(clone.m_20185_(), 0, clone.m_20189_());
        clone.m_6096_(w.player, InteractionHand.MAIN_HAND);
        assertEquals(clone, assertInstanceOf(SplixsonCloneMenu.class, w.player.f_36096_).getClone());
        clone.inventory.m_6836_(8, new ItemStack(Items.f_42585_));
        // Menu slot 36 has to be the clone's last hotbar slot, index 8, which was just filled.
        w.player.f_36096_.m_7648_(w.player, 36);
        assertTrue(w.player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == Items.f_42585_), "shift-click moves the clone's last hotbar slot to P");
        assertInstanceOf(SplixsonCloneMenuScreen.class, w.client.f_91080_);
        SplixsonCloneMenu menu = assertInstanceOf(SplixsonCloneMenu.class, w.localPlayer.f_36096_);
        assertEquals(seen, menu.getClone());
        // A name one character over MAX_NAME_LENGTH is refused, and changeCloneName() then carries
        // the accepted name to the server clone.
        assertFalse(menu.setCloneName("x".repeat(SplixsonCloneMenu.MAX_NAME_LENGTH + 1)), "too long");
        assertTrue(menu.setCloneName("Rex"));
        menu.changeCloneName();
        assertEquals("Rex", clone.m_7770_().getString());
        menu.setCloneName("");
        menu.changeCloneName();
        // An empty name does not clear the name; the clone takes the owner's stored 'Splixson'
        // again.
        assertEquals("Splixson", clone.m_7770_().getString(), "an empty name asks for the owner's stored name");

        w.player.m_20260_(false);
        w.player.m_6915_();
        // With P no longer crouching, the click makes P ride the clone again, ready to be
        // launched.
        clone.m_6096_(w.player, InteractionHand.MAIN_HAND);
        // no tick while P rides: the clone would touch P, a path only EntityMixin joins
        PacketHandler.sendToServer(new C2SDismountSenderPacket(0.5F));
        // The packet leaves P dismounted and stored in riderToLaunch; the launch itself happens on
        // the ticks below.
        assertFalse(w.player.m_20159_());
        assertEquals(w.player, clone.riderToLaunch);
        w.player.m_146922_(0.0F); // looking along +z; riding turned P with the clone
        double z = w.player.m_20189_();
        w.tick(2);
        // The launch is along P's look, +z here, and must move P more than half a block in two
        // ticks; riderToLaunch is cleared after it.
        assertTrue(w.player.m_20189_() > z + 0.5, "launched along its look");
        assertEquals(null, clone.riderToLaunch);
    }

    @Test
    void aCloneChargesItsCrossbowAndShootsAZombie() {
        TestWorld w = TestWorld.start();
        SplixsonClone clone = cloneOf(w, 5);
        // The crossbow goes in the main hand and the two arrows in inventory slot 9, where the
        // clone has to find ammunition.
        clone.setItemSlotCustom(SplixsonClone.MAIN_HAND_SLOT, new ItemStack(Items.f_42717_));
        clone.inventory.m_6836_(9, new ItemStack(Items.f_42412_, 2));
        Zombie zombie = SplixsonOwnerHurtTargetGoalTest.zombie(w, 15);
        clone.m_6710_(zombie);
        // the arrow leaves within a block of the clone, whose touch only EntityMixin joins: it is caught as it joins
        List<AbstractArrow> shot = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, EntityJoinLevelEvent.class, e -> {
            if (e.getEntity() instanceof AbstractArrow arrow && arrow.m_19749_() == clone) {
                shot.add(arrow);
                e.setCanceled(true);
            }
        });
        // The loop ends at the first caught arrow, or after 100 ticks, so the test waits no longer
        // than charging and firing take.
        for (int i = 0; i < 100 && shot.isEmpty(); i++) w.tick(1);
        assertEquals(1, shot.size());
        // The zombie stands on the +x side, so an x speed above 1 means the arrow flew towards it.
        assertTrue(shot.get(0).m_20184_().f_82479_ > 1, "towards the zombie");
        assertEquals(1, clone.inventory.m_8020_(9).m_41613_(), "one arrow loaded and shot");
    }

    @Test
    void anAxeHitsHarderThanASword() {
        TestWorld w = TestWorld.start();
        SplixsonClone clone = cloneOf(w, 5);
        // The sword starts in the main hand and the axe waits in slot 9, so the first hit measures
        // the sword.
        clone.setItemSlotCustom(SplixsonClone.MAIN_HAND_SLOT, new ItemStack(Items.f_42383_));
        clone.inventory.m_6836_(9, new ItemStack(Items.f_42386_));
        Zombie zombie = SplixsonOwnerHurtTargetGoalTest.zombie(w, 40);
        w.tick(1);
        clone.m_7327_(zombie);
        float swordHit = zombie.m_21233_() - zombie.m_21223_();
        clone.m_6710_(zombie);
        // 21 ticks with a target give the melee goal time to swap the axe into the main hand.
        w.tick(21);
        assertEquals(Items.f_42386_, clone.m_21205_().m_41720_(), "its melee goal takes up the axe");
        // This field of the zombie is zeroed before the axe hit, so the drop in health below comes
        // from that hit and can be compared with the sword's.
        zombie.f_19802_ = 0;
        float health = zombie.m_21223_();
        clone.m_7327_(zombie);
        assertTrue(health - zombie.m_21223_() > swordHit);
    }
}
