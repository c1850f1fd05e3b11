// Stand-in for a library request type as R8 left it (app.lifecycle.ServiceRequest), named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package app.lifecycle;

public class ServiceRequest {
}
