/*
 * Returns one of the activity's view-model inputs, chosen by the type code: 0 gives the default
 * factory, 1 the store, and any other value the default creation extras.
 */
package app.ui.callbacks

import com.teldatec.ui.PermissionActivity

class PermissionViewModelSupplier(
    val activity: PermissionActivity,
    val type: Int
) : kotlin.jvm.functions.Function0<Any> {

    override fun invoke(): Any {
        return when (type) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
