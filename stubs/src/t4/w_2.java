// Stand-in for t4.w_2 (an androidx.pdf internal, R8 renamed; no public equivalent) whose f(page, point, cont)
// MultiStateSuspendLambda kind 12 calls; no job reaches it. Only the member called.
package t4;

import kotlin.coroutines.Continuation;

public class w_2 {
    public Object f(int page, g4.s_2 point, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
