package com.teldatec.utils;

import java.util.Iterator;

import coroutines.CoroutineContinuation;

public final class PublicIpContinuation extends CoroutineContinuation {
    /**
     * Keeps the position in the loop across a suspension.
     */
    public Iterator iterator;
    public int label;
    public Object result;
    public final IpUtils ipUtils;

    public PublicIpContinuation(IpUtils ipUtils, wc.a_2 continuation) {
        super(continuation);
        this.ipUtils = ipUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks a resumed call, so getPublicIp continues from its saved label.
        this.label |= Integer.MIN_VALUE;
        return this.ipUtils.getPublicIp(null, this);
    }
}
