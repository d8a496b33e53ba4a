/*
 * Container screen for SplixsonCloneMenu that draws one 176 by 212 background texture behind the
 * slots, then draws an overlay after the standard render.
 */
package net.belvarel.untapped.client.screen;

import net.belvarel.untapped.Untapped;
import net.belvarel.untapped.menu.SplixsonCloneMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class SplixsonCloneMenuScreen extends AbstractContainerScreen<SplixsonCloneMenu> {
    private static final ResourceLocation TEXTURE =
            Untapped.id("textures/gui/splixsonclone_menu.png");


    public SplixsonCloneMenuScreen(SplixsonCloneMenu pMenu, Inventory pInv, Component pTitle) {
        super(pMenu, pInv, pTitle);
        this.f_97726_ = 176;
        this.f_97727_ = 212;
        // Places the label 94 units above the bottom edge: 212 - 94 = 118.
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        this.m_280273_(pGuiGraphics);
        // Copies the texture region starting at (0, 0), at the panel's width and height, to the
        // screen offsets held in f_97735_ and f_97736_.
        pGuiGraphics.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        // Runs after the parent render, so whatever it draws lands over the slots and items.
        this.m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }
}
