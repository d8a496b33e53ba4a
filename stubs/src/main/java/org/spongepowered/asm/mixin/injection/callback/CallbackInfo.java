// Stand-in for Mixin's CallbackInfo: lets an injected handler cancel the method it was injected into.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public void cancel() {
        // Mixin throws its CancellationException here, not IllegalStateException.
        if (!this.cancellable) {
            throw new IllegalStateException("The call " + this.name + " is not cancellable.");
        }
        this.cancelled = true;
    }
}
