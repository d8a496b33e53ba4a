// Stand-in for Minecraft 1.20.1's net.minecraft.SharedConstants: chat character rules.
package net.minecraft;

public class SharedConstants {
    public static boolean m_136188_(char c) {
        return c != 167 && c >= ' ' && c != 127;
    }

    public static String m_136190_(String text) {
        StringBuilder b = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (m_136188_(c)) b.append(c);
        }
        return b.toString();
    }
}
