// Stand-in for yc.i_2 = Kotlin's kotlin.coroutines.jvm.internal.SuspendLambda (internal to kotlin-stdlib, so a
// Kotlin class can't extend it; Java can). androidx/lifecycle/MultiStateSuspendLambda.kt extends this.
package yc;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    @SuppressWarnings("unchecked")
    public i_2(int arity, Continuation<?> completion) {
        super(arity, (Continuation<Object>) completion);
    }

    @Override
    public abstract Continuation<Unit> create(Object value, Continuation<?> completion);
}
