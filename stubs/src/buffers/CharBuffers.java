// Stand-in for a char-buffer pool (R8 renamed it buffers.CharBuffers) that listeners/MultiPurposeWrapper.kt
// kind 2 returns buffers to: d is the pooled char count, e the deque of pooled arrays. not reached by any job. Only the members called.
package buffers;

import kotlin.collections.ArrayDeque;

public final class CharBuffers {
    public static final Pool pool = new Pool();

    public static final class Pool {
        public int d;
        public Object e = new ArrayDeque<char[]>();
    }
}
