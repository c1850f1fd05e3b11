package com.teldatec.utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of IpManager.fetchAndCachePublicIp, meaning its last result and its
 * label.
 */
public final class IpFetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final IpManager manager;

    public IpFetchContinuation(IpManager ipManager, Continuation continuation) {
        super(continuation);
        this.manager = ipManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, which is how Kotlin coroutines mark a
        // resumption; null is passed as the first argument.
        this.label |= Integer.MIN_VALUE;
        return this.manager.fetchAndCachePublicIp(null, this);
    }
}
