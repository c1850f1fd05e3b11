// Stand-in for pd.z_2, kotlinx.coroutines' top-level functions as R8 merged them. Each forwards to the real
// public function with an explicit continuation (Kotlin sources can't pass one). Used by MultiStateSuspendLambda.
package pd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class z_2 {
    @SuppressWarnings("unchecked")
    public static Object g(Function2 block, Continuation<?> continuation) {
        return kotlinx.coroutines.CoroutineScopeKt.coroutineScope(block, (Continuation<Object>) continuation);
    }

    @SuppressWarnings("unchecked")
    public static Object h(long timeMillis, Continuation<?> continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, (Continuation<kotlin.Unit>) continuation);
    }

    public static void j(CoroutineScope scope) {
        kotlinx.coroutines.CoroutineScopeKt.ensureActive(scope);
    }

    @SuppressWarnings("unchecked")
    public static CancellableWaiter n(Continuation<?> intercepted) {
        return new CancellableWaiter((Continuation<Object>) intercepted);
    }

    @SuppressWarnings("unchecked")
    public static Object v(CoroutineContext context, Function2 block, Continuation<?> continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(context, block, (Continuation<Object>) continuation);
    }
}
