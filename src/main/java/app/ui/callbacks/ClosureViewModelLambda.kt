/*
 * Returns view-model plumbing of ActivityMarkForClosure by kind: 0 the provider factory, 1 the
 * store, otherwise the creation extras.
 */
package app.ui.callbacks

import com.teldatec.ui.ActivityMarkForClosure

class ClosureViewModelLambda(
    val activity: ActivityMarkForClosure,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
