// Stand-in for sd.d_2, kotlinx.coroutines' ChannelFlow as R8 left it (c = collectTo the producer scope, w = the
// upstream flow), used by MultiStateSuspendLambda kinds 13, 14; no job reaches them.
package sd;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ProducerScope;

public class d_2 {
    public Object w;

    public Object c(ProducerScope<?> scope, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
