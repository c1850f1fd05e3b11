// Stand-in for n6.l, the log tag of WorkManager's NetworkRequestConstraintController (private in work-runtime),
// read by MultiStateSuspendLambda kind 4.
package n6;

public final class l {
    public static final String a = "NetworkRequestConstraintController";
}
