// Stand-in for a library request dispatcher as R8 left it (tracking.RequestDispatcher), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package tracking;

import app.lifecycle.ServiceRequest;

public interface RequestDispatcher {
    void dispatch(ServiceRequest request, int code);
}
