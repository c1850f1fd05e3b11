// Stand-in for o3.e0_2, the DataStore implementation (DataStore internal as R8 renamed it; no public equivalent), named by
// androidx/lifecycle/MultiStateSuspendLambda.kt kind 5-8; no job reaches it. Only the members called.
package o3;

import kotlin.coroutines.Continuation;

public class e0_2 {
    public final StateFlowHolder h = new StateFlowHolder();

    public Runner i() {
        return new Runner();
    }

    public static Object f(e0_2 store, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object d(e0_2 store, q0_2 update, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }

    /** The holder of the current state (v = value). */
    public static class StateFlowHolder {
        public k1_2 state = new l1_2();

        public k1_2 v() {
            return state;
        }
    }

    /** The serial write runner (e = run the block). */
    public static class Runner {
        public Object e(Object block, Continuation<?> continuation) {
            return kotlin.Unit.INSTANCE;
        }
    }
}
