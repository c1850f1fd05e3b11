// Stand-in for o3.n0_2, the store's final (closed) state (DataStore internal as R8 renamed it; no public equivalent), named by
// androidx/lifecycle/MultiStateSuspendLambda.kt kind 5-8; no job reaches it. Only the members called.
package o3;

public class n0_2 extends k1_2 {
    public Throwable b;
}
