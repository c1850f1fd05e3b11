// Stand-in for o3.o0_2, the init-data API handed to the initialisers (DataStore internal as R8 renamed it; no public equivalent), named by
// androidx/lifecycle/MultiStateSuspendLambda.kt kind 5-8; no job reaches it. Only the members called.
package o3;

public class o0_2 {
}
