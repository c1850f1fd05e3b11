// Stand-in for a char-buffer pool limit (R8 renamed it buffers.BufferLimits) read by
// listeners/MultiPurposeWrapper.kt kind 2; not reached by any job. Only the members called.
package buffers;

public final class BufferLimits {
    public static final int maxPooledChars = 131072;
}
