/*
 * Holds one boolean per thread, false until that thread calls set, and reads it back through
 * isClone.
 */
package net.belvarel.untapped.client.renderer;

public class CloneRenderState {
    private static final ThreadLocal<Boolean> IS_CLONE = ThreadLocal.withInitial(() -> false);

    public static void set(boolean value) { IS_CLONE.set(value); }
    public static boolean isClone() { return IS_CLONE.get(); }
}
