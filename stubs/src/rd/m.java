// Stand-in for rd.m, kotlinx.coroutines' channel segment (internal in the library: id c, a = clear the slot),
// used by MultiStateSuspendLambda kind 9; no job reaches it.
package rd;

public class m {
    public long c;

    public void a() {
    }
}
