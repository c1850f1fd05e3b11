package com.teldatec.utils;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of IpUtils.getPublicIp: its result, its label and an iterator.
 */
public final class PublicIpContinuation extends ContinuationImpl {
    /**
     * Not touched here; it stays on this object, which getPublicIp receives when it resumes.
     */
    public Iterator iterator;
    public int label;
    public Object result;
    public final IpUtils ipUtils;

    public PublicIpContinuation(IpUtils ipUtils, Continuation continuation) {
        super(continuation);
        this.ipUtils = ipUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption before getPublicIp is re-entered with null and
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.ipUtils.getPublicIp(null, this);
    }
}
