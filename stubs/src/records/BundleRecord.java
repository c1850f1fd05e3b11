// Stand-in for a library task record (R8 renamed it records.BundleRecord) that unnamed/DispatchingAction.kt
// kind 12 runs; not reached by any job. Only the members called.
package records;

public class BundleRecord {
    public void execute() {
    }
}
