// Stand-in for o3.a1_2, the store's read-failed state (DataStore internal as R8 renamed it; no public equivalent), named by
// androidx/lifecycle/MultiStateSuspendLambda.kt kind 5-8; no job reaches it. Only the members called.
package o3;

public class a1_2 extends k1_2 {
    public Throwable b;
}
