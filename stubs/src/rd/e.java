// Stand-in for rd.e, kotlinx.coroutines' buffered channel (internal in the library), whose receive path
// MultiStateSuspendLambda kind 9 spells out; no job reaches it. Only the members called: the receivers counter i,
// the receive segment Y, closed-for-receive v(), find segment o, update cell G, the send count s, close cause q.
package rd;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class e {
    volatile long receivers;
    volatile Object receiveSegment = new m();
    public static final AtomicLongFieldUpdater<e> i = AtomicLongFieldUpdater.newUpdater(e.class, "receivers");
    public static final AtomicReferenceFieldUpdater<e, Object> Y =
            AtomicReferenceFieldUpdater.newUpdater(e.class, Object.class, "receiveSegment");
    public boolean v() {
        return true; // the stand-in channel holds nothing: closed for receive
    }

    public m o(long id, m start) {
        return null;
    }

    public Object G(m segment, int slot, long index, Object waiter) {
        return g_2.o;
    }

    public long s() {
        return 0L;
    }

    public Throwable q() {
        return new IllegalStateException("Channel was closed");
    }
}
