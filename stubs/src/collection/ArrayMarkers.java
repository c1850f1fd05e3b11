// Stand-in for androidx.collection's internal "deleted" marker (internal in the served library), used by
// app/kyc/KycStepHandler.kt; not reached by any job.
package collection;

public final class ArrayMarkers {
    public static final Object DELETED = new Object();

    private ArrayMarkers() {
    }
}
