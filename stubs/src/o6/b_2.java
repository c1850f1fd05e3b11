// Stand-in for o6.b_2, WorkManager's BaseConstraintController (its tracker is private in work-runtime), read by
// MultiStateSuspendLambda kind 10; no job reaches it.
package o6;

public class b_2 {
    public final p6.f_2 a = new p6.f_2();
}
