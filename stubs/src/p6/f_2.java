// Stand-in for p6.f_2, WorkManager's ConstraintTracker (its lock c, listeners d and state e are private in
// work-runtime): static a = the log tag, a() = read the initial state, c() = start tracking. Used by
// MultiStateSuspendLambda kind 10 (and the stand-in listener/close action); no job reaches it.
package p6;

import java.util.LinkedHashSet;

public class f_2 {
    public static final String a = "ConstraintTracker";
    public final Object c = new Object();
    public final LinkedHashSet<Object> d = new LinkedHashSet<>();
    public Object e;

    public Object a() {
        return null;
    }

    public void c() {
    }
}
