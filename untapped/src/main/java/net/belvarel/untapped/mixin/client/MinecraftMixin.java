/*
 * Hooks three Minecraft client methods so that left clicks drive the AskOverlay ability wheel and
 * so that extra entities are drawn glowing. While AskOverlay.CURRENT_WHEEL is set, startAttack and
 * continueAttack are cut off before their own logic runs. startAttack steps through the wheel's
 * two levels, categories first and then abilities. continueAttack fires the selected ability
 * directly. Firing sends an AbilityKeyPressedMessage, stores the instance in
 * PalladiumKeyMappings.LEFT_CLICKED_ABILITY and closes the wheel through
 * AskOverlay.setDirectionWheel(null), while showGlow runs after shouldEntityAppearGlowing and can
 * only turn its answer to true.
 */
package net.belvarel.untapped.mixin.client;

import java.util.Objects;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.ability.MovementSensingAbility;
import net.belvarel.untapped.ability.UntappedAbilities;
import net.belvarel.untapped.client.screen.AskOverlay;
import net.belvarel.untapped.entity.SplixsonClone;
import net.belvarel.untapped.network.PacketHandler;
import net.belvarel.untapped.network.packet.C2SAskMenuPacket;
import net.belvarel.untapped.util.UntappedUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.client.PalladiumKeyMappings;
import net.threetag.palladium.network.AbilityKeyPressedMessage;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.power.ability.AbilityUtil;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    /**
     * Shadowed fields of the Minecraft instance; f_91075_ is the entity that the glow checks and
     * the ask raytrace start from.
     */
    @Shadow
    public Entity f_91075_;
    @Shadow
    public LocalPlayer f_91074_;
    @Shadow
    @Final
    public Options f_91066_;
    @Shadow
    public MultiPlayerGameMode f_91072_;


    /**
     * Cancellable at HEAD: while a wheel is open, every click is consumed here and startAttack
     * returns false, even when nothing fires, for example because the chosen ability is on
     * cooldown.
     */
    @Inject(method = "startAttack", at = @At("HEAD"), cancellable = true)
    private void startAttackAbilityWheel(CallbackInfoReturnable<Boolean> cir) {
        if (AskOverlay.CURRENT_WHEEL != null) {
            if (AskOverlay.CURRENT_WHEEL.getInCategory() == null) {
                // Only the index equal to getSelected() acts, so if getSelected() lies outside
                // 0..getCategoryAmount()-1 the click changes nothing but is still swallowed.
                for (int i = 0; i < AskOverlay.CURRENT_WHEEL.getCategoryAmount(); i++) {

                    String category = AskOverlay.CURRENT_WHEEL.getCategories()[i];
                    boolean selected = i == AskOverlay.CURRENT_WHEEL.getSelected();

                    if (selected) {
                        AskOverlay.CURRENT_WHEEL.setInCategory(category);
                        var abilities = AskOverlay.CURRENT_WHEEL.abilities();
                        // An empty category gets downward selection -1, so the next click takes
                        // the else branch below and returns to the category level instead of
                        // firing.
                        if (abilities.isEmpty())
                            AskOverlay.CURRENT_WHEEL.setSelectedDownward(-1);
                        else
                            AskOverlay.CURRENT_WHEEL.setSelectedDownward(0);
                        AskOverlay.CURRENT_WHEEL.setSelectedAbility();
                        AskOverlay.CURRENT_WHEEL.setAnimationTimeDownward(0);
                    }
                }
            } else {
                // Inside a category, a non-negative downward index fires the chosen ability, while
                // -1 backs out to the category list.
                if (AskOverlay.CURRENT_WHEEL.getSelectedDownward() > -1) {
                    var instance = AskOverlay.CURRENT_WHEEL.getSelectedAbility();
                    if (instance != null && !instance.isOnCooldown()) {
                        // The ask packet carries the wheel's ask distance and goes out before the
                        // ability key message; when the instance is null or on cooldown nothing is
                        // sent and the wheel stays open.
                        PacketHandler.sendToServer(new C2SAskMenuPacket(true, AskOverlay.CURRENT_WHEEL.getAskDistance()));
                        new AbilityKeyPressedMessage(instance.getReference(), true).send();
                        PalladiumKeyMappings.LEFT_CLICKED_ABILITY = instance;
                        AskOverlay.setDirectionWheel(null);
                    }
                } else {
                    AskOverlay.CURRENT_WHEEL.setInCategory(null);
                }
            }
            // Reached on every path through an open wheel, so vanilla attack handling never runs
            // for this click.
            cir.setReturnValue(false);
            this.f_91066_.f_92096_.m_90859_();
            this.f_91066_.f_92096_.m_7249_(false);
        }
    }

    /**
     * This path skips the category and downward checks and sends no C2SAskMenuPacket; it fires
     * whatever getSelectedAbility returns.
     */
    @Inject(method = "continueAttack", at = @At("HEAD"), cancellable = true)
    private void continueAttack(boolean leftClick, CallbackInfo ci) {
        if (leftClick && AskOverlay.CURRENT_WHEEL != null) {
            var instance = AskOverlay.CURRENT_WHEEL.getSelectedAbility();
            if (instance != null && !instance.isOnCooldown()) {
                new AbilityKeyPressedMessage(instance.getReference(), true).send();
                PalladiumKeyMappings.LEFT_CLICKED_ABILITY = instance;
                AskOverlay.setDirectionWheel(null);
            }
            // The call is cancelled whenever leftClick is true and a wheel is open, whether or not
            // an ability fired; with leftClick false it falls through untouched.
            ci.cancel();
            this.f_91066_.f_92096_.m_90859_();
            this.f_91066_.f_92096_.m_7249_(false);
            this.f_91072_.m_105276_();

        }
    }


    /**
     * Injected at RETURN, so it can only raise the result to true; a vanilla true is never turned
     * to false.
     */
    @Inject(method = "shouldEntityAppearGlowing", at = @At("RETURN"), cancellable = true)
    private void showGlow(Entity entity, CallbackInfoReturnable<Boolean> cir) {


        if (this.f_91075_ instanceof LivingEntity selfEntity) {
            if (AbilityUtil.isTypeEnabled(selfEntity, UntappedAbilities.MOVEMENT_SENSING.get())) {
                if (entity instanceof LivingEntity livingEntity) {
                    Vec3 velocity = livingEntity.m_20184_();
                    // Sums the absolute velocity components and halves the sum. For example,
                    // (0.01, 0, 0.02) gives 0.015 and counts as moving, while (0.01, 0, 0.01)
                    // gives 0.01 and does not.
                    float avgVelocity = (float) ((Math.abs(velocity.f_82479_) + Math.abs(velocity.f_82480_) + Math.abs(velocity.f_82481_)) / 2);
                    boolean isMoving = avgVelocity >= 0.015f;
                    if (isMoving) {
                        // One enabled instance is enough. An instance without IN_WATER always
                        // makes a moving entity glow; an instance with IN_WATER does so only when
                        // m_20069_() is true for that entity.
                        for (AbilityInstance abilityInstance : AbilityUtil.getInstances(selfEntity, UntappedAbilities.MOVEMENT_SENSING.get())) {
                            if (abilityInstance.getProperty(MovementSensingAbility.IN_WATER)) {
                                if (livingEntity.m_20069_()) {
                                    cir.setReturnValue(true);
                                }
                            } else {
                                cir.setReturnValue(true);
                            }
                        }
                    }
                }
            }
        }

        // A clone glows either when f_91075_ is itself a clone with a matching m_21805_ value, or
        // when the clone's m_21805_ equals f_91075_'s m_20148_.
        if (entity instanceof SplixsonClone clone) {
            if (this.f_91075_ instanceof SplixsonClone cameraClone) {
                // Objects.equals treats two null m_21805_ values as equal, so two clones that both
                // lack a value also pass this check.
                if (Objects.equals(clone.m_21805_(), cameraClone.m_21805_()) && AbilityUtil.isTypeEnabled(cameraClone.m_269323_(), UntappedAbilities.SPECTATE_ENTITY.get())) {
                    cir.setReturnValue(true);
                }
            } else if (Objects.equals(clone.m_21805_(), this.f_91075_.m_20148_())) {
                // The ask and mass_ask highlights apply only while a wheel is open, and both use
                // its ask distance as the range.
                if (AskOverlay.CURRENT_WHEEL != null) {
                    if (AbilityUtil.isEnabled((LivingEntity) this.f_91075_, Untapped.alienId("splixson"), "ask")) {
                        // ask highlights only the single clone the raytrace hits, while mass_ask
                        // below highlights every owned clone whose m_20270_ result is within
                        // range.
                        EntityHitResult raytrace = UntappedUtil.raytrace(f_91075_, AskOverlay.CURRENT_WHEEL.getAskDistance());
                        if (raytrace != null) {
                            if (raytrace.m_82443_() instanceof SplixsonClone raytracedClone) {
                                if (raytracedClone.equals(clone))
                                    cir.setReturnValue(true);
                            }
                        }
                    }
                    if (AbilityUtil.isEnabled((LivingEntity) this.f_91075_, Untapped.alienId("splixson"), "mass_ask")) {
                        if (clone.m_20270_(this.f_91075_) <= AskOverlay.CURRENT_WHEEL.getAskDistance())
                            cir.setReturnValue(true);
                    }
                }
                // SPECTATE_ENTITY lights all owned clones whether or not a wheel is open.
                if (AbilityUtil.isTypeEnabled((LivingEntity) this.f_91075_, UntappedAbilities.SPECTATE_ENTITY.get())) {
                    cir.setReturnValue(true);
                }
            }
        }
    }

}
