// Stand-in for o3.h_2, the initialiser runner (DataStore internal as R8 renamed it; no public equivalent), named by
// androidx/lifecycle/MultiStateSuspendLambda.kt kind 5-8; no job reaches it. Only the members called.
package o3;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class h_2 {
    public static Object a(List<?> initializers, o0_2 api, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
