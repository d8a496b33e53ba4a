/*
 * Draws a client-side container screen with a background panel, a text console and, once
 * f_97732_.getDataOverwriteProgramOpen() reaches 100, a four-lane arrow game with falling base
 * labels and a two-strand row of base sprites. m_181908_ advances two animation counters, frame
 * and dnaWidth. m_280003_ and m_7286_ read them to flash a cursor, cycle trailing dots and grow
 * the DNA strip. Key presses and releases write left/down/up/right flags into f_97732_ through
 * setPressed, and m_7286_ reads them back through getPressed to draw the scaled pressed arrows.
 * All other game values (console lines, label heights, arrow scales, matched pairs, base sprites)
 * are only read from f_97732_ and drawn.
 */
package net.belvarel.untapped.client.screen;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.menu.DigitalDnaSequencerMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class DigitalDnaSequencerMenuScreen extends AbstractContainerScreen<DigitalDnaSequencerMenu> {
    /**
     * Background panel, drawn at the full 256 by 254 size in m_7286_.
     */
    private static final ResourceLocation TEXTURE =
            Untapped.id("textures/gui/digital_dna_sequencer_menu.png");
    /**
     * Sprite sheet that m_7286_ cuts by u, v, width and height: arrow receptors at v 55, pressed
     * arrows at v 31, the DNA strip at v 10 and base sprites at v 0.
     */
    private static final ResourceLocation WIDGET_TEXTURE =
            Untapped.id("textures/gui/digital_dna_sequencer_widgets.png");
    /**
     * Panel size used for centring; the sprite heights below are derived from imageHeight (254 -
     * 233 = 21, 254 - 230 = 24, 254 - 244 = 10).
     */
    private final int imageWidth;
    private final int imageHeight;
    /**
     * Read once in the constructor and reduced to 0..23999 for non-negative times, so the console
     * clock stays fixed while this screen exists.
     */
    private final int dayTime;
    /**
     * Font id set as the style font of the four falling base labels.
     */
    private final ResourceLocation altFont = new ResourceLocation("alt");
    /**
     * Top-left corner of the panel, set in m_7856_; it stays 0 until that runs.
     */
    private int leftPos;
    private int topPos;
    /**
     * Animation counter in 0..39, advanced once per m_181908_ call; drives the cursor flash and
     * the dot cycle.
     */
    private int frame;
    /**
     * Fraction of imageWidth the DNA strip covers, growing by 0.01 per m_181908_ call until it is
     * no longer below 1.
     */
    private float dnaWidth;

    public DigitalDnaSequencerMenuScreen(DigitalDnaSequencerMenu pMenu, Inventory pInv, Component pTitle) {
        super(pMenu, pInv, pTitle);
        this.imageWidth = 256;
        this.imageHeight = 254;
        this.f_97728_ = this.imageWidth - 280;
        this.f_97729_ = this.imageHeight - 285;
        // Needs f_97732_ already set by the super call above.
        this.dayTime = (int) (this.f_97732_.getDayTime() % 24000L);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Centres the panel as half the difference between f_96543_ and imageWidth, e.g. (480 -
        // 256) / 2 = 112.
        this.leftPos = (this.f_96543_ - this.imageWidth) / 2;
        this.topPos = (this.f_96544_ - this.imageHeight) / 2;
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
        frame++;

        // Wraps at 40, so frame runs 0..39 and repeats every 40 calls.
        if (frame == 40) {
            frame = 0;
        }

        // Float steps of 0.01 may end slightly above or below 1 after about 100 calls; growth
        // stops once the value is no longer below 1.
        if (dnaWidth < 1) {
            dnaWidth += 0.01;
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Title line is the custom name when f_97732_ has one, otherwise f_96539_, both underlined
        // at the text origin.
        if (this.f_97732_.getCustomName() != null) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237113_(this.f_97732_.getCustomName()).m_130940_(ChatFormatting.UNDERLINE), this.f_97728_, this.f_97729_, 16777215, true);
        }
        else
            guiGraphics.m_280614_(this.f_96547_, Component.m_237113_(this.f_96539_.getString()).m_130940_(ChatFormatting.UNDERLINE), this.f_97728_, this.f_97729_, 16777215, true);

        String nextTextFlash = "";
        String dots = "";

        // The cursor shows for frame % 10 of 6..9, i.e. 4 calls out of every 10.
        if (frame % 10 > 5) {
            nextTextFlash = "_";
        }

        // Later checks overwrite earlier ones: frame 0..10 gives no dots, 11..20 one, 21..30 two,
        // 31..39 three.
        if (frame > 10) {
            dots = ".";
        }

        if (frame > 20) {
            dots = "..";
        }

        if (frame > 30) {
            dots = "...";
        }

        // Clock from the fixed dayTime at 1000 units per hour, offset by 6 hours. For example,
        // dayTime 1234 gives hour (1 + 6) % 24 = 7, minute 234 * 60 / 1000 = 14 and second (14040
        // % 1000) * 60 / 1000 = 2, printed as 07:14:02.
        String hour = String.valueOf(((this.dayTime / 1000) + 6) % 24);
        String minute = String.valueOf((this.dayTime % 1000) * 60 / 1000);
        String second = String.valueOf(((this.dayTime % 1000) * 60 % 1000) * 60 / 1000);

        // Pads each part to two digits, so 7 becomes "07".
        if (Integer.parseInt(hour) < 10)
            hour = "0" + hour;

        if (Integer.parseInt(minute) < 10)
            minute = "0" + minute;

        if (Integer.parseInt(second) < 10)
            second = "0" + second;

        // Below 100 the console log is shown; at 100 or more the game readout replaces it.
        if (this.f_97732_.getDataOverwriteProgramOpen() < 100) {
            // Log line i sits at f_97729_ + 15 * (i + 1). Lines containing "Error" use colour
            // value 16711680 instead of 16777215.
            for (int i = 0; i < this.f_97732_.getConsoleLog().length; i++) {
                // Only the last line gets the flashing cursor. When it contains "Awaiting" or
                // "Accessing" it also gets the cycling dots, while earlier lines are drawn as
                // stored.
                if (i != this.f_97732_.getConsoleLog().length - 1) {
                    if (!this.f_97732_.getConsoleLog()[i].contains("Error")) {
                        guiGraphics.m_280056_(this.f_96547_, this.f_97732_.getConsoleLog()[i], this.f_97728_, this.f_97729_ + (15 * (i + 1)), 16777215, true);
                    } else {
                        guiGraphics.m_280056_(this.f_96547_, this.f_97732_.getConsoleLog()[i], this.f_97728_, this.f_97729_ + (15 * (i + 1)), 16711680, true);
                    }
                } else {
                    if (!this.f_97732_.getConsoleLog()[i].contains("Error")) {
                        if (!this.f_97732_.getConsoleLog()[i].contains("Awaiting") && !this.f_97732_.getConsoleLog()[i].contains("Accessing"))
                            guiGraphics.m_280056_(this.f_96547_, this.f_97732_.getConsoleLog()[i] + nextTextFlash, this.f_97728_, this.f_97729_ + (15 * (i + 1)), 16777215, true);
                        else
                            guiGraphics.m_280056_(this.f_96547_, this.f_97732_.getConsoleLog()[i] + dots + nextTextFlash, this.f_97728_, this.f_97729_ + (15 * (i + 1)), 16777215, true);
                    } else {
                        if (!this.f_97732_.getConsoleLog()[i].contains("Awaiting") && !this.f_97732_.getConsoleLog()[i].contains("Accessing"))
                            guiGraphics.m_280056_(this.f_96547_, this.f_97732_.getConsoleLog()[i] + nextTextFlash, this.f_97728_, this.f_97729_ + (15 * (i + 1)), 16711680, true);
                        else
                            guiGraphics.m_280056_(this.f_96547_, this.f_97732_.getConsoleLog()[i] + dots + nextTextFlash, this.f_97728_, this.f_97729_ + (15 * (i + 1)), 16711680, true);
                    }
                }
            }
        } else {
            // Percentages sit at 120 and 135 below the origin, i.e. y 89 and 104 with the -31
            // origin.
            guiGraphics.m_280056_(this.f_96547_, "Corruption: " + this.f_97732_.getCorruption() + "%", this.f_97728_, this.f_97729_ + 120, 16777215, true);
            guiGraphics.m_280056_(this.f_96547_, "Progress: " + this.f_97732_.getProgress() + "%", this.f_97728_, this.f_97729_ + 135, 16777215, true);

            // Each label's y comes straight from f_97732_, and the label is hidden once that y
            // passes the progress line at f_97729_ + 135 (104). The x offsets 72, 30, 155 and 115
            // become 48, 6, 131 and 91 after the -24 origin.
            if (this.f_97732_.getRedData() <= this.f_97729_ + 135) {
                guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Thymine").m_130938_(style -> style.m_131150_(altFont)), this.f_97728_ + 72, (int) this.f_97732_.getRedData(), 15422327, true);
            }

            if (this.f_97732_.getGreenData() <= this.f_97729_ + 135) {
                guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Adenine").m_130938_(style -> style.m_131150_(altFont)), this.f_97728_ + 30, (int) this.f_97732_.getGreenData(), 10936400, true);
            }

            if (this.f_97732_.getOrangeData() <= this.f_97729_ + 135) {
                guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Cytosine").m_130938_(style -> style.m_131150_(altFont)), this.f_97728_ + 155, (int) this.f_97732_.getOrangeData(), 14915921, true);
            }

            if (this.f_97732_.getBlueData() <= this.f_97729_ + 135) {
                guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Guanine").m_130938_(style -> style.m_131150_(altFont)), this.f_97728_ + 115, (int) this.f_97732_.getBlueData(), 5322720, true);
            }
        }

        // While f_97732_.hasItem(1) is false, a timestamped "Awaiting DNA Sample" prompt with dots
        // and cursor is drawn at y -31 + 178 = 147.
        if (!this.f_97732_.hasItem(1)) {
            guiGraphics.m_280056_(this.f_96547_, "[" + hour + ":" + minute + ":" + second + "]" + ": " + "Awaiting DNA Sample" + dots + nextTextFlash, this.f_97728_, this.f_97729_ + 178, 16777215, true);
        }
    }

    /**
     * Sets a direction flag in f_97732_ when either the fixed code (263, 264, 265, 262 for left,
     * down, up, right) or the key bound to the matching f_91066_ field is pressed. The first match
     * wins and returns true without calling super, and any other key goes to super.
     */
    @Override
    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        if (pKeyCode == 263 || f_96541_.f_91066_.f_92086_.getKey() == InputConstants.m_84827_(pKeyCode, pScanCode)) {
            this.f_97732_.setPressed("left", true);
            return true;
        } else if (pKeyCode == 264 || f_96541_.f_91066_.f_92087_.getKey() == InputConstants.m_84827_(pKeyCode, pScanCode)) {
            this.f_97732_.setPressed("down", true);
            return true;
        } else if (pKeyCode == 265 || f_96541_.f_91066_.f_92085_.getKey() == InputConstants.m_84827_(pKeyCode, pScanCode)) {
            this.f_97732_.setPressed("up", true);
            return true;
        } else if (pKeyCode == 262 || f_96541_.f_91066_.f_92088_.getKey() == InputConstants.m_84827_(pKeyCode, pScanCode)) {
            this.f_97732_.setPressed("right", true);
            return true;
        }
        return super.m_7933_(pKeyCode, pScanCode, pModifiers);
    }

    /**
     * Mirror of m_7933_ that clears the same flag on release, so a flag is true only between a
     * press and a release of one of its keys.
     */
    @Override
    public boolean m_7920_(int pKeyCode, int pScanCode, int pModifiers) {
        if (pKeyCode == 263 || f_96541_.f_91066_.f_92086_.getKey() == InputConstants.m_84827_(pKeyCode, pScanCode)) {
            this.f_97732_.setPressed("left", false);
            return true;
        } else if (pKeyCode == 264 || f_96541_.f_91066_.f_92087_.getKey() == InputConstants.m_84827_(pKeyCode, pScanCode)) {
            this.f_97732_.setPressed("down", false);
            return true;
        } else if (pKeyCode == 265 || f_96541_.f_91066_.f_92085_.getKey() == InputConstants.m_84827_(pKeyCode, pScanCode)) {
            this.f_97732_.setPressed("up", false);
            return true;
        } else if (pKeyCode == 262 || f_96541_.f_91066_.f_92088_.getKey() == InputConstants.m_84827_(pKeyCode, pScanCode)) {
            this.f_97732_.setPressed("right", false);
            return true;
        }
        return super.m_7920_(pKeyCode, pScanCode, pModifiers);
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Runs first so the panel texture is drawn over whatever it draws.
        m_280273_(guiGraphics);

        guiGraphics.m_280218_(TEXTURE, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);

        // Receptors are drawn at half alpha, 22 by 21, 40 apart from x +55; u 0, 24, 48 and 72
        // pick the left, down, up and right sprites.
        if (this.f_97732_.getDataOverwriteProgramOpen() >= 100) {
            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.5F);

            // LEFT
            guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 55, this.topPos + 30, 0, 55, 22, this.imageHeight - 233);

            // DOWN
            guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 95, this.topPos + 30, 24, 55, 22, this.imageHeight - 233);

            // UP
            guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 135, this.topPos + 30, 48, 55, 22, this.imageHeight - 233);

            // RIGHT
            guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 175, this.topPos + 30, 72, 55, 22, this.imageHeight - 233);

            // Reset so the pressed arrows and DNA strip below draw fully opaque.
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.disableBlend();

            // Pressed arrows are 24 by 24 sprites scaled by a factor from f_97732_. Dividing the
            // position by that factor before the pose scale puts the top-left back at (leftPos +
            // 55, topPos + 28), up to int truncation, so the sprite grows from a fixed corner.
            // Push and pop keep the scale out of later draws.
            if (this.f_97732_.getPressed("left")) {
                guiGraphics.m_280168_().m_85836_();
                float lerpRed = this.f_97732_.getRedScaleArrow();
                guiGraphics.m_280168_().m_85841_(lerpRed, lerpRed, lerpRed);
                guiGraphics.m_280218_(WIDGET_TEXTURE, (int) ((this.leftPos + 55) / lerpRed), (int) ((this.topPos + 28) / lerpRed), 0, 31, 24, this.imageHeight - 230);
                guiGraphics.m_280168_().m_85849_();
            }

            if (this.f_97732_.getPressed("down")) {
                guiGraphics.m_280168_().m_85836_();
                float lerpGreen = this.f_97732_.getGreenScaleArrow();
                guiGraphics.m_280168_().m_85841_(lerpGreen, lerpGreen, lerpGreen);
                guiGraphics.m_280218_(WIDGET_TEXTURE, (int) ((this.leftPos + 95) / lerpGreen), (int) ((this.topPos + 28) / lerpGreen), 24, 31, 24, this.imageHeight - 230);
                guiGraphics.m_280168_().m_85849_();
            }

            if (this.f_97732_.getPressed("up")) {
                guiGraphics.m_280168_().m_85836_();
                float lerpOrange = this.f_97732_.getOrangeScaleArrow();
                guiGraphics.m_280168_().m_85841_(lerpOrange, lerpOrange, lerpOrange);
                guiGraphics.m_280218_(WIDGET_TEXTURE, (int) ((this.leftPos + 135) / lerpOrange), (int) ((this.topPos + 28) / lerpOrange), 48, 31, 24, this.imageHeight - 230);
                guiGraphics.m_280168_().m_85849_();
            }

            if (this.f_97732_.getPressed("right")) {
                guiGraphics.m_280168_().m_85836_();
                float lerpBlue = this.f_97732_.getBlueScaleArrow();
                guiGraphics.m_280168_().m_85841_(lerpBlue, lerpBlue, lerpBlue);
                guiGraphics.m_280218_(WIDGET_TEXTURE, (int) ((this.leftPos + 175) / lerpBlue), (int) ((this.topPos + 28) / lerpBlue), 72, 31, 24, this.imageHeight - 230);
                guiGraphics.m_280168_().m_85849_();
            }
        }

        if (this.f_97732_.hasItem(1)) {
            // Strip length in pixels, e.g. dnaWidth 0.5 gives 128; the strip drawn is 2 narrower
            // (254 at full growth) and 21 high.
            int dnaWidthTotal = (int) (dnaWidth * this.imageWidth);
            float basesAlpha = 1;
            guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 11, this.topPos + 185, 0, 10, dnaWidthTotal-2, this.imageHeight - 233);

            // Arrays shorter than 11 entries end the drawing at the first missing index, because
            // the catch below swallows the exception.
            try {
                // Base k (0..10) of each strand fades to half alpha once getMatchedPairs() exceeds
                // k. Base 0 tests > 0, and indices 1 + 2i and 2(i + 1) follow the same rule, so 3
                // matched pairs fade bases 0, 1 and 2.
                if (this.f_97732_.getMatchedPairs()>0){basesAlpha = 0.5f;}

                RenderSystem.enableBlend();
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, basesAlpha);
                // Base sprites are 10 high and dnaWidthTotal - 249 wide, which is 7 at full growth
                // and not positive until dnaWidthTotal passes 249. Each array value is the u
                // coordinate, so it picks the sprite column. The top strand is drawn at y +187 and
                // the bottom at +194.
                guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 11, this.topPos + 187, this.f_97732_.getNucleobasesTop()[0], 0, dnaWidthTotal - 249, this.imageHeight - 244);
                guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 11, this.topPos + 194, this.f_97732_.getNucleobasesBottom()[0], 0, dnaWidthTotal - 249, this.imageHeight - 244);
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                RenderSystem.disableBlend();

                basesAlpha = 1;
                // Index 1 + 2i sits at x 50 + 44i and index 2(i + 1) 11 further right, giving x
                // 50, 61, 94, 105 … 226, 237 for indices 1..10.
                for (int i = 0; i < 5; i++) {

                    basesAlpha = 1;
                    if (this.f_97732_.getMatchedPairs() > 1 + 2*i){basesAlpha = 0.5f;}
                    RenderSystem.enableBlend();
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, basesAlpha);
                    guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 50 + 44 * i, this.topPos + 187, this.f_97732_.getNucleobasesTop()[1 + 2*i], 0, dnaWidthTotal - 249, this.imageHeight - 244);
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                    RenderSystem.disableBlend();

                    basesAlpha = 1;
                    if (this.f_97732_.getMatchedPairs() > 2*(i+1)){basesAlpha = 0.5f;}
                    RenderSystem.enableBlend();
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, basesAlpha);
                    guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 61 + 44 * i, this.topPos + 187, this.f_97732_.getNucleobasesTop()[2*(i+1)], 0, dnaWidthTotal - 249, this.imageHeight - 244);
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                    RenderSystem.disableBlend();
                    basesAlpha = 1;
                }

                // Same layout for the bottom strand, 7 lower.
                for (int i = 0; i < 5; i++) {

                    basesAlpha = 1;
                    if (this.f_97732_.getMatchedPairs() > 1 + 2*i){basesAlpha = 0.5f;}
                    RenderSystem.enableBlend();
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, basesAlpha);
                    guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 50 + 44 * i, this.topPos + 194, this.f_97732_.getNucleobasesBottom()[1 + 2*i], 0, dnaWidthTotal - 249, this.imageHeight - 244);
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                    RenderSystem.disableBlend();

                    basesAlpha = 1;
                    if (this.f_97732_.getMatchedPairs() > 2*(i+1)){basesAlpha = 0.5f;}
                    RenderSystem.enableBlend();
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, basesAlpha);
                    guiGraphics.m_280218_(WIDGET_TEXTURE, this.leftPos + 61 + 44 * i, this.topPos + 194, this.f_97732_.getNucleobasesBottom()[2*(i+1)], 0, dnaWidthTotal - 249, this.imageHeight - 244);
                    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                    RenderSystem.disableBlend();
                    basesAlpha = 1;
                }
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }
        }
    }

    /**
     * Draws m_280072_ after super so its output sits over the rest of the screen.
     */
    @Override
    public void m_88315_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }
}
