// Stand-in for o3.b0_2, the write-data block (DataStore internal as R8 renamed it; no public equivalent), named by
// androidx/lifecycle/MultiStateSuspendLambda.kt kind 5-8; no job reaches it. Only the members called.
package o3;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class b0_2 {
    public final e0_2 store;
    public final Object context;
    public final Function2<?, ?, ?> block;

    public b0_2(e0_2 store, Object context, Function2<?, ?, ?> block, Continuation<?> continuation) {
        this.store = store;
        this.context = context;
        this.block = block;
    }
}
