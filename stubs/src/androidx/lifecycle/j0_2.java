// Stand-in for androidx.lifecycle.j0_2, the inner block of lifecycle-runtime's repeatOnLifecycle (R8 renamed,
// kind 1) that MultiStateSuspendLambda kind 2 runs in coroutineScope. It forwards to the real public
// RepeatOnLifecycleKt.repeatOnLifecycle; only kind 1 is named.
package androidx.lifecycle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class j0_2 implements Function2<Object, Object, Object> {
    private final Lifecycle lifecycle;
    private final Lifecycle.State state;
    private final Function2 block;

    public j0_2(Lifecycle lifecycle, Lifecycle.State state, Function2 block, Continuation<?> completion, int kind) {
        this.lifecycle = lifecycle;
        this.state = state;
        this.block = block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        return RepeatOnLifecycleKt.repeatOnLifecycle(lifecycle, state, block, (Continuation<kotlin.Unit>) continuation);
    }
}
