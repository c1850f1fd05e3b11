package com.teldatec.utils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The block repeatOnLifecycle runs (MultiStateSuspendLambda kind 2): calls the owner's suspend block with the
 * continuation it is given; the scope argument is not used.
 */
public final class LifecycleBlockLambda implements Function2<Object, Object, Object> {
    public final Function1 block;

    public LifecycleBlockLambda(Function1 block, Continuation<?> completion) {
        this.block = block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        return block.invoke(continuation);
    }
}
