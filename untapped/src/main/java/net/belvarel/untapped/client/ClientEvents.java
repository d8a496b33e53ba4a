/*
 * Routes client input to the server and changes client rendering while the mod's abilities are
 * active. Mouse scrolls first go to the open AskOverlay wheel, then their direction is sent to the
 * server. While the spectate-entity ability is enabled, clicks and key events become "left",
 * "right" and "jump" packets with a pressed flag. The same abilities hide the hand and most HUD
 * overlays. While burrow is enabled, a destination marker is drawn in the world from the values
 * held in ClientSplixsonBurrow. The static size, isMoving and colour fields carry over between
 * frames, so each frame's marker builds on the one before.
 */
package net.belvarel.untapped.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.ability.UntappedAbilities;
import net.belvarel.untapped.client.screen.AskOverlay;
import net.belvarel.untapped.mob_effect.UntappedMobEffects;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SMouseWheelScrollPacket;
import net.belvarel.untapped.network.packet.C2SSpectateEntityMenuKeyPressPacket;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.threetag.palladium.power.SuperpowerUtil;
import net.threetag.palladium.power.ability.AbilityUtil;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "untapped", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents {



    /**
     * The wheel and the server report are handled one after the other: even when the wheel cancels
     * the event, the direction packet below is still sent.
     */
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event){
        if(AskOverlay.CURRENT_WHEEL != null){
            if(!AskOverlay.CURRENT_WHEEL.disablesMouseScrolling()){
                // The argument is true when the delta is negative, so a delta of -1.0 passes true
                // and +1.0 passes false.
                AskOverlay.CURRENT_WHEEL.scroll(event.getScrollDelta() < 0.0);
                event.setCanceled(true);
            }
        }
        // Nothing is reported to the server while there is no local player or while m_6047_
        // returns true for it.
        if(Minecraft.m_91087_().f_91074_ != null){
            if(!Minecraft.m_91087_().f_91074_.m_6047_()){
                double delta = event.getScrollDelta(); // Get scroll direction: positive = up, negative = down
                // The packet's first flag marks an upward scroll and the second a downward one; a
                // delta of exactly 0 sends both as false.
                if (delta > 0) {
                    // Scrolled up

                    PacketHandler.sendToServer(new C2SMouseWheelScrollPacket(true, false));
                } else if(delta < 0){
                    PacketHandler.sendToServer(new C2SMouseWheelScrollPacket(false , true));
                } else {
                    PacketHandler.sendToServer(new C2SMouseWheelScrollPacket(false , false));
                }
                // With burrow enabled the scroll is cancelled, so it only reaches the server as
                // the packet above and the game does not also act on it.
                if(AbilityUtil.isTypeEnabled(Minecraft.m_91087_().f_91074_ , UntappedAbilities.BURROW.get())){
                    event.setCanceled(true);
                }
            }
        }

    }

    /**
     * Button 0 maps to "left" and button 1 to "right". Action 1 sends true with a sound, and any
     * other action sends false with no sound.
     */
    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseButton event){
        Minecraft mc = Minecraft.m_91087_();
        if(mc.f_91074_ == null) return;
        if(AbilityUtil.isTypeEnabled(mc.f_91074_, UntappedAbilities.SPECTATE_ENTITY.get())){
            assert mc.m_91288_() != null;
            if(event.getAction() == 1){
                if(event.getButton() == 0){
                    // The sound plays locally at the coordinates of the entity returned by
                    // m_91288_, with the arguments 6F and 2F, only when the button goes down.
                    mc.m_91288_().m_9236_().m_7785_(mc.m_91288_().m_20185_(), mc.m_91288_().m_20186_(), mc.m_91288_().m_20189_(), SoundEvents.f_12632_ , SoundSource.PLAYERS,6F,2F,false);
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("left", true));
                }
                if(event.getButton() == 1){
                    mc.m_91288_().m_9236_().m_7785_(mc.m_91288_().m_20185_(), mc.m_91288_().m_20186_(), mc.m_91288_().m_20189_(), SoundEvents.f_12632_ , SoundSource.PLAYERS,6F,2F,false);
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("right", true));
                }
            } else {
                if(event.getButton() == 0){
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("left", false));
                }
                if(event.getButton() == 1){
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("right", false));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event){
        Minecraft mc = Minecraft.m_91087_();
        if(mc.f_91074_ == null) return;

        if(AbilityUtil.isTypeEnabled(mc.f_91074_, UntappedAbilities.SPECTATE_ENTITY.get())){
            assert mc.m_91288_() != null;
            // A repeat (action 2) sends the same packets as a press; a release (action 0) of the
            // key sends false.
            if(event.getAction() == 1){
                // On a press, key 65 sets "left" to true. Any other key sends a "left" release
                // unless f_91067_.m_91560_() is true, so pressing an unrelated key clears "left".
                if(event.getKey() == 65){
                    mc.m_91288_().m_9236_().m_7785_(mc.m_91288_().m_20185_(), mc.m_91288_().m_20186_(), mc.m_91288_().m_20189_(), SoundEvents.f_12632_ , SoundSource.PLAYERS,6F,2F,false);
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("left", true));
                } else if(!mc.f_91067_.m_91560_()){
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("left", false));
                }
                // Key 68 is handled the same way for "right", with its release kept back while
                // f_91067_.m_91584_() is true.
                if(event.getKey() == 68){
                    mc.m_91288_().m_9236_().m_7785_(mc.m_91288_().m_20185_(), mc.m_91288_().m_20186_(), mc.m_91288_().m_20189_(), SoundEvents.f_12632_ , SoundSource.PLAYERS,6F,2F,false);
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("right", true));
                } else if(!mc.f_91067_.m_91584_()){
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("right", false));
                }
                // Key 32 sends "jump" true and then puts f_92089_ back to false with m_7249_, so
                // the same press does not leave that mapping down.
                if(event.getKey() == 32){
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("jump", true));
                    mc.f_91066_.f_92089_.m_7249_(false);
                } else {
                    // Every other key event sends a "jump" false. A key 65 press therefore sends
                    // left true, possibly right false, and jump false: up to three packets.
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("jump", false));
                }
            } else {
                // Unlike the mouse handler, the sound here also plays on a release or repeat of
                // keys 65 and 68.
                if(event.getKey() == 65){
                    mc.m_91288_().m_9236_().m_7785_(mc.m_91288_().m_20185_(), mc.m_91288_().m_20186_(), mc.m_91288_().m_20189_(), SoundEvents.f_12632_ , SoundSource.PLAYERS,6F,2F,false);
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("left", event.getAction() != 0));
                } else if(!mc.f_91067_.m_91560_()) {
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("left", false));
                }
                if(event.getKey() == 68){
                    mc.m_91288_().m_9236_().m_7785_(mc.m_91288_().m_20185_(), mc.m_91288_().m_20186_(), mc.m_91288_().m_20189_(), SoundEvents.f_12632_ , SoundSource.PLAYERS,6F,2F,false);
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("right", event.getAction() != 0));
                } else if(!mc.f_91067_.m_91584_()) {
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("right", false));
                }
                if(event.getKey() == 32){
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("jump", event.getAction() != 0));
                    mc.f_91066_.f_92089_.m_7249_(false);
                } else {
                    PacketHandler.sendToServer(new C2SSpectateEntityMenuKeyPressPacket("jump", false));
                }
            }
        }

        // Runs after the spectate handling on every key event. A paralyzed player without the
        // merlinisapien superpower has each of these eight mappings set to false whenever m_90857_
        // reports it as set.
        if(mc.f_91074_.m_21023_(UntappedMobEffects.PARALYZED.get())){
            if(!SuperpowerUtil.hasSuperpower(mc.f_91074_, Untapped.alienId("merlinisapien"))){
                if(mc.f_91066_.f_92085_.m_90857_()) mc.f_91066_.f_92085_.m_7249_(false);
                if(mc.f_91066_.f_92087_.m_90857_()) mc.f_91066_.f_92087_.m_7249_(false);
                if(mc.f_91066_.f_92086_.m_90857_()) mc.f_91066_.f_92086_.m_7249_(false);
                if(mc.f_91066_.f_92088_.m_90857_()) mc.f_91066_.f_92088_.m_7249_(false);
                if(mc.f_91066_.f_92089_.m_90857_()) mc.f_91066_.f_92089_.m_7249_(false);
                if(mc.f_91066_.f_92091_.m_90857_()) mc.f_91066_.f_92091_.m_7249_(false);
                if(mc.f_91066_.f_92095_.m_90857_()) mc.f_91066_.f_92095_.m_7249_(false);
                if(mc.f_91066_.f_92096_.m_90857_()) mc.f_91066_.f_92096_.m_7249_(false);
                return;
            }
        }
    }

    /**
     * Hides the first-person hand if any one of five conditions holds: spectate or burrow is
     * enabled, an AskOverlay wheel is open, or either splixson ask ability is on.
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event){
        Minecraft mc = Minecraft.m_91087_();
        if(AbilityUtil.isTypeEnabled(mc.f_91074_, UntappedAbilities.SPECTATE_ENTITY.get()) || AbilityUtil.isTypeEnabled(mc.f_91074_, UntappedAbilities.BURROW.get()) || AskOverlay.CURRENT_WHEEL != null || AbilityUtil.isEnabled(mc.f_91074_, Untapped.alienId("splixson"), "ask") || AbilityUtil.isEnabled(mc.f_91074_, Untapped.alienId("splixson"), "mass_ask")){
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onGuiOverlayRender(RenderGuiOverlayEvent.Pre event){
        Minecraft mc = Minecraft.m_91087_();
        // With pick-up enabled, the experience bar is hidden only while m_20160_ is true for the
        // player.
        if(AbilityUtil.isTypeEnabled(mc.f_91074_, UntappedAbilities.PICK_UP.get())){
            if(mc.f_91074_.m_20160_() && event.getOverlay().id().toString().equals("minecraft:experience_bar")){
                event.setCanceled(true);
            }
        }
        assert mc.m_91288_() != null;
        // While spectating, every overlay is cancelled unless its id is one of these six. For
        // example, minecraft:hotbar is hidden and minecraft:subtitles is still drawn.
        if(AbilityUtil.isTypeEnabled(mc.f_91074_, UntappedAbilities.SPECTATE_ENTITY.get()) && !event.getOverlay().id().toString().equals("minecraft:subtitles")
                && !event.getOverlay().id().toString().equals("minecraft:title_text")
                && !event.getOverlay().id().toString().equals("minecraft:debug_text")
                && !event.getOverlay().id().toString().equals("minecraft:record_overlay")
                && !event.getOverlay().id().toString().equals("palladiumcore:untapped/sensory_share_menu")
                && !event.getOverlay().id().toString().equals("palladiumcore:untapped/sensory_share")){
            event.setCanceled(true);
        }
    }

    /**
     * Written by onRenderLevel each frame and read by both vertex helpers to choose green or red.
     */
    static boolean isMoving = false;
    /**
     * Each grows by 0.1 per frame up to a bound taken from the player's box. Each is reset to 0 on
     * frames where the other marker is shown, so switching markers restarts the grow-in.
     */
    static float sizeOfTarget = 0.0F;
    static float sizeOfArrow = 0.0F;
    /**
     * Draws only in the AFTER_PARTICLES stage, and only while burrow is enabled. A distance of 2
     * or less shows a spinning target; a larger distance shows an arrow head plus a connecting
     * box.
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        if (!AbilityUtil.isTypeEnabled(player, UntappedAbilities.BURROW.get())) return;

        PoseStack poseStack = event.getPoseStack();
        Camera camera = mc.f_91063_.m_109153_();
        Vec3 camPos = camera.m_90583_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.setShader(GameRenderer::m_172811_);

        // x, y and z start from m_14139_ over the partial tick, the previous-tick values and the
        // current coordinates. This gives the player's on-screen position between ticks.
        double x = Mth.m_14139_(event.getPartialTick(), player.f_19790_, player.m_20185_());
        double y = Mth.m_14139_(event.getPartialTick(), player.f_19791_, player.m_20186_());
        double z = Mth.m_14139_(event.getPartialTick(), player.f_19792_, player.m_20189_());
        double x_box_offset = 0.0;
        double z_box_offset = 0.0;
        int movementDistance = ClientSplixsonBurrow.getMovementDistance();



        // Facing north moves the marker movementDistance blocks toward negative z, and the box
        // starts 1.04 blocks north. For example, distance 5 at z 10 places the marker near z 5.
        // Facings other than the four named ones leave the marker on the player with both offsets
        // at 0.
        if (player.m_6350_().m_122433_().equals("north")){ // move it
            z = Mth.m_14139_(event.getPartialTick(), player.f_19792_ - movementDistance, player.m_20189_() - movementDistance);
            x_box_offset = 0.0;
            z_box_offset = -1.04;
        }
        if (player.m_6350_().m_122433_().equals("south")){ // move it
            z = Mth.m_14139_(event.getPartialTick(), player.f_19792_ + movementDistance, player.m_20189_() + movementDistance);
            x_box_offset = 0.0;
            z_box_offset = 1.04;
        }

        if (player.m_6350_().m_122433_().equals("west")){
            x = Mth.m_14139_(event.getPartialTick(), player.f_19790_ - movementDistance, player.m_20185_() - movementDistance);
            x_box_offset = -1.04;
            z_box_offset = 0.0;
        }
        if (player.m_6350_().m_122433_().equals("east")){
            x = Mth.m_14139_(event.getPartialTick(), player.f_19790_ + movementDistance, player.m_20185_() + movementDistance);
            x_box_offset = 1.04;
            z_box_offset = 0.0;
        }

        // Any nonzero distance counts as moving, including a negative one.
        isMoving = movementDistance != 0;

        poseStack.m_85836_();
        // Subtracting the camera position puts the marker into the camera-relative space this pose
        // stack uses.
        poseStack.m_85837_(x - camPos.f_82479_, y - camPos.f_82480_, z - camPos.f_82481_);


        double distanceSq = player.m_20275_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        // Alpha falls linearly with the squared distance: 64 gives 0.75, and 256 or more gives 0
        // or less, which skips the marker.
        float alpha = (float)(1 - distanceSq / 256.0) * 1.0F;

        if (alpha > 0.0F) {
            if (movementDistance <= 2F){ // bigger target
                sizeOfArrow = 0.0F; // reset size of arrow
                // The bound is m_82362_ plus m_82385_ of the player's box plus 0.5. If those two
                // sum to 1.2, the target grows from 0 to about 1.7 over roughly 17 frames.
                if (sizeOfTarget < player.m_20191_().m_82362_() + player.m_20191_().m_82385_() + 0.5){
                    sizeOfTarget += 0.1F;
                }
                // The target gets alpha minus 0.5 as opacity and 1.0F as its partial tick, so its
                // spin advances only with whole ticks.
                renderTarget(poseStack, mc.m_91269_().m_110104_(), player, alpha - 0.5F, 1.0F, sizeOfTarget, ClientSplixsonBurrow.getValidSpot(), ClientSplixsonBurrow.getCanGoUp());
            } else {
                sizeOfTarget = 0.0F; // reset size of target
                // bigger arrow head
                if (sizeOfArrow < player.m_20191_().m_82362_() + player.m_20191_().m_82385_() + 0.5){
                    sizeOfArrow += 0.1F;
                }
                // The arrow head is drawn at the full bound size straight away. sizeOfArrow only
                // controls how wide the connecting box grows below.
                renderArrowHead(poseStack, mc.m_91269_().m_110104_(), player, 0.5F, 1.0F,(float) (player.m_20191_().m_82362_() + player.m_20191_().m_82385_() + 0.5), ClientSplixsonBurrow.getValidSpot(), ClientSplixsonBurrow.getCanGoUp());
            }
        }

        // This pop also drops renderTarget's canGoUp shift, which was applied outside that
        // method's own push and pop.
        poseStack.m_85849_();

        // The colour is red for an invalid spot (r 1, g 0) and green for a valid one (r 0, g 1),
        // drawn at alpha 0.5.
        if (movementDistance > 2F){
            float isRed = 1.0F; // Invalid
            if (ClientSplixsonBurrow.getValidSpot()){
                isRed = 0.0F;
            }
            // The box runs from one offset past the player to one offset short of the marker, so
            // it spans the gap between them.
            Vec3 startPoint = new Vec3(player.m_20185_() + x_box_offset - camPos.f_82479_, player.m_20186_()  - camPos.f_82480_, player.m_20189_() + z_box_offset - camPos.f_82481_);
            Vec3 endPoint = new Vec3(x - x_box_offset - camPos.f_82479_, y - camPos.f_82480_, z - z_box_offset - camPos.f_82481_);
            AABB box = new AABB(startPoint, endPoint);
            // The north/south box widens by sizeOfArrow/4 on each side. It is capped at
            // 0.75/movementDistance on x and 0.25 on z. For distance 5 and a sizeOfArrow of 0.8, x
            // grows 0.15 and z grows 0.2.
            box = box.m_82377_(Mth.m_14008_(sizeOfArrow / 4F, 0.0 , (0.75/movementDistance)), 0.0, Mth.m_14008_(sizeOfArrow / 4F, 0.0 , 0.25));

            // For east or west the box is rebuilt and the two caps swap axes, so the 0.25 cap
            // follows the long axis.
            if (player.m_6350_().m_122433_().equals("west") || player.m_6350_().m_122433_().equals("east")){
                box = new AABB(startPoint, endPoint);
                box = box.m_82377_(Mth.m_14008_(sizeOfArrow / 4F, 0.0 , 0.25), 0.0, Mth.m_14008_(sizeOfArrow / 4F, 0.0 , (0.75/movementDistance)));
            }

            VertexConsumer consumer = mc.m_91269_().m_110104_().m_6299_(RenderType.m_269313_());
            LevelRenderer.m_109646_(poseStack, consumer, box, isRed, 1.0F - isRed, 0.0f, 0.5f);
        }

        // Restores the cull and blend state changed at the start of the method.
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Draws one flat quad, radius wide, in the y=0 plane. It turns about Axis.f_252436_ by four
     * times the entity's tick count plus partialTick, and uses the invalid texture when isValid is
     * false.
     */
    private static void renderTarget(PoseStack poseStack, MultiBufferSource buffer, Entity entity, float opacity, float partialTick, float size, boolean isValid, boolean canGoUp) {
        // Important, so that for child entities we don't render the targets to large
        float radius = size;
        // The radius is halved for a Mob whose m_6162_ returns true.
        if (entity instanceof Mob mob && mob.m_6162_())
            radius *= 0.5F;

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110485_(Untapped.id("textures/misc/target.png")));
        if(!isValid){
            vertexConsumer = buffer.m_6299_(RenderType.m_110485_(Untapped.id("textures/misc/invaild_target.png")));
        }
        // The upward shift is applied before the push below, so it stays on the caller's stack
        // until the caller pops it.
        if (canGoUp){
            // translate it
            poseStack.m_85837_(0.0 , 1.0 , 0.0);
        }
        poseStack.m_85836_();
        float time = entity.f_19797_ + partialTick;
        float angle = time * 4.0F;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        PoseStack.Pose matrices = poseStack.m_85850_();
        // The corners sit at ±r, so the quad is radius wide. For example, size 1.7 gives r 0.85.
        float r = radius / 2.0F;

        float textureMinX = 0.0F;
        float textureMinY = 0.0F;
        float textureMaxX = 1.0F;
        float textureMaxY = 1.0F;

        final float size2 = 0.0F;

        // The four corners go in order with UVs from 0 to 1, so the whole texture covers the quad
        // once. Each call also steps the shared pulse colour.
        targetVertex(matrices, vertexConsumer, opacity, -r, size2, -r, textureMinX, textureMinY, entity.f_19797_);
        targetVertex(matrices, vertexConsumer, opacity, -r, size2, r, textureMinX, textureMaxY, entity.f_19797_);
        targetVertex(matrices, vertexConsumer, opacity, r, size2, r, textureMaxX, textureMaxY, entity.f_19797_);
        targetVertex(matrices, vertexConsumer, opacity, r, size2, -r, textureMaxX, textureMinY, entity.f_19797_);

        poseStack.m_85849_();
    }

    /**
     * Draws the arrow texture as one flat quad. North needs no turn; east turns -90, west 90 and
     * south 180 about Axis.f_252436_, so the arrow points the way the entity faces.
     */
    private static void renderArrowHead(PoseStack poseStack, MultiBufferSource buffer, Entity entity, float opacity, float partialTick, float size, boolean isValid, boolean canGoUp) {
        // Important, so that for child entities we don't render the targets to large
        float radius = size;
        if (entity instanceof Mob mob && mob.m_6162_())
            radius *= 0.5F;

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110485_(Untapped.id("textures/misc/arrow_head.png")));

        poseStack.m_85836_();

        if (entity.m_6350_().m_122433_().equals("east")){ // +1
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
        }
        if (entity.m_6350_().m_122433_().equals("west")){ // -1
            poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        }
        if (entity.m_6350_().m_122433_().equals("south")){ // +1
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        }

        // When canGoUp is true, the quad is tipped 90 about Axis.f_252529_ and shifted. Unlike in
        // renderTarget, this happens inside the push, so it ends with this method.
        if (canGoUp){
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
            poseStack.m_85837_(0.0 , 0.8, -0.8);
        }

        PoseStack.Pose matrices = poseStack.m_85850_();
        float r = radius / 2.0F;

        float textureMinX = 0.0F;
        float textureMinY = 0.0F;
        float textureMaxX = 1.0F;
        float textureMaxY = 1.0F;

        final float size2 = 0.0F;

        arrowHeadVertex(matrices, vertexConsumer, opacity, -r, size2, -r, textureMinX, textureMinY, entity.f_19797_);
        arrowHeadVertex(matrices, vertexConsumer, opacity, -r, size2, r, textureMinX, textureMaxY, entity.f_19797_);
        arrowHeadVertex(matrices, vertexConsumer, opacity, r, size2, r, textureMaxX, textureMaxY, entity.f_19797_);
        arrowHeadVertex(matrices, vertexConsumer, opacity, r, size2, -r, textureMaxX, textureMinY, entity.f_19797_);

        poseStack.m_85849_();
    }

    /**
     * Colour state shared by the vertex helpers and kept across frames. r and g are overwritten on
     * every vertex, and the pulse values step toward them and back.
     */
    static boolean reverseR = false;
    static boolean reverseG = false;
    static boolean reverseB = false;
    static float r = 1.0F;
    static float g = 0.0F;
    static float b = 0.0F;
    static float pulseR = 0.0F;
    static float pulseG = 0.0F;
    static float pulseB = 0.0F;

    /**
     * The colour is green only while moving to a valid spot, and red otherwise. On ticks where
     * time is divisible by 3, each channel steps by 0.01. This happens on every call, and a quad
     * makes four calls, so one frame raises pulseR by 0.04: 0.01, 0.02, 0.03 and 0.04 on its
     * corners.
     */
    private static void targetVertex(PoseStack.Pose matrices, VertexConsumer vertexConsumer, float opacity, float x, float y, float z, float u, float v, float time) {
        if(isMoving && ClientSplixsonBurrow.getValidSpot()){
            r = 0.0F;
            g = 1.0F;
        } else {
            r = 1.0F;
            g = 0.0F;
        }

        if (time % 3.0F == 0.0F){
            if (r > 0) {
                // calculates to cycle between 0.0 to r at 0.01 increments
                if (!reverseR) {
                    pulseR += 0.01F;
                    if (pulseR >= r) {
                        reverseR = true;
                    }
                } else {
                    pulseR -= 0.01F;
                    if (pulseR <= 0.0F) {
                        reverseR = false;
                    }
                }
            } else {
                pulseR = 0.0F; // reset to 0
            }
            if (g > 0) {
                // calculates to cycle between 0.0 to g at 0.01 increments
                if (!reverseG) {
                    pulseG += 0.01F;
                    if (pulseG >= g) {
                        reverseG = true;
                    }
                } else {
                    pulseG -= 0.01F;
                    if (pulseG <= 0.0F) {
                        reverseG = false;
                    }
                }
            } else {
                pulseG = 0.0F; // reset to 0
            }
            // b is assigned only at its declaration here. It stays 0, so this branch keeps
            // resetting pulseB to 0.
            if (b > 0) {
                // calculates to cycle between 0.0 to b at 0.01 increments
                if (!reverseB) {
                    pulseB += 0.01F;
                    if (pulseB >= b) {
                        reverseB = true;
                    }
                } else {
                    pulseB -= 0.01F;
                    if (pulseB <= 0.0F) {
                        reverseB = false;
                    }
                }
            } else {
                pulseB = 0.0F; // reset to 0
            }
        }

        // Each corner is moved by the pose's matrix before it is written, so rotations and
        // translations on the stack apply.
        Vector3f vector3f = matrices.m_252922_().transformPosition(x, y, z, new Vector3f());
        vertexConsumer.m_5954_(vector3f.x(), vector3f.y(), vector3f.z(), pulseR, pulseG, pulseB, opacity, u, v, OverlayTexture.f_118083_, 15728880, 0.0F, 1.0F, 0.0F);
    }

    /**
     * Uses the same green-or-red choice as targetVertex but draws it as a steady colour. It still
     * overwrites the shared r and g fields.
     */
    private static void arrowHeadVertex(PoseStack.Pose matrices, VertexConsumer vertexConsumer, float opacity, float x, float y, float z, float u, float v, float time) {
        if(isMoving && ClientSplixsonBurrow.getValidSpot()){
            r = 0.0F;
            g = 1.0F;
        } else {
            r = 1.0F;
            g = 0.0F;
        }

        Vector3f vector3f = matrices.m_252922_().transformPosition(x, y, z, new Vector3f());
        vertexConsumer.m_5954_(vector3f.x(), vector3f.y(), vector3f.z(), r, g, b, opacity, u, v, OverlayTexture.f_118083_, 15728880, 0.0F, 1.0F, 0.0F);
    }
}
