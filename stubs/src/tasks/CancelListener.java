// Stand-in for the Tasks cancel-listener shape R8 merged into app/dispatch/TaggedDelegate.kt (tasks.CancelListener); not reached by any job. Only the members called.
package tasks;

public interface CancelListener {
    void onCanceled();
}
