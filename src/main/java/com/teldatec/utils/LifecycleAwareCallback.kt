/*
 * Wraps a ModuleLifecycleCallback and forwards each call to it until its Lifecycle reaches
 * ON_DESTROY. It registers itself as an observer on construction. On destroy it sets a flag,
 * unregisters, and drops the delegate, so later calls do nothing.
 */
package com.teldatec.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

// Forwards calls to the delegate until the lifecycle is destroyed
class LifecycleAwareCallback(
    private var delegate: ModuleLifecycleCallback?,
    private val lifecycle: Lifecycle
) : ModuleLifecycleCallback, DefaultLifecycleObserver {
    /**
     * Volatile, so calls arriving on other threads see the flag once onDestroy sets it.
     */
    @Volatile private var destroyed = false
    init { lifecycle.addObserver(this) }

    /**
     * Reports false after destroy, when the delegate is null, or when the delegate itself reports
     * false.
     */
    override fun isValid() = !destroyed && delegate?.isValid() == true
    override fun onStart() { if (!destroyed) delegate?.onStart() }
    override fun onStop() { if (!destroyed) delegate?.onStop() }
    override fun onFinish() { if (!destroyed) delegate?.onFinish() }
    override fun onDestroy(owner: LifecycleOwner) {
        destroyed = true
        lifecycle.removeObserver(this)
        delegate = null
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onToken(token: String) { if (!destroyed) delegate?.onToken(token) }
    override fun onRetry() { if (!destroyed) delegate?.onRetry() }
    override fun onResult(json: String?, stepName: String) { if (!destroyed) delegate?.onResult(json, stepName) }
    override fun onError(errorJson: String?) { if (!destroyed) delegate?.onError(errorJson) }
}
