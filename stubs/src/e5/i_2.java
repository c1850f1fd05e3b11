// Stand-in for e5.i_2 (an androidx.pdf internal R8 renamed; no public equivalent) whose c(uri, password, cont)
// MultiStateSuspendLambda kind 1 calls; no job reaches it. Only the member called.
package e5;

import android.net.Uri;
import kotlin.coroutines.Continuation;

public class i_2 {
    public Object c(Uri uri, Object password, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
