// Stand-in for DataStore's file producer as R8 left it (suppliers.FileSupplier), called by
// unnamed/DispatchingAction.kt kind 13; not reached by any job.
package suppliers;

public interface FileSupplier {
    Object invoke();
}
