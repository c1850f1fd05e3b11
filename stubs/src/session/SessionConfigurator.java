// Stand-in for a CameraX camera2 internal (the capture-session configurator; R8 renamed it), read by
// app/events/DispatchTask.kt kind 2, not reached by any job. Only the member read.
package session;

import java.util.concurrent.Executor;

public class SessionConfigurator {
    public final Executor executor;

    public SessionConfigurator(Executor executor) {
        this.executor = executor;
    }
}
