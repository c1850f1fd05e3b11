// Stand-in for o3.d_2, the store's data state (DataStore internal as R8 renamed it; no public equivalent), named by
// androidx/lifecycle/MultiStateSuspendLambda.kt kind 5-8; no job reaches it. Only the members called.
package o3;

public class d_2 extends k1_2 {
    public Object b;
}
