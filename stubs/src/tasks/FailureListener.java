// Stand-in for the Tasks failure-listener shape R8 merged into app/dispatch/TaggedDelegate.kt (tasks.FailureListener); not reached by any job. Only the members called.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
