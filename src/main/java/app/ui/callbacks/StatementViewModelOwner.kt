/*
 * Returns the statement screen's default view model factory for case 0, its view model store for
 * case 1, and its default creation extras otherwise, typed as Any so callers must cast.
 */
package app.ui.callbacks

import com.teldatec.ui.StatementActivity

/** Supplies the view model factory, store and creation extras of [StatementActivity]. */
class StatementViewModelOwner(
    private val activity: StatementActivity,
    private val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }
            1 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
