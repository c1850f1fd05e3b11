/*
 * Runs each submitted task at once on the calling thread, via one shared instance.
 */
package executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor DIRECT = new DirectExecutor();

    @Override
    public final void execute(final Runnable r) {
        // Exceptions thrown by the task reach the caller of execute directly.
        r.run();
    }
}
