// Stand-in for Mixin's CallbackInfoReturnable: a CallbackInfo that also sets the method's return value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        super(name, cancellable);
        this.returnValue = returnValue;
    }

    public void setReturnValue(R returnValue) {
        this.cancel();
        this.returnValue = returnValue;
    }
}
