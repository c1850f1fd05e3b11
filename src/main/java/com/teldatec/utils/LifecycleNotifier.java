package com.teldatec.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Defers an error report: invoke passes the stored message to the callback's onError. Both cases
 * of kind do exactly the same thing, so kind has no effect on the outcome. Unlike the other
 * callback wrappers here, there is no isValid check, so only a null callback is skipped. Unit is
 * always returned.
 */
public final class LifecycleNotifier implements Function0 {
    public final LifecycleAwareCallback callback;
    public final int kind;
    public final String message;

    public LifecycleNotifier(LifecycleAwareCallback lifecycleAwareCallback, String str, int i) {
        this.kind = i;
        this.callback = lifecycleAwareCallback;
        this.message = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LifecycleAwareCallback callback = this.callback;
                if (callback != null) {
                    callback.onError(this.message);
                }
                return Unit.INSTANCE;
            default:
                LifecycleAwareCallback callback2 = this.callback;
                if (callback2 != null) {
                    callback2.onError(this.message);
                }
                return Unit.INSTANCE;
        }
    }
}
