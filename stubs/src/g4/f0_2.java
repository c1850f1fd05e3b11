// Stand-in for g4.f0_2 (androidx.pdf's document service connection, R8 renamed; no public equivalent) whose
// r(request, cont) MultiStateSuspendLambda kind 3 calls, and whose document URI d ClickActionHandler's
// ToolBoxView branch reads; no job reaches it. Only the members used.
package g4;

import kotlin.coroutines.Continuation;

public class f0_2 {
    public android.net.Uri d;

    public Object r(Object request, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
