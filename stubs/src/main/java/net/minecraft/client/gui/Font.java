// Stand-in for net.minecraft.client.gui.Font: text widths from the default ASCII font's glyph advances (6 unless narrower).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class Font {
    private static final String NARROW = " !\"'(),.:;<>@I[]`fiklt{|}~";
    private static final int[] NARROW_WIDTH = {4, 2, 4, 2, 4, 4, 2, 2, 2, 2, 5, 5, 7, 4, 4, 4, 3, 5, 2, 5, 3, 4, 4, 2, 4, 7};
    public final int f_92710_ = 9;

    private static int advance(char c) {
        int i = NARROW.indexOf(c);
        return i < 0 ? 6 : NARROW_WIDTH[i];
    }

    public int m_92895_(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            width += advance(c);
        }
        return width;
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    public FormattedText m_92854_(FormattedText text, int maxWidth) {
        String s = text.getString();
        int width = 0;
        int end = 0;
        while (end < s.length() && width + advance(s.charAt(end)) <= maxWidth) {
            width += advance(s.charAt(end));
            end++;
        }
        // Cut text comes back as a plain literal, losing any style; Minecraft's substring by width
        // keeps the styles of what remains.
        return end == s.length() ? text : Component.m_237113_(s.substring(0, end));
    }
}
