// Stand-in for o3.l1_2, the store's uninitialised state (DataStore internal as R8 renamed it; no public equivalent), named by
// androidx/lifecycle/MultiStateSuspendLambda.kt kind 5-8; no job reaches it. Only the members called.
package o3;

public class l1_2 extends k1_2 {
}
