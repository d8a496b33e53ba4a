// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a screen over a menu, centred, with labels and the hovered slot's tooltip.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_;
    protected int f_97729_;
    protected int f_97730_;
    protected int f_97731_;
    protected final T f_97732_;
    protected final Component f_169604_;
    protected int f_97735_;
    protected int f_97736_;
    protected Slot f_97734_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = playerInventory.m_5446_();
        this.f_97728_ = 8;
        this.f_97729_ = 6;
        this.f_97730_ = 8;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(f_97735_, f_97736_, 0.0F);
        f_97734_ = null;
        // No slots or items are drawn, and inactive slots can be hovered too; Minecraft draws and
        // hovers only active slots.
        for (Slot slot : f_97732_.f_38839_) {
            if (mouseX - f_97735_ >= slot.f_40220_ - 1 && mouseX - f_97735_ < slot.f_40220_ + 17 && mouseY - f_97736_ >= slot.f_40221_ - 1 && mouseY - f_97736_ < slot.f_40221_ + 17) {
                f_97734_ = slot;
            }
        }
        m_280003_(guiGraphics, mouseX, mouseY);
        guiGraphics.m_280168_().m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 4210752, false);
        guiGraphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 4210752, false);
    }

    protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
        // Shows only the hover name, even while an item is carried; Minecraft needs an empty
        // cursor and shows the full tooltip.
        if (f_97734_ != null && f_97734_.m_6657_()) {
            guiGraphics.m_280557_(f_96547_, f_97734_.m_7993_().m_41786_(), x, y);
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        // Hotbar number keys and the drop and pick-block keys on the hovered slot do nothing here,
        // unlike Minecraft.
        if (f_96541_.f_91066_.f_92092_.getKey() == InputConstants.m_84827_(keyCode, scanCode)) {
            m_7379_();
            return true;
        }
        return false;
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    @Override
    public void m_86600_() {
        if (f_96541_.f_91074_.m_6084_() && !f_96541_.f_91074_.m_213877_()) m_181908_();
        else f_96541_.f_91074_.m_6915_();
    }

    protected void m_181908_() {
    }

    @Override
    public void m_7861_() {
        if (f_96541_.f_91074_ != null) f_97732_.m_6877_(f_96541_.f_91074_);
    }

    @Override
    public T m_6262_() {
        return f_97732_;
    }
}
