// Stand-in for q5.b_2 (an androidx.pdf internal, R8 renamed; no public equivalent) whose a.i(uri, cont)
// MultiStateSuspendLambda kind 11 calls; no job reaches it. Only the members called.
package q5;

import android.net.Uri;
import kotlin.coroutines.Continuation;

public class b_2 {
    public final Loader a = new Loader();

    public static class Loader {
        public Object i(Uri uri, Continuation<?> continuation) {
            return kotlin.Unit.INSTANCE;
        }
    }
}
