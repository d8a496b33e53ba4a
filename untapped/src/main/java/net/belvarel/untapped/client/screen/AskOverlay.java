/*
 * Draws a client-side overlay for a two-level selection wheel: a horizontal row of categories and,
 * once a category is entered, a vertical list of that category's abilities with the selected one's
 * name and description, plus a posed player model. All state lives in the static CURRENT_WHEEL,
 * set through setDirectionWheel. render reads it on every call and draws nothing while it is null.
 * DirectionWheel keeps selection indices, scroll directions and two animation clocks. Its scroll
 * method changes the indices and restarts a clock, and render advances the clocks and moves each
 * element from its previous position to its current one.
 */
package net.belvarel.untapped.client.screen;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.util.UntappedUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec2;
import net.threetag.palladium.client.dynamictexture.TextureReference;
import net.threetag.palladium.client.screen.AbilityBarRenderer;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityDescription;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.context.DataContext;
import net.threetag.palladium.util.context.DataContextType;
import net.threetag.palladiumcore.registry.client.OverlayRegistry;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Has no instance fields, so every instance draws the one static CURRENT_WHEEL.
 */
public class AskOverlay implements OverlayRegistry.IngameOverlay {

    /**
     * A single sprite sheet: frames, label caps, box strips and progress markers are each cut from
     * it by the fixed u, v, width and height passed in each draw call.
     */
    private static final ResourceLocation MENU_WIDGETS = Untapped.id("textures/gui/splixson_ask_menu.png");

    /**
     * Shared between setDirectionWheel and render. While it is null, render draws nothing at all,
     * not even the background.
     */
    public static AskOverlay.DirectionWheel CURRENT_WHEEL = null;

    /**
     * The new wheel brings its own state: its indices, clocks and scroll directions start at zero
     * and inCategory starts null, so nothing carries over from the previous wheel.
     */
    public static void setDirectionWheel(AskOverlay.DirectionWheel wheel) {
        CURRENT_WHEEL = wheel;
    }

    /**
     * Turns a pointer offset into angles with atan(v / 40), which stays between about -1.571 and
     * 1.571. An offset of 40 gives atan(1) ≈ 0.785, and large offsets level off instead of turning
     * the model further.
     */
    public static void renderEntityInInventoryFollowsMouse(GuiGraphics guiGraphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        float angleX = (float)Math.atan(mouseX / 40.0F);
        float angleY = (float)Math.atan(mouseY / 40.0F);
        renderEntityInInventoryFollowsAngle(guiGraphics, x, y, scale, angleX, angleY, entity);
    }

    /**
     * Overwrites the entity's body, head and view rotations, draws it, then writes the saved
     * values back. The restore must follow the draw, or the live entity keeps the posed angles.
     * With angleX 0.785 the body is set to 195.7 and the yaw to 211.4, so the yaw turns twice as
     * far as the body.
     */
    public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x, int y, int scale, float angleXComponent, float angleYComponent, LivingEntity entity) {
        float angleX = angleXComponent;
        float angleY = angleYComponent;
        // Half a turn about Z forms the base pose. The camera tilt of angleY * 20 degrees is
        // converted to radians with 0.017453292 and multiplied into pose before the camera
        // quaternion is handed on.
        Quaternionf pose = (new Quaternionf()).rotateZ(3.1415927F);
        Quaternionf cameraOrientation = (new Quaternionf()).rotateX(angleY * 20.0F * 0.017453292F);
        pose.mul(cameraOrientation);
        // All five values are read before any write so they can be restored exactly after
        // rendering.
        float bodyRot = entity.f_20883_;
        float yRot = entity.m_146908_();
        float xRot = entity.m_146909_();
        float headRotO = entity.f_20886_;
        float headRot = entity.f_20885_;
        entity.f_20883_ = 180.0F + angleX * 20.0F;
        entity.m_146922_(180.0F + angleX * 40.0F);
        entity.m_146926_((-angleY) * 20.0F);
        // Both head fields take the yaw just set, so they match each other and the view direction.
        entity.f_20885_ = entity.m_146908_();
        entity.f_20886_ = entity.m_146908_();
        renderEntityInInventory(guiGraphics, x, y, scale, pose, cameraOrientation, entity);
        entity.f_20883_ = bodyRot;
        entity.m_146922_(yRot);
        entity.m_146926_(xRot);
        entity.f_20886_ = headRotO;
        entity.f_20885_ = headRot;
    }

    /**
     * Draws the entity at GUI point (x, y) with depth 50, scaled by scale on X and Y and by -scale
     * on Z. The first and last calls on the stack from m_280168_ form a pair, so the caller's
     * transform is unchanged afterwards.
     */
    public static void renderEntityInInventory(GuiGraphics guiGraphics, int x, int y, int scale, Quaternionf pose, @Nullable Quaternionf cameraOrientation, LivingEntity entity) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85837_((double)x, (double)y, 50.0);
        guiGraphics.m_280168_().m_252931_((new Matrix4f()).scaling((float)scale, (float)scale, (float)(-scale)));
        guiGraphics.m_280168_().m_252781_(pose);
        Lighting.m_166384_();
        EntityRenderDispatcher entityrenderdispatcher = Minecraft.m_91087_().m_91290_();
        if (cameraOrientation != null) {
            // conjugate() changes this quaternion in place. The caller has already multiplied it
            // into pose, so the pose keeps the original tilt and only the dispatcher receives the
            // inverse.
            cameraOrientation.conjugate();
            entityrenderdispatcher.m_252923_(cameraOrientation);
        }

        // Set to false for this one draw and back to true right after, so later rendering sees
        // true.
        entityrenderdispatcher.m_114468_(false);
        RenderSystem.runAsFancy(() -> {
            entityrenderdispatcher.m_114384_(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, guiGraphics.m_280168_(), guiGraphics.m_280091_(), 15728880);
        });
        guiGraphics.m_280262_();
        entityrenderdispatcher.m_114468_(true);
        guiGraphics.m_280168_().m_85849_();
        Lighting.m_84931_();
    }

    /**
     * Runs every frame. The clocks grow by 0.1 per call rather than by partialTicks, so a
     * transition lasts about ten rendered frames whatever the frame rate. Drawing goes in this
     * order: background, optional wheel texture, ability slots, category frames and icons,
     * progress track, ability name and description, category label, then the player model. Later
     * items overlap earlier ones.
     */
    public void render(Minecraft minecraft, Gui gui, GuiGraphics guiGraphics, float partialTicks, int width, int height) {
        if (CURRENT_WHEEL != null) {
            // The check is < 1, so a clock can end slightly past 1 after its last step.
            if (CURRENT_WHEEL.animationTime < 1.0F) {
                CURRENT_WHEEL.animationTime += (float) 0.1;
            }
            if (CURRENT_WHEEL.animationTimeDownward < 1.0F) {
                CURRENT_WHEEL.animationTimeDownward += (float) 0.1;
            }
            this.renderBackground(minecraft, guiGraphics, width, height);
            // abilities() rebuilds the filtered list on each call, so these counts follow the
            // category selected right now.
            int abilityAmount = CURRENT_WHEEL.abilityAmount();
            int categoryAmount = CURRENT_WHEEL.getCategoryAmount();
            // Returning here, before any stack push or blend change, leaves nothing to undo.
            if (categoryAmount <= 0) return;

            var texture = CURRENT_WHEEL.getTexture();

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            // Everything up to the matching call before disableBlend is placed relative to half
            // the window's width and height, so (0, 0) is the middle of the wheel.
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_((float) minecraft.m_91268_().m_85445_() / 2, (float) minecraft.m_91268_().m_85446_() / 2, 0f);

            if (texture != null) {
                guiGraphics.m_280168_().m_85836_();
                // The 256 by 256 texture is drawn from -128 and scaled by 200/256, so it covers
                // 200 by 200 pixels around the centre. The context receives selected + 1, so the
                // first category passes 1. requireNonNull throws if the reference resolves to no
                // texture.
                guiGraphics.m_280168_().m_85841_((float) 200 / 256, (float) 200 / 256, 1f);
                guiGraphics.m_280163_(Objects.requireNonNull(texture.getTexture(DataContext.forEntity(minecraft.f_91074_).with(DataContextType.ABILITY_WHEEL_SELECTION, CURRENT_WHEEL.selected + 1))), -128, -128, 0f, 0f, 256, 256, 256, 256);
                guiGraphics.m_280168_().m_85849_();
            }

            if (CURRENT_WHEEL.getInCategory() != null) {
                int selectedDownward;
                int i;
                // Slots with an index below selectedDownward are skipped. While the category row
                // has focus, -1 is raised to 0 so every slot is drawn.
                for(selectedDownward = Math.max(CURRENT_WHEEL.selectedDownward, 0), i = 0; i < abilityAmount; ++i) {
                    if (i >= selectedDownward) {
                        AbilityInstance ability = CURRENT_WHEEL.abilities().get(i);
                        boolean selected = i == CURRENT_WHEEL.selectedDownward;
                        // scrollDirectionDownward * 45 is the start offset, one slot back;
                        // every slot is 45 pixels apart and the list is shifted up 30 so the
                        // selected slot lands below the category row.
                        Vec2 center = new Vec2(0.0F, Mth.m_14179_(CURRENT_WHEEL.animationTimeDownward, (float)(i * 45 - 30 - (CURRENT_WHEEL.scrollDirectionDownward * 45)), (float)(i * 45 - 30)) - (float)(selectedDownward * 45));
                        // When the previous position was past the end (a wrap from the category row
                        // to the last slot), the animation ends at the last slot's offset.
                        if (selectedDownward + CURRENT_WHEEL.scrollDirectionDownward > abilityAmount - 1) {
                            center = new Vec2(0.0F, Mth.m_14179_(CURRENT_WHEEL.animationTimeDownward, (float)(i * 45 - 30 - (selectedDownward + CURRENT_WHEEL.scrollDirectionDownward * 45)), (float)(i * 45 - 30 - (abilityAmount - 1) * 45)));
                        }

                        // When the previous position was below zero (a wrap from the last slot to 0, or
                        // leaving the category row), the animation starts from the last slot.
                        if (selectedDownward + CURRENT_WHEEL.scrollDirectionDownward < 0) {
                            center = new Vec2(0.0F, Mth.m_14179_(CURRENT_WHEEL.animationTimeDownward, (float)(i * 45 - 30 - (abilityAmount - 1) * 45), (float)(i * 45 - 30 - (selectedDownward) * 45)));
                        }

                        // Example: moving from slot 0 to slot 1 (scrollDirectionDownward -1), slot
                        // 1 slides from 15 to -30 and slot 2 from 60 to 15, so the chosen slot
                        // always settles at y -30.
                        guiGraphics.m_280168_().m_85836_();
                        guiGraphics.m_280168_().m_252880_((int) center.f_82470_, (int) center.f_82471_, 20F);
                        // With a wheel texture the selected slot stays at scale 1. Without one it
                        // grows from 1 to 1.4 as animationTimeDownward reaches 1.
                        float scale = selected && texture == null ? 1.4f : 1f;
                        guiGraphics.m_280168_().m_85841_(Mth.m_14179_(CURRENT_WHEEL.animationTimeDownward, 1, scale), Mth.m_14179_(CURRENT_WHEEL.animationTimeDownward, 1, scale), 1f);

                        // The selected frame fades in, using animationTimeDownward as alpha. The
                        // colour is reset at once so the other slots draw opaque.
                        if (selected) {
                            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, CURRENT_WHEEL.animationTimeDownward);
                            guiGraphics.m_280218_(MENU_WIDGETS, -18, -18, 63, 34, 35, 36);
                            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                        } else {
                            // Only slots up to two past the selection get a plain frame. The lower
                            // bound always holds here, because earlier slots were already skipped.
                            if (i <= selectedDownward + 2 && i >= selectedDownward - 2) {
                                guiGraphics.m_280218_(MENU_WIDGETS, -17, -17, 63, 0, 33, 34);
                            }
                        }

                        if (i <= selectedDownward + 2 && i >= selectedDownward - 2) {
                            // A locked ability shows a fixed 18 by 18 region of the ability bar
                            // texture. An unlocked one draws its ICON with ABILITY_WHEEL_DISPLAYED
                            // set true for every slot except the selected one.
                            if (!ability.isUnlocked()) {
                                guiGraphics.m_280218_(AbilityBarRenderer.TEXTURE, -9, -9, 42, 74, 18, 18);
                            } else {
                                ability.getProperty(Ability.ICON).draw(minecraft, guiGraphics, DataContext.forAbility(minecraft.f_91074_, ability).with(DataContextType.ABILITY_WHEEL_DISPLAYED, !selected), -8, -8);
                            }
                        }
                        guiGraphics.m_280168_().m_85849_();
                    }
                }
            }

            // Each category sits 45 pixels right of the one before, and the whole row slides so
            // the selected one ends at x 0. With selected 2, category 0 ends at -90 and category 4
            // at 90. The interpolation starts from selected + scrollDirection, which is the
            // previous index, because scroll stores the negated step.
            for(int i = 0; i < CURRENT_WHEEL.getCategoryAmount(); ++i) {
                String category = CURRENT_WHEEL.getCategories()[i];
                boolean selected = i == CURRENT_WHEEL.selected;
                Vec2 center = new Vec2((float) (45 * i) - Mth.m_14179_(CURRENT_WHEEL.animationTime, ((float)(CURRENT_WHEEL.selected + CURRENT_WHEEL.scrollDirection) * 45), (float) (CURRENT_WHEEL.selected * 45)), -80F);
                // A backward wrap from 0 to the last category animates from offset 0.
                if (CURRENT_WHEEL.selected + CURRENT_WHEEL.scrollDirection > CURRENT_WHEEL.getCategoryAmount() - 1) {
                    center = new Vec2((float) (45 * i) - Mth.m_14179_(CURRENT_WHEEL.animationTime,0,(float) (CURRENT_WHEEL.selected * 45)), -80F);
                }
                // A forward wrap from the last category to 0 animates from the last category's
                // offset.
                if (CURRENT_WHEEL.selected + CURRENT_WHEEL.scrollDirection < 0) {
                    center = new Vec2((float) (45 * i) - Mth.m_14179_(CURRENT_WHEEL.animationTime,(float) ((CURRENT_WHEEL.getCategoryAmount() - 1) * 45), (float) (CURRENT_WHEEL.selected * 45)), -80F);
                }
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_((int)center.f_82470_, (int)center.f_82471_, 0F);

                // Categories more than one step from the selection are drawn 5 pixels lower, which
                // bends the row slightly.
                int y_decrease = 0;
                if ((i > CURRENT_WHEEL.selected + 1) || (i < CURRENT_WHEEL.selected - 1)) {
                    y_decrease = 5;
                }
                float scale = selected && texture == null ? 1.4f : 1f;
                guiGraphics.m_280168_().m_85841_(Mth.m_14179_(CURRENT_WHEEL.animationTime, 1, scale), Mth.m_14179_(CURRENT_WHEEL.animationTime, 1, scale), 1f);

                // A negative selectedDownward means the category row itself holds the focus
                if (selected && (CURRENT_WHEEL.selectedDownward < 0 || CURRENT_WHEEL.getInCategory() == null)) {
                    guiGraphics.m_280218_(MENU_WIDGETS, -18, -18, 0, 33, 36, 35);
                } else {
                    // Frames reach three steps out. Within two steps they are full 34 by 33; at
                    // exactly three they are cut to half as the clock runs; farther categories get
                    // no frame. Inside a category the unselected frames fade from alpha 1 to 0.5.
                    if (i <= CURRENT_WHEEL.selected + 3 && i >= CURRENT_WHEEL.selected - 3) {
                            if (i <= CURRENT_WHEEL.selected + 2 && i >= CURRENT_WHEEL.selected - 2) {
                            if (CURRENT_WHEEL.getInCategory() != null && !selected) {
                                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, Mth.m_14179_(CURRENT_WHEEL.animationTime, 1, 0.5f));
                            }
                            guiGraphics.m_280218_(MENU_WIDGETS, -17, -17 + y_decrease, 0, 0, 34, 33);
                        } else {
                            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, Mth.m_14179_(CURRENT_WHEEL.animationTime, 1, 0.5f));
                            int trimLeft = 0;
                            int visibleWidth = 0;

                            // Left of the selection, a 17-pixel window slides from the frame's
                            // left half to its right half. Right of it, the width shrinks from 34
                            // to 17 and keeps the left half. Either way the half nearer the
                            // selection remains.
                            if (i < CURRENT_WHEEL.selected - 2) {
                                trimLeft = (int) Mth.m_14179_(CURRENT_WHEEL.animationTime, 0, 17);
                                visibleWidth = 17;
                            } else if (i > CURRENT_WHEEL.selected + 2) {
                                visibleWidth = (int) Mth.m_14179_(CURRENT_WHEEL.animationTime, 34, 17);
                            }

                            guiGraphics.m_280218_(MENU_WIDGETS, -17 + trimLeft, -17 + y_decrease, trimLeft, 0, visibleWidth, 33);
                        }
                    }
                }
                // Icons follow the same rule at half size: 18 wide, cut to 9 for categories more
                // than two steps away. Unlike frames, an icon is drawn for every category, however
                // far. Each icon comes from the path Untapped.id builds from the category name.
                int trimLeft = 0;
                int visibleWidth = 18;
                if (i < CURRENT_WHEEL.selected - 2) {
                    trimLeft = (int) Mth.m_14179_(CURRENT_WHEEL.animationTime, 0, 9);
                    visibleWidth = 9;
                }else if (i > CURRENT_WHEEL.selected + 2) {
                    visibleWidth = (int) Mth.m_14179_(CURRENT_WHEEL.animationTime, 18, 9);
                }

                guiGraphics.m_280218_(Untapped.id("textures/gui/icons/" + CURRENT_WHEEL.getCategories()[i]+".png"), -8+trimLeft, -8+y_decrease, trimLeft, 0, visibleWidth, 18);

                // Resets the colour only where an earlier branch changed it: dimmed frames within
                // two steps while inside a category, and every category more than two steps away.
                if ((i <= CURRENT_WHEEL.selected + 2) && (i >= CURRENT_WHEEL.selected - 2)) {
                    if (CURRENT_WHEEL.getInCategory() != null) {
                        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                } else {
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                }
                guiGraphics.m_280168_().m_85849_();
            }

            // While browsing categories the track is horizontal, 53 pixels at y -51. Inside a
            // category it is vertical, 54 pixels at x -33. The marker moves from the previous
            // index to the current one as the matching clock runs.
            if (CURRENT_WHEEL.getInCategory() == null) {
                guiGraphics.m_280218_(MENU_WIDGETS, -26, -51, 63, 71, 53, 1);
                // The marker moves along a 53-pixel track; with 5 categories and selected 2 it
                // sits 26.5 pixels in. With exactly one category it sits at the start.
                double prevProgressCategory = (((((double) (CURRENT_WHEEL.selected + CURRENT_WHEEL.scrollDirection)) / ((double) Math.max(categoryAmount - 1, 1))) * 53));
                double progressCategory = (((((double) (CURRENT_WHEEL.selected)) / ((double) Math.max(categoryAmount - 1, 1))) * 53));
                guiGraphics.m_280218_(MENU_WIDGETS, (int) Mth.m_14179_(CURRENT_WHEEL.animationTime, (int)(-27 + prevProgressCategory), (int)(-27 + progressCategory)), -52, 65, 73, 2, 3);
            } else {
                guiGraphics.m_280218_(MENU_WIDGETS, -33, -56, 63, 73, 1, 54);
                // A focused category row (selectedDownward -1) puts the marker at the top. The
                // Math.max keeps the divisor at least 1, so a single ability gives 0 rather than a
                // division by zero.
                double prevProgressAbility = (((((double) (CURRENT_WHEEL.selectedDownward > -1 ? (CURRENT_WHEEL.selectedDownward + CURRENT_WHEEL.scrollDirectionDownward) : 0)) / ((double) Math.max(abilityAmount - 1, 1))) * 53));
                double progressAbility = ((((double) (CURRENT_WHEEL.selectedDownward > -1 ? (CURRENT_WHEEL.selectedDownward) : 0)) / ((double) Math.max(abilityAmount - 1, 1))) * 53);
                guiGraphics.m_280218_(MENU_WIDGETS, -34, (int) Mth.m_14179_(CURRENT_WHEEL.animationTimeDownward, (int)(-57 + prevProgressAbility), (int)(-57 + progressAbility)), 68, 73, 3, 2);
            }

            // Second pass over the same slot positions, drawn after frames and track so the
            // selected ability's text lies over them. Here selectedDownward is used unclamped, but
            // at -1 no slot matches, so nothing is drawn.
            if (CURRENT_WHEEL.getInCategory() != null) {
                for(int i = 0; i < abilityAmount; ++i) {
                    AbilityInstance ability = CURRENT_WHEEL.abilities().get(i);
                    boolean selected = i == CURRENT_WHEEL.selectedDownward;
                    Vec2 center = new Vec2(0.0F, Mth.m_14179_(CURRENT_WHEEL.animationTimeDownward, (float)(i * 45 - 30 - (CURRENT_WHEEL.scrollDirectionDownward * 45)), (float)(i * 45 - 30)) - (float) (CURRENT_WHEEL.selectedDownward * 45));
                    if (CURRENT_WHEEL.selectedDownward + CURRENT_WHEEL.scrollDirectionDownward > abilityAmount - 1) {
                        center = new Vec2(0.0F, Mth.m_14179_(CURRENT_WHEEL.animationTimeDownward, (float)(i * 45 - 30 - (CURRENT_WHEEL.selectedDownward + CURRENT_WHEEL.scrollDirectionDownward * 45)), (float)(i * 45 - 30 - (abilityAmount - 1) * 45)));
                    }
                    if (CURRENT_WHEEL.selectedDownward + CURRENT_WHEEL.scrollDirectionDownward < 0) {
                        center = new Vec2(0.0F, Mth.m_14179_(CURRENT_WHEEL.animationTimeDownward, (float)(i * 45 - 30 - (abilityAmount - 1) * 45), (float)(i * 45 - 30 - (CURRENT_WHEEL.selectedDownward) * 45)));
                    }

                    guiGraphics.m_280168_().m_85836_();
                    guiGraphics.m_280168_().m_252880_((int)center.f_82470_, (int)center.f_82471_, 0F);

                    if (selected) {
                        Component originalText = ability.getConfiguration().getDisplayName();
                        AbilityDescription descriptionOriginalText = ability.getConfiguration().get(Ability.DESCRIPTION);
                        // The name is cut to 300 pixels. If cutting changed it, "..." is appended,
                        // so the shown string can be a little wider than 300.
                        FormattedText text = minecraft.f_91062_.m_92854_(originalText, 300);
                        String renderedText = text.getString().equals(originalText.getString()) ? text.getString() : text.getString() + "...";
                        int length = minecraft.f_91062_.m_92895_(renderedText);
                        int descriptionLength = minecraft.f_91062_.m_92895_(renderedText);
                        // Without a DESCRIPTION the word array is empty and only the name box is
                        // drawn. Otherwise the text is split on single spaces into words that are
                        // measured and drawn one at a time.
                        String[] description = descriptionOriginalText != null ? Component.m_237115_((descriptionOriginalText.get(true)).getString()).getString().split(" ") : new String[0];
                        int totalLength = 0;
                        int totalWidth = 0;
                        int newLine = 0;
                        int totalBoxWidth = 0;
                        int newBoxLine = 0;
                        int maxLength = 165;
                        int lineSpacing = 10;

                        String[] lengthWords = description;
                        int lengthWordCount = description.length;

                        // Sums word widths, each with a trailing space except words equal to the
                        // last word, then clamps the sum to 0..165 to set the description box
                        // width. Words of 34, 44 and 20 pixels give a box width of 98 plus two
                        // space widths.
                        for(int w = 0; w < lengthWordCount; ++w) {
                            String word = lengthWords[w];
                            if (Objects.equals(word, description[description.length - 1])) {
                                totalLength += minecraft.f_91062_.m_92895_(word);
                            } else {
                                totalLength += minecraft.f_91062_.m_92895_(word + " ");
                            }
                        }

                        descriptionLength = Mth.m_14045_(totalLength, 0, maxLength);

                        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, CURRENT_WHEEL.animationTimeDownward);
                        // Name box: a 5-pixel left cap at x 33, then length + 3 one-pixel strips
                        // from x 38, then a 5-pixel right cap at 41 + length. All are 17 high and
                        // fade with animationTimeDownward.
                        guiGraphics.m_280218_(MENU_WIDGETS, 33, -10, 35, 0, 5, 17);
                        for (int t = 0; t <= length + 2; t++) {
                            guiGraphics.m_280218_(MENU_WIDGETS, -2 + t + 40, -10, 40, 0, 1, 17);
                        }
                        guiGraphics.m_280218_(MENU_WIDGETS, 1 + length + 40, -10, 41, 0, 5, 17);

                        if (description.length > 0) {
                            // The description box uses the same three columns: a 14-pixel top at y
                            // 7, stretch rows below it and a 2-pixel bottom.
                            guiGraphics.m_280218_(MENU_WIDGETS, 33, 7, 47, 0, 5, 14);
                            for (int t = 0; t <= descriptionLength + 2; t++) {
                                guiGraphics.m_280218_(MENU_WIDGETS, -2 + t + 40, 7, 52, 0, 1, 14);
                            }

                            guiGraphics.m_280218_(MENU_WIDGETS, 1 + descriptionLength + 40, 7, 53, 0, 5, 14);

                            String[] boxWords = description;
                            int boxWordCount = description.length;

                            // Count the wrapped lines to size the description box
                            for(int w = 0; w < boxWordCount; ++w) {
                                String word = boxWords[w];
                                // A word that would push the line past 165 first starts a new
                                // line, so newBoxLine counts line breaks, not lines.
                                if (totalBoxWidth > maxLength || totalBoxWidth + minecraft.f_91062_.m_92895_(word + " ") > maxLength) {
                                    ++newBoxLine;
                                    totalBoxWidth = 0;
                                }
                                totalBoxWidth += minecraft.f_91062_.m_92895_(word + " ");
                            }

                            // Draws newBoxLine * 10 + 1 one-pixel rows. With one break that is 11
                            // rows, from y 21 to 31, and the bottom strip then goes at y 32.
                            for (int l = 0; l <= newBoxLine * lineSpacing; l++) {
                                guiGraphics.m_280218_(MENU_WIDGETS, 33, 21 + l, 47, 14, 5, 1);

                                for (int t = 0; t <= descriptionLength + 2; t++) {
                                    guiGraphics.m_280218_(MENU_WIDGETS, -2 + t + 40, 21 + l, 52, 14, 1, 1);
                                }

                                guiGraphics.m_280218_(MENU_WIDGETS, 1 + descriptionLength + 40, 21 + l, 53, 14, 5, 1);
                            }
                            guiGraphics.m_280218_(MENU_WIDGETS, 33, 22 + (newBoxLine * lineSpacing), 47, 15, 5, 2);

                            for (int t = 0; t <= descriptionLength + 2; t++) {
                                guiGraphics.m_280218_(MENU_WIDGETS, -2 + t + 40, 22 + (newBoxLine * lineSpacing), 52, 15, 1, 2);
                            }
                            guiGraphics.m_280218_(MENU_WIDGETS, 1 + descriptionLength + 40, 22 + (newBoxLine * lineSpacing), 53, 15, 5, 2);

                            // Applies the same wrapping rule as the sizing loop, so words land on
                            // the lines the box was sized for. Lines start at y 12 and are 10
                            // pixels apart.
                            for (String word : description) {
                                if (totalWidth > maxLength || totalWidth + minecraft.f_91062_.m_92895_(word + " ") > maxLength) {
                                    ++newLine;
                                    totalWidth = 0;
                                }
                                guiGraphics.m_280488_(minecraft.f_91062_, word, 40 + totalWidth, 12 + lineSpacing * newLine, 16777215);
                                totalWidth += minecraft.f_91062_.m_92895_(word + " ");
                            }
                        }
                        // The name is drawn after its box, at x 40 and y -5, so it sits inside the
                        // box.
                        guiGraphics.m_280488_(minecraft.f_91062_, renderedText, 40, -5, 16777215);
                        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                    }

                    guiGraphics.m_280168_().m_85849_();
                }
            }

            // Third pass over the category positions, drawn after the ability text. It repeats the
            // position rules of the first category pass only to place the selected category's name
            // label.
            for(int i = 0; i < CURRENT_WHEEL.getCategoryAmount(); ++i) {
                String category = CURRENT_WHEEL.getCategories()[i];
                boolean selected = i == CURRENT_WHEEL.selected;
                Vec2 center = new Vec2((float) (45 * i) - Mth.m_14179_(CURRENT_WHEEL.animationTime, ((float)(CURRENT_WHEEL.selected + CURRENT_WHEEL.scrollDirection) * 45), (float) (CURRENT_WHEEL.selected * 45)), -80F);
                if (CURRENT_WHEEL.selected + CURRENT_WHEEL.scrollDirection > CURRENT_WHEEL.getCategoryAmount() - 1) {
                    center = new Vec2((float) (45 * i) - Mth.m_14179_(CURRENT_WHEEL.animationTime,0,(float) (CURRENT_WHEEL.selected * 45)), -80F);
                }
                if (CURRENT_WHEEL.selected + CURRENT_WHEEL.scrollDirection < 0) {
                    center = new Vec2((float) (45 * i) - Mth.m_14179_(CURRENT_WHEEL.animationTime,(float) ((CURRENT_WHEEL.getCategoryAmount() - 1) * 45), (float) (CURRENT_WHEEL.selected * 45)), -80F);
                }
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_((int)center.f_82470_, (int)center.f_82471_, 0f);

                if (selected) {
                    MutableComponent originalText = Component.m_237113_(UntappedUtil.capitalizeString(category));
                    FormattedText text = minecraft.f_91062_.m_92854_(originalText, 300);
                    String renderedText = text.getString().equals(originalText.getString()) ? text.getString() : text.getString() + "...";
                    int length = minecraft.f_91062_.m_92895_(renderedText);
                    int move_label_up = 0;
                    // Inside a category the label moves 80 pixels up, so it sits above the row
                    // instead of below it.
                    if (CURRENT_WHEEL.getInCategory() != null) {
                        move_label_up = -80;
                    }
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, CURRENT_WHEEL.animationTime);
                    // Centred by starting at -(length / 2). The caps and strips match those of the
                    // ability name box.
                    guiGraphics.m_280218_(MENU_WIDGETS, -(length / 2) - 7, 35 + move_label_up, 35, 0, 5, 17);
                    for (int t = 0; t <= length + 2; t++) {
                        guiGraphics.m_280218_(MENU_WIDGETS, -(length / 2) - 2 + t, 35 + move_label_up, 40, 0, 1, 17);
                    }

                    guiGraphics.m_280218_(MENU_WIDGETS, -(length / 2) +1 + length, 35 + move_label_up, 41, 0, 5, 17);
                    guiGraphics.m_280488_(minecraft.f_91062_, renderedText, -(length / 2), 40 + move_label_up, 16777215);
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                }
                guiGraphics.m_280168_().m_85849_();
            }
            // Closes the centre translation opened before the wheel texture.
            guiGraphics.m_280168_().m_85849_();
            RenderSystem.disableBlend();
            // The player model is drawn only while browsing categories and when disableCenterIcon
            // is false. It sits 125 below the centre at scale 80, limited to the scissor
            // rectangle. Its look values come from the overlay size and window dimensions with
            // fixed offsets of 550 and 300, not from the pointer.
            if (CURRENT_WHEEL.getInCategory() == null) {
                if (!CURRENT_WHEEL.disableCenterIcon) {
                    RenderSystem.enableBlend();
                    guiGraphics.m_280168_().m_85836_();
                    guiGraphics.m_280168_().m_252880_((float)minecraft.m_91268_().m_85445_() / 2, (float)minecraft.m_91268_().m_85446_() / 2, 0.0F);
                    RenderSystem.enableScissor(0, 280, 1000, 400);
                    AskOverlay.renderEntityInInventoryFollowsMouse(guiGraphics, 0, 125, 80, width / 2 + 550.0F - minecraft.m_91268_().m_85443_() / 2.0F, height / 2 + 300 - minecraft.m_91268_().m_85444_() / 2.0F, minecraft.f_91074_);
                    RenderSystem.disableScissor();
                    guiGraphics.m_280168_().m_85849_();
                    RenderSystem.disableBlend();
                }
            }
        }
    }

    /**
     * Fills the whole overlay with two fixed colours, only when minecraft.f_91073_ is non-null.
     * render calls it before the category check, so a wheel with no categories still gets this
     * fill.
     */
    public void renderBackground(Minecraft minecraft, GuiGraphics guiGraphics, int width, int height) {
        if (minecraft.f_91073_ != null) {
            guiGraphics.m_280024_(0, 0, width, height, -1072689136, -804253680);
        }
    }

    /**
     * Holds one wheel's data and cursor. abilities and abilities_category are parallel lists:
     * entry i of the second is the category index of ability i. selected indexes the categories;
     * selectedDownward indexes the filtered ability list, where -1 means the category row has
     * focus.
     */
    public static final class DirectionWheel {
        private final List<AbilityInstance> abilities;
        private final List<Integer> abilities_category;
        private final TextureReference texture;
        private final boolean disableMouseScrolling;
        private final boolean disableCenterIcon;
        private final int categoryAmount;
        private final String[] categories;
        private final float askDistance;

        /**
         * The indices and scroll directions are changed only through scroll and
         * setSelectedDownward, while render reads all of these fields directly.
         */
        private int selected = 0;
        private int selectedDownward = 0;
        private AbilityInstance selectedAbility = null;
        private float animationTime = 0.0F;
        private float animationTimeDownward = 0.0F;
        /**
         * Holds the negated step, so selected + scrollDirection is the index before the last
         * scroll, or one past either end after a wrap.
         */
        private int scrollDirection = 0;
        private int scrollDirectionDownward = 0;
        /**
         * null while browsing the category row. Any non-null value makes abilities() return the
         * filtered list. The string itself is never compared with categories; filtering uses
         * selected.
         */
        private String inCategory;

        /**
         * The lists and array are stored as passed, without copying, and categoryAmount is fixed
         * here from the array length.
         */
        public DirectionWheel(List<AbilityInstance> abilities, List<Integer> abilities_category, TextureReference texture, boolean disableMouseScrolling, boolean disableCenterIcon, String[] categories, float askDistance) {
            this.abilities = abilities;
            this.abilities_category = abilities_category;
            this.texture = texture;
            this.disableMouseScrolling = disableMouseScrolling;
            this.disableCenterIcon = disableCenterIcon;
            this.categories = categories;
            this.categoryAmount = categories.length;
            this.askDistance = askDistance;
        }

        /**
         * Keeps the abilities whose category entry equals selected, in their original order.
         * Abilities with no matching abilities_category entry are never included. Example: with
         * category entries [0, 1, 0] and selected 0, abilities 0 and 2 are returned.
         */
        public List<AbilityInstance> abilities() {
            if (this.getInCategory() == null) {
                return Collections.emptyList();
            } else {
                List<Integer> positions = new ArrayList<>();
                List<AbilityInstance> abilities = new ArrayList<>();
                for (int i = 0; i < this.getAbilitiesCategory().size(); i++) {
                    if (this.getAbilitiesCategory().get(i) == this.selected) {
                        positions.add(i);
                    }
                }
                for (int i = 0; i < this.abilities.size(); i++) {
                    if (positions.contains(i)) {
                        abilities.add(this.abilities.get(i));
                    }
                }
                return !abilities.isEmpty() ? abilities : Collections.emptyList();
            }
        }

        /**
         * Same as abilities().size(), but builds the filtered list once or twice.
         */
        public int abilityAmount() {
            return this.abilities().isEmpty() ? 0 : this.abilities().size();
        }

        public TextureReference getTexture() {
            return this.texture;
        }

        public boolean disablesMouseScrolling() {
            return this.disableMouseScrolling;
        }

        public boolean disablesCenterIcon() {
            return this.disableCenterIcon;
        }

        /**
         * Clamps selectedDownward to 0..amount - 1, so a focused category row (-1) yields the
         * first ability.
         */
        public void setSelectedAbility() {
            if (abilities().isEmpty()) return;
            this.selectedAbility = this.abilities().get(Mth.m_14045_(this.selectedDownward, 0, this.abilityAmount() - 1));
        }

        public AbilityInstance getSelectedAbility() {
            return this.selectedAbility;
        }

        public List<Integer> getAbilitiesCategory() {
            return abilities_category;
        }

        public float getAskDistance() {
            return this.askDistance;
        }

        public int getCategoryAmount() {
            return this.categoryAmount;
        }

        public String[] getCategories() {
            return this.categories;
        }

        public String getInCategory() {
            return this.inCategory;
        }

        /**
         * Changes only this field; selectedDownward and the clocks keep their values.
         */
        public void setInCategory(String inCategory) {
            this.inCategory = inCategory;
        }

        public int getSelected() {
            return this.selected;
        }

        public int getSelectedDownward() {
            return this.selectedDownward;
        }

        public void setSelectedDownward(int selectedDownward) {
            this.selectedDownward = selectedDownward;
        }

        public void setAnimationTimeDownward(float animationTimeDownward) {
            this.animationTimeDownward = animationTimeDownward;
        }

        /**
         * While browsing categories, up adds 1 and down subtracts 1, wrapping at both ends, and
         * animationTime restarts. Inside a category the call does nothing when the filtered list
         * is empty. Otherwise selectedDownward moves the same way; -1 is allowed for the category
         * row, going below -1 wraps to the last ability, and going past the end wraps to 0.
         */
        public void scroll(boolean up) {
            if (this.getInCategory() == null) {
                this.animationTime = 0.0F;
                this.scrollDirection = up ? -1 : 1;
                this.selected += up ? 1 : -1;
                if (this.selected < 0) {
                    this.selected = this.getCategoryAmount() - 1;
                } else if (this.selected >= this.getCategoryAmount()) {
                    this.selected = 0;
                }
            } else {
                if (abilities().isEmpty()) return;

                this.scrollDirectionDownward = up ? -1 : 1;
                this.selectedDownward += up ? 1 : -1;
                // The list clock restarts unless the move goes into or out of -1, so reaching the
                // category row does not replay the slide. A move to -2, which wraps to the last
                // ability, always restarts it.
                if (this.selectedDownward + this.scrollDirectionDownward != -1 && this.selectedDownward != -1 || this.selectedDownward == -2) {
                    this.animationTimeDownward = 0.0F;
                }

                // -1 is kept as a valid position for the category row above the abilities
                if (this.selectedDownward < -1) {
                    this.selectedDownward = this.abilityAmount() - 1;
                } else if (this.selectedDownward >= this.abilityAmount()) {
                    this.selectedDownward = 0;
                }

                // selectedAbility is refreshed on every move. While the cursor is at -1 it holds
                // the first ability.
                this.selectedAbility = this.abilities().get( Mth.m_14045_(this.selectedDownward, 0, this.abilityAmount() - 1 ));
            }
        }
    }
}
