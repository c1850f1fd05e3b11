// Stand-in for td.p_2, a kotlinx.coroutines flow collector R8 renamed (internal), that MultiStateSuspendLambda
// kind 15 hands to collect; no job reaches it.
package td;

import kotlin.coroutines.Continuation;

public class p_2 implements sd.i_2 {
    @Override
    public Object emit(Object value, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
