// Stand-in for sd.l0_2, kotlinx.coroutines' flow functions as R8 merged them (h = collect flow into collector).
// Used by MultiStateSuspendLambda kinds 20-22 (androidx.pdf views); no job reaches them.
package sd;

import kotlin.coroutines.Continuation;

public final class l0_2 {
    public static Object h(Object flow, Object collector, Continuation<?> continuation) {
        if (flow instanceof h_2 && collector instanceof i_2) {
            return ((h_2) flow).collect((i_2) collector, continuation);
        }
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
