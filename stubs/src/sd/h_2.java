// Stand-in for sd.h_2, kotlinx.coroutines' Flow as R8 left it (collect with an explicit continuation). Named by
// MultiStateSuspendLambda kinds 14, 15.
package sd;

import kotlin.coroutines.Continuation;

public interface h_2 {
    Object collect(i_2 collector, Continuation<?> continuation);
}
