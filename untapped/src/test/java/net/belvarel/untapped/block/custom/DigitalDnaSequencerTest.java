/*
 * Drives the two-block sequencer the way a player would, through the server game mode's item-use
 * call. It checks the resulting block states, slot contents, chat replies and client screen. The
 * static helpers are shared with DigitalDnaSequencerEntityTest: LOW and UP are the two halves, and
 * place sets the block on the ground below LOW. use and useStack click a block's top face with a
 * chosen held item, open goes through placing, filling and opening, and at, dropped and
 * lastMessage read results back.
 */
package net.belvarel.untapped.block.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.belvarel.untapped.TestWorld;
import net.belvarel.untapped.block.UntappedBlocks;
import net.belvarel.untapped.block.entity.DigitalDnaSequencerEntity;
import net.belvarel.untapped.client.screen.DigitalDnaSequencerMenuScreen;
import net.belvarel.untapped.item.UntappedItems;
import net.belvarel.untapped.menu.DigitalDnaSequencerMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The sequencer block placed, filled, opened, emptied and broken by a player, as the game drives it. */
public class DigitalDnaSequencerTest {
    /**
     * The lower half sits at LOW and the upper at UP, the block directly above it.
     */
    public static final BlockPos LOW = new BlockPos(4, 0, 0), UP = LOW.m_7494_();

    /** The player uses what he holds (or his empty hand) on the block at pos, as the server's game mode does. */
    public static void use(ServerPlayer player, Item held, BlockPos pos) {
        // A null item becomes the empty stack, so the hand is emptied. Otherwise a one-item stack
        // is held.
        useStack(player, held == null ? ItemStack.f_41583_ : new ItemStack(held), pos);
    }

    /**
     * The held stack replaces the main-hand item. The click then hits the top centre of pos on its
     * UP face, so the block sees a use from above.
     */
    public static void useStack(ServerPlayer player, ItemStack held, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false));
    }

    public static void place(ServerPlayer player) {
        // Clicking the block below LOW places the item on that block's top face, so the lower half
        // lands at LOW and the upper at UP.
        use(player, UntappedBlocks.DIGITAL_DNA_SEQUENCER.get().m_5456_(), LOW.m_7495_());
    }

    /** Places a sequencer, inserts a tablet and a sample and opens its screen on the client. */
    public static DigitalDnaSequencerMenuScreen open(TestWorld world) {
        place(world.player);
        use(world.player, UntappedItems.CODE_TABLET_TRANSFORMATION.get(), UP);
        use(world.player, UntappedItems.MERLINISAPIEN_SKIN.get(), LOW);
        // The tablet went into UP and the sample into LOW, so this empty-hand click on UP opens
        // the menu. The cast below throws if no sequencer screen is showing.
        use(world.player, null, UP);
        return (DigitalDnaSequencerMenuScreen) world.client.f_91080_;
    }

    public static DigitalDnaSequencerEntity at(TestWorld world, BlockPos pos) {
        // The cast only holds where a sequencer block entity stands, such as at LOW or UP.
        return (DigitalDnaSequencerEntity) world.level.m_7702_(pos);
    }

    public static List<Item> dropped(TestWorld world) {
        // Gathers the item of every item entity within 3 blocks of LOW's box, so drops from both
        // halves are counted.
        return world.level.m_6443_(ItemEntity.class, new AABB(LOW).m_82400_(3), e -> true).stream().map(e -> e.m_32055_().m_41720_()).toList();
    }

    static String lastMessage(ServerPlayer player) {
        // Takes the last packet recorded on the player's connection. The cast throws if that
        // packet is not a system chat message.
        var sent = player.f_8906_.sentPackets();
        return ((ClientboundSystemChatPacket) sent.get(sent.size() - 1)).content().getString();
    }

    @Test
    void placeFillOpenEmptyAndBreak() {
        TestWorld world = TestWorld.start();
        ServerPlayer player = world.player;
        place(player);
        assertEquals(DoubleBlockHalf.LOWER, world.level.m_8055_(LOW).m_61143_(DigitalDnaSequencer.HALF));
        assertEquals(DoubleBlockHalf.UPPER, world.level.m_8055_(UP).m_61143_(DigitalDnaSequencer.HALF));
        assertEquals(player.m_6350_(), world.level.m_8055_(UP).m_61143_(DigitalDnaSequencer.FACING));
        assertTrue(player.m_21205_().m_41619_(), "the block item is used up");

        // Three tablets are held. Only one moves into the upper half's slot 0, leaving two in
        // hand.
        useStack(player, new ItemStack(UntappedItems.CODE_TABLET_TRANSFORMATION.get(), 3), UP);
        assertEquals(2, player.m_21205_().m_41613_());
        use(player, UntappedItems.MERLINISAPIEN_SKIN.get(), LOW);
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(UntappedItems.CODE_TABLET_TRANSFORMATION.get(), at(world, UP).getItem(0).m_41720_());
        assertEquals(1, at(world, UP).getItem(0).m_41613_(), "the one item taken from the hand");
        assertEquals(UntappedItems.MERLINISAPIEN_SKIN.get(), at(world, LOW).getItem(1).m_41720_());
        assertTrue(lastMessage(player).endsWith("] DNA Sample accepted"));
        // The value read from each half's state follows its contents: 10 at LOW with two items
        // stored, and 2 at UP with two log lines.
        assertEquals(10, world.level.m_8055_(LOW).m_60674_(world.level, LOW), "two items");
        assertEquals(2, world.level.m_8055_(UP).m_60674_(world.level, UP), "two log lines");
        // A second insert into a filled slot is refused, and the held item stays in hand.
        use(player, UntappedItems.MERLINISAPIEN_SKIN.get(), LOW);
        assertEquals(1, player.m_21205_().m_41613_(), "a full sample slot leaves the held sample");
        use(player, UntappedItems.CODE_TABLET_TRANSFORMATION.get(), UP);
        assertEquals(1, player.m_21205_().m_41613_(), "a full tablet slot leaves the held tablet");

        // Using the lower half opens a menu backed by the upper half's block entity. That entity
        // records the player as its user until the container is closed.
        use(player, null, LOW);
        DigitalDnaSequencerMenu menu = assertInstanceOf(DigitalDnaSequencerMenu.class, player.f_36096_);
        assertSame(at(world, UP), menu.blockEntity, "the lower half opens the upper half's menu");
        assertSame(player, at(world, UP).getUsingPlayer());
        DigitalDnaSequencerMenuScreen screen = assertInstanceOf(DigitalDnaSequencerMenuScreen.class, world.client.f_91080_);
        assertTrue(screen.m_6262_().hasItem(1), "the client's copy holds the sample");
        player.m_6915_();
        assertNull(at(world, UP).getUsingPlayer());

        // The flag set here, applied by one tick, makes the next empty-hand use on UP hand the
        // tablet back instead of opening the menu.
        player.m_20260_(true);
        world.tick(1);
        use(player, null, UP);
        assertEquals(UntappedItems.CODE_TABLET_TRANSFORMATION.get(), player.m_21205_().m_41720_());
        assertTrue(at(world, UP).getItem(0).m_41619_());

        // Breaking the upper half removes both halves. The drops are the block item and the sample
        // still held at LOW, and a count of 2 rules out duplicates.
        player.f_8941_.m_9280_(UP);
        assertTrue(world.level.m_8055_(LOW).m_60795_() && world.level.m_8055_(UP).m_60795_());
        assertEquals(Set.of(UntappedItems.MERLINISAPIEN_SKIN.get(), UntappedBlocks.DIGITAL_DNA_SEQUENCER.get().m_5456_()), Set.copyOf(dropped(world)));
        assertEquals(2, dropped(world).size(), "one block item, the sample");
    }

    @Test
    void wrongItemsBusyMachineAndLockedContentsAreRefused() {
        TestWorld world = TestWorld.start();
        ServerPlayer player = world.player, other = new ServerPlayer(world.server, world.level, UUID.randomUUID(), "Other");
        world.server.addPlayer(other);
        place(player);
        // A tablet on LOW and a sample on UP are both refused with a chat reply. An unrelated item
        // on LOW is refused too, leaving both halves empty.
        use(player, UntappedItems.CODE_TABLET_TRANSFORMATION.get(), LOW);
        assertTrue(lastMessage(player).endsWith("] Item is not compatible with slot"));
        use(player, UntappedItems.MERLINISAPIEN_SKIN.get(), UP);
        use(player, Items.f_42383_, LOW);
        assertEquals(0, at(world, UP).itemCount() + at(world, LOW).itemCount());

        // While the first player's menu is open, the other player's use on LOW opens nothing.
        use(player, null, UP);
        use(other, null, LOW);
        assertNull(other.f_36096_, "one player at a time");

        use(player, UntappedItems.CODE_TABLET_TRANSFORMATION.get(), UP);
        // A tablet is inserted and the program counter is set to 100. While the program runs the
        // tablet cannot be taken out, and breaking the block drops only the block item.
        at(world, UP).setDataOverwriteProgramOpen(100);
        player.m_20260_(true);
        world.tick(1);
        use(player, null, UP);
        assertTrue(lastMessage(player).endsWith("] Item cannot be removed now"));
        assertTrue(at(world, UP).hasItem(0));
        player.f_8941_.m_9280_(UP);
        assertEquals(List.of(UntappedBlocks.DIGITAL_DNA_SEQUENCER.get().m_5456_()), dropped(world), "a running program's tablet is lost");
    }

    @Test
    void placementNeedsRoomAndCreativeBreakDropsNoBlock() {
        TestWorld world = TestWorld.start();
        ServerPlayer player = world.player;
        // A block already at UP leaves no room for the upper half, so placing fails and the item
        // stays in hand.
        world.level.m_46597_(UP, Blocks.f_50069_.m_49966_());
        place(player);
        assertTrue(world.level.m_8055_(LOW).m_60795_());
        assertEquals(1, player.m_21205_().m_41613_(), "the item is kept");

        // With UP cleared, placement succeeds. Breaking the block in creative mode then drops
        // nothing.
        world.level.m_46597_(UP, Blocks.f_50016_.m_49966_());
        place(player);
        player.m_143403_(GameType.CREATIVE);
        player.f_8941_.m_9280_(UP);
        assertTrue(world.level.m_8055_(LOW).m_60795_());
        assertEquals(List.of(), dropped(world));
    }
}
