// Stand-in for g4.f0_2 (androidx.pdf's document service connection, R8 renamed; no public equivalent) whose
// r(request, cont) MultiStateSuspendLambda kind 3 calls; no job reaches it. Only the member called.
package g4;

import kotlin.coroutines.Continuation;

public class f0_2 {
    public Object r(Object request, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
