// Stand-in for androidx.core's FontRequestWorker.TypefaceResult (package-private in androidx.core; R8 moved
// it beside listeners/ListenerDispatcher.kt, whose kinds 0/1 hand it on). Not reached by any job.
package listeners;

public class LoadResult {
    public final int result;

    public LoadResult(int result) {
        this.result = result;
    }
}
