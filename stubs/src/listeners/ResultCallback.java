// Stand-in for androidx.core's font-request callback wrapper (package-private in androidx.core; R8 named it
// callbacks.ResultCallback) that listeners/ListenerDispatcher.kt kind 0 hands the result to. Not reached by any job.
package listeners;

public interface ResultCallback {
    void onResult(LoadResult result);
}
