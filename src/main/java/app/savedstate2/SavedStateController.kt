/*
 * Attaches to the owner's lifecycle at most once, and only while that lifecycle is still
 * INITIALIZED; savedProviders keeps its providers in key insertion order.
 */
package app.savedstate2

import android.os.Bundle
import androidx.activity.f_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import registry.ProviderRegistry
import unnamed.DispatchingAction
import java.util.LinkedHashMap

class SavedStateController(
    val owner: SavedStateRegistryOwner,
    val onAttachCallback: DispatchingAction
) {
    val savedProviders = LinkedHashMap<String, SavedStateRegistry.SavedStateProvider>()
    val registry = ProviderRegistry(9)

    var allowRestore = true
    var attached = false
    var pendingRestore = false

    var savedBundle: Bundle? = null

    fun attach() {
        val lifecycle = owner.lifecycle
        // Both checks throw IllegalStateException before the callback runs or an observer is
        // added.
        check((lifecycle as LifecycleRegistry).currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        onAttachCallback()
        lifecycle.addObserver(f_2(2, this))
        // This flag is set last, so if the callback throws, attached stays false.
        attached = true
    }


}
