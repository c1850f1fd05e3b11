// Stand-in for sqlite-framework's database reference holder (R8 renamed it refs.DatabaseRef), built by
// unnamed/DispatchingAction.kt kind 1; not reached by any job. Only the members called.
package refs;

public class DatabaseRef {
    public final byte marker;
    public final int kind;

    public DatabaseRef(byte marker, int kind) {
        this.marker = marker;
        this.kind = kind;
    }
}
