// Stand-in for Firebase Analytics' deferred log-event runnable as R8 left it (compat.DeferredCall), posted by
// app/dispatch/TaggedDelegate.kt logEvent; not reached by any job. Only the members called.
package compat;

import android.os.Bundle;

public class DeferredCall implements Runnable {
    public final Object owner;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final int kind;
    public final boolean flag;

    public DeferredCall(Object owner, String origin, String name, Bundle params, int kind, boolean flag) {
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
