// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package camera;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class ManagedSurface {
    public static final AtomicInteger usedCount = new AtomicInteger();
    public static final AtomicInteger totalCount = new AtomicInteger();
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;
    public Future<?> terminationFuture;

    public void printDebugCounts(int used, int total, String message) {
    }
}
