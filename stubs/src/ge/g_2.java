// Stand-in for ge.g_2, an R8-merged close action (kind 2: remove the listener from the controller's tracker),
// made by MultiStateSuspendLambda kind 10 for awaitClose; no job reaches it. Only that kind.
package ge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class g_2 implements Function0<Unit> {
    private final int kind;
    private final Object owner;
    private final Object listener;

    public g_2(int kind, Object owner, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        p6.f_2 tracker = ((o6.b_2) owner).a;
        synchronized (tracker.c) {
            tracker.d.remove(listener);
        }
        return Unit.INSTANCE;
    }
}
