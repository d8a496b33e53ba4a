package net.belvarel.untapped.item.custom;

import java.util.List;

import javax.annotation.Nullable;

import net.belvarel.untapped.util.UntappedUtil;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class DigitalDnaSampleItem extends Item {
    public DigitalDnaSampleItem(Properties props) {
        super(props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        if (stack.m_41782_()) {
            assert stack.m_41783_() != null;
            // Shows the sampled alien's name in the tooltip
            if (stack.m_41783_().m_128441_("AlienID")) {
                String alienID = stack.m_41783_().m_128461_("AlienID");

                // Only the path is shown: the part after the colon, or the whole ID when it has no
                // namespace (the addon's own aliens, as the creative tab builds them from globals).
                tooltip.add(Component.m_237113_("Dna Sample: " + UntappedUtil.capitalizeString(alienID.substring(alienID.indexOf(':') + 1))).m_130940_(ChatFormatting.GREEN));
            }
        }
    }
}
