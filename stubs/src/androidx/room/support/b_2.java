// Stand-in for a room/savedstate internal default-value holder (R8 renamed it androidx.room.support.b_2)
// that unnamed/DispatchingAction.kt kind 9 passes as a default; not reached by any job. Only the members called.
package androidx.room.support;

public class b_2 {
    public final Object key;
    public final int kind;

    public b_2(Object key, int kind) {
        this.key = key;
        this.kind = kind;
    }
}
