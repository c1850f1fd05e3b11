// Stand-in for c0.c_2, kotlinx.coroutines' channel functions as R8 merged them: c = awaitClose, forwarded to the
// real public function with an explicit continuation. Used by MultiStateSuspendLambda kind 10.
package c0;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.ProducerScope;

public final class c_2 {
    @SuppressWarnings("unchecked")
    public static Object c(ProducerScope<?> scope, Function0<kotlin.Unit> onClose, Continuation<?> continuation) {
        return kotlinx.coroutines.channels.ProduceKt.awaitClose(scope, onClose, (Continuation<kotlin.Unit>) continuation);
    }
}
