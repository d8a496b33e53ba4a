// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Style: an immutable colour, format flags and font.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

/**
 * Has no click event, hover event or insertion, so those parts of a vanilla style are neither
 * stored nor serialised here.
 */
public final class Style {
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null);
    private final TextColor color;
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;
    private final ResourceLocation font;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated, ResourceLocation font) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.font = font;
    }

    public TextColor m_131135_() {
        return color;
    }

    public ResourceLocation m_131192_() {
        return font;
    }

    public Style m_131148_(TextColor c) {
        return new Style(c, bold, italic, underlined, strikethrough, obfuscated, font);
    }

    public Style m_131136_(Boolean b) {
        return new Style(color, b, italic, underlined, strikethrough, obfuscated, font);
    }

    public Style m_131155_(Boolean b) {
        return new Style(color, bold, b, underlined, strikethrough, obfuscated, font);
    }

    public Style m_131162_(Boolean b) {
        return new Style(color, bold, italic, b, strikethrough, obfuscated, font);
    }

    public Style m_131150_(ResourceLocation f) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated, f);
    }

    public Style m_131140_(ChatFormatting f) {
        return switch (f) {
            case BOLD -> m_131136_(true);
            case ITALIC -> m_131155_(true);
            case UNDERLINE -> m_131162_(true);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated, font);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true, font);
            case RESET -> f_131099_;
            default -> m_131148_(TextColor.m_131270_(f));
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && java.util.Objects.equals(s.color, color) && java.util.Objects.equals(s.bold, bold)
                && java.util.Objects.equals(s.italic, italic) && java.util.Objects.equals(s.underlined, underlined)
                && java.util.Objects.equals(s.strikethrough, strikethrough) && java.util.Objects.equals(s.obfuscated, obfuscated)
                && java.util.Objects.equals(s.font, font);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, font);
    }

    Boolean strikethrough() {
        return strikethrough;
    }

    Boolean obfuscated() {
        return obfuscated;
    }

    Boolean bold() {
        return bold;
    }

    Boolean italic() {
        return italic;
    }

    Boolean underlined() {
        return underlined;
    }
}
