// Stand-in for lifecycle's SavedStateHandleSupport helper as R8 left it (the served function is internal),
// called by unnamed/DispatchingAction.kt kind 2; not reached by any job. Only the members called.
package androidx.lifecycle;

public final class q0_2 {
    public static Object f(ViewModelStoreOwner owner) {
        return owner.getViewModelStore();
    }
}
