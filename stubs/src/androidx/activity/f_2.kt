// Stand-in for the R8-merged lifecycle observer (kind switch) that app/savedstate2/SavedStateController
// adds to its owner's lifecycle (f_2(2, controller)); the library body is not in the first commit.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class f_2(val kind: Int, val target: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
