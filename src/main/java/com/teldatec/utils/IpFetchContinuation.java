package com.teldatec.utils;

import coroutines.CoroutineContinuation;

public final class IpFetchContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final IpManager manager;

    public IpFetchContinuation(IpManager ipManager, wc.a_2 continuation) {
        super(continuation);
        this.manager = ipManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks a resumed call, so fetchAndCachePublicIp continues from its
        // saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.manager.fetchAndCachePublicIp(null, this);
    }
}
