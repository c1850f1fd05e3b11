// Stand-in for a library data consumer as R8 left it (observers.LiveDataConsumer), implemented by
// app/cache/network/MultiTypeWrapper.kt; not reached by any job.
package observers;

public interface LiveDataConsumer {
    void onData(Object data);
}
