// Stand-in for sd.i_2, kotlinx.coroutines' FlowCollector as R8 left it (emit with an explicit continuation, which a
// Kotlin source can't call on the real interface). Named by MultiStateSuspendLambda kinds 14, 16, 19.
package sd;

import kotlin.coroutines.Continuation;

public interface i_2 {
    Object emit(Object value, Continuation<?> continuation);
}
