// Stand-in for pd.y0_2, kotlinx.coroutines' Job as R8 left it (Z = join with an explicit continuation, which a
// Kotlin source can't call on the real Job). Used by MultiStateSuspendLambda's last kind.
package pd;

import kotlin.coroutines.Continuation;

public interface y0_2 {
    Object Z(Continuation<?> continuation);
}
