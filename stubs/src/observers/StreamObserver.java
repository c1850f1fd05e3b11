// Stand-in for an observer-to-consumer adapter's interface as R8 left it (observers.StreamObserver),
// implemented by app/cache/network/MultiTypeWrapper.kt; not reached by any job.
package observers;

public interface StreamObserver {
    void onNext(Object value);

    void onError(Throwable throwable);
}
