/*
 * A suspend function object that waits delayMillis, then passes tag to block only if the weakly
 * held owner still exists and is at least STARTED. A collected owner, a lower lifecycle state or a
 * null tag skips the call, and the weak reference keeps the wait from holding the owner.
 */
package com.teldatec.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedLifecycleTask(
    private val delayMillis: Long,
    private val viewRef: WeakReference<LifecycleOwner>,
    private val tag: String?,
    private val block: CallbackDispatchCoroutine
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // Only dispatch while the owner is still at least started
        val view: LifecycleOwner? = viewRef.get()
        if (view != null && view.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (tag != null) {
                (block as suspend (String) -> Unit).invoke(tag)
            }
        }
    }
}
