// Stand-in for an R8-renamed or private library internal that app/pdf/ui/SwitchRunnable names (the
// served libraries do not hold it under this name); only the members SwitchRunnable uses. It does no
// library work.
package room;

import java.util.concurrent.Executor;

// (Room's own TransactionExecutor is internal to Room, so this one lives in another package.)
public class TransactionExecutor implements Executor {
    public static void a(Runnable runnable, TransactionExecutor executor) {
        runnable.run();
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
