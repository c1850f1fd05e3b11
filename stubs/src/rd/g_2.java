// Stand-in for rd.g_2, kotlinx.coroutines' channel constants (internal in the library: segment size b, markers
// m = suspended, n = no waiter, o = failed), read by MultiStateSuspendLambda kind 9.
package rd;

public final class g_2 {
    public static final int b = 32;
    public static final Object m = new Object();
    public static final Object n = new Object();
    public static final Object o = new Object();
}
