// Stand-in for the Tasks success-listener shape R8 merged into app/dispatch/TaggedDelegate.kt (tasks.SuccessListener); not reached by any job. Only the members called.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
