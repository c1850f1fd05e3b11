// Stand-in for an internal of Google's DataTransport runtime (its uploader; R8 renamed it), read by
// app/events/DispatchTask.kt kind 5, not reached by any job. Only the member read.
package upload;

import persistence.ServiceRequest;

public class Uploader {
    public final ServiceRequest metricsStore;

    public Uploader(ServiceRequest metricsStore) {
        this.metricsStore = metricsStore;
    }
}
