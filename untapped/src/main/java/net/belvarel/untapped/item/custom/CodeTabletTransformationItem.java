/*
 * Item whose tooltip adds the stack's AlienID string in green, but only when the stack's tag holds
 * both an AlienID and a fromCreative key. Stacks without a tag, or without either key, show only
 * the base tooltip.
 */
package net.belvarel.untapped.item.custom;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CodeTabletTransformationItem extends Item {
    public CodeTabletTransformationItem(Properties props) {
        super(props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        // The tag is checked before any key is read, so tablets made outside the creative tab,
        // with no NBT, add nothing.
        if (stack.m_41782_()) {
            assert stack.m_41783_() != null;
            // Shows the alien ID in the tooltip of tablets taken from the creative tab
            if (stack.m_41783_().m_128441_("fromCreative") && stack.m_41783_().m_128441_("AlienID")) {
                String alienID = stack.m_41783_().m_128461_("AlienID");

                tooltip.add(Component.m_237113_(alienID).m_130940_(ChatFormatting.GREEN));
            }
        }
    }
}
