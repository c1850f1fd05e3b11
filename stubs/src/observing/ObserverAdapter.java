// Stand-in for an R8-renamed or private library internal that io/sentry/internal/debugmeta/TaggedWrapper names
// (no served library holds it under this name); only the members TaggedWrapper uses. It does no library work.
package observing;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import listeners.StateObserver;

public class ObserverAdapter {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Executor executor;
    public final StateObserver observer;

    public ObserverAdapter(Executor executor, StateObserver observer) {
        this.executor = executor;
        this.observer = observer;
    }
}
