/*
 * Runs as a Kotlin suspend lambda that takes a string token and hands it to a
 * LifecycleAwareCallback. invoke builds a fresh copy through create, which records the argument in
 * lastInput, then runs its body. The body has no suspension point, so it completes in one step: it
 * rethrows a failed result, then delivers the token only if the callback is present and reports
 * itself valid.
 */
package com.teldatec.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallbackDispatchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final LifecycleAwareCallback callback;
    public Object lastInput;

    public CallbackDispatchCoroutine(LifecycleAwareCallback callback2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        CallbackDispatchCoroutine callbackDispatchCoroutine = new CallbackDispatchCoroutine(this.callback, continuation);
        // Each invocation gets its own instance, so lastInput is never shared between calls.
        callbackDispatchCoroutine.lastInput = obj;
        return callbackDispatchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting the first argument to String throws ClassCastException for any other type.
        return ((CallbackDispatchCoroutine) create((String) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        String str = (String) this.lastInput;
        LifecycleAwareCallback callback2 = this.callback;
        // A null or invalid callback drops the token silently; Unit is returned in every case.
        if (callback2 != null && callback2.isValid()) {
            callback2.onToken(str);
        }
        return Unit.INSTANCE;
    }
}
