/*
 * Restores and saves the state of the wrapped SavedStateController as one nested Bundle under a
 * fixed key. restoreState runs once, before the owner reaches STARTED, and keeps the nested bundle
 * in savedBundle. saveState writes that bundle back out together with each provider's current
 * state.
 */
package app.savedstate

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

import app.bundle.readBundle

class SavedStateController(
        val stateController: app.savedstate2.SavedStateController
) {
    val controller: SavedStateRegistryHolder = SavedStateRegistryHolder(stateController)

    fun restoreState(bundle: Bundle?) {
        val owner = stateController.owner
        if (!stateController.attached) {
            stateController.attach()
        }
        // Throws once the owner is STARTED or later; the owner's lifecycle must be a
        // LifecycleRegistry, or the cast fails.
        check(!(owner.lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${(owner.lifecycle as LifecycleRegistry).currentState}"
        }
        // A second restore throws, because the first one sets pendingRestore to true.
        check(!stateController.pendingRestore) { "SavedStateRegistry was already restored." }
        val restoredState = bundle?.takeIf { it.containsKey(KEY_SAVED_STATE_REGISTRY) }
            ?.let { readBundle(KEY_SAVED_STATE_REGISTRY, it) }
        stateController.savedBundle = restoredState
        stateController.pendingRestore = true
    }

    fun saveState(outBundle: Bundle) {
        val reduce = bundleOf()
        // State restored earlier but not yet consumed is carried over
        stateController.savedBundle?.let { previousBundle ->
            reduce.putAll(previousBundle)
        }
        synchronized(stateController.registry) {
            // Provider bundles are put after the carried-over state, so a provider's key replaces
            // a restored entry with the same key.
            for (entry in stateController.savedProviders.entries) {
                val value = entry.value.saveState()
                reduce.putBundle(entry.key, value)
            }
        }
        // Nothing is written when there is neither restored state nor any provider.
        if (!reduce.isEmpty) {
            outBundle.putBundle(KEY_SAVED_STATE_REGISTRY, reduce)
        }
    }

    companion object {
        private const val KEY_SAVED_STATE_REGISTRY = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    }
}
