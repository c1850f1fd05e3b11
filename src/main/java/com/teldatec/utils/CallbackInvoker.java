/*
 * Acts as a deferred action that passes the stored mid and tid pair to the callback's onResult.
 * Nothing happens if the callback is null or reports itself invalid, and invoke returns Unit in
 * both cases.
 */
package com.teldatec.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final LifecycleAwareCallback callback;
    public final String mid;
    public final String tid;

    public CallbackInvoker(LifecycleAwareCallback callback2, String str, String str2) {
        this.callback = callback2;
        this.mid = str;
        this.tid = str2;
    }

    @Override
    public final Object invoke() {
        LifecycleAwareCallback callback2 = this.callback;
        if (callback2 != null && callback2.isValid()) {
            callback2.onResult(this.mid, this.tid);
        }
        return Unit.INSTANCE;
    }
}
