// Stand-in for a future-failure callback shape R8 merged into app/dispatch/TaggedDelegate.kt (future.FutureListener); not reached by any job. Only the members called.
package future;

public interface FutureListener {
    void onFailure(Throwable t);
}
