// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent: a literal or translatable text node that can be styled and appended to.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    String text() {
        return text;
    }

    String key() {
        return key;
    }

    Object[] args() {
        return args;
    }

    /**
     * Uses the key itself as the pattern and never looks up a language, unlike vanilla, which
     * formats the translated text of the current language.
     */
    private String contents() {
        if (key == null) return text;
        StringBuilder b = new StringBuilder();
        int next = 0;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '%' && i + 1 < key.length()) {
                int j = i + 1;
                int index = -1;
                while (j < key.length() && Character.isDigit(key.charAt(j))) j++;
                if (j > i + 1 && j + 1 < key.length() && key.charAt(j) == '$' && key.charAt(j + 1) == 's') {
                    index = Integer.parseInt(key.substring(i + 1, j)) - 1;
                    j += 2;
                } else if (key.charAt(i + 1) == 's') {
                    index = next++;
                    j = i + 2;
                } else if (key.charAt(i + 1) == '%') {
                    b.append('%');
                    i++;
                    continue;
                }
                if (index >= 0) {
                    Object a = index < args.length ? args[index] : "";
                    b.append(a instanceof Component ac ? ac.getString() : String.valueOf(a));
                    i = j - 1;
                    continue;
                }
            }
            b.append(c);
        }
        return b.toString();
    }

    @Override
    public String getString() {
        StringBuilder b = new StringBuilder(contents());
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    @Override
    public MutableComponent m_6879_() {
        return new MutableComponent(text, key, args);
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = m_6879_();
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> op) {
        return m_6270_(op.apply(style));
    }

    public MutableComponent m_130948_(Style other) {
        Style s = style;
        if (other.m_131135_() != null) s = s.m_131148_(other.m_131135_());
        if (other.bold() != null) s = s.m_131136_(other.bold());
        if (other.italic() != null) s = s.m_131155_(other.italic());
        if (other.underlined() != null) s = s.m_131162_(other.underlined());
        if (other.strikethrough() == Boolean.TRUE) s = s.m_131140_(ChatFormatting.STRIKETHROUGH);
        if (other.obfuscated() == Boolean.TRUE) s = s.m_131140_(ChatFormatting.OBFUSCATED);
        if (other.m_131192_() != null) s = s.m_131150_(other.m_131192_());
        return m_6270_(s);
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return m_6270_(style.m_131140_(format));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent m && java.util.Objects.equals(m.text, text) && java.util.Objects.equals(m.key, key)
                && java.util.Arrays.equals(m.args, args) && m.style.equals(style) && m.siblings.equals(siblings);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(text, key, style, siblings);
    }

    @Override
    public String toString() {
        return (key != null ? "translation{key='" + key + "'}" : "literal{" + text + "}") + (siblings.isEmpty() ? "" : siblings.toString());
    }
}
