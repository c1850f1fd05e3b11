// Stand-in for o3.q0_2, a queued update (block a, captured state c, context d) (DataStore internal as R8 renamed it; no public equivalent), named by
// androidx/lifecycle/MultiStateSuspendLambda.kt kind 5-8; no job reaches it. Only the members called.
package o3;

public class q0_2 {
    public Object a;
    public Object c;
    public Object d;
}
