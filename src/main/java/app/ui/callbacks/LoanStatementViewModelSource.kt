/*
 * Supplies one view-model piece of the statement-details activity per mode: 0 the provider
 * factory, 1 the store, any other value the creation extras.
 */
package app.ui.callbacks

import com.teldatec.ui.LoanStatementDetailsActivity

class LoanStatementViewModelSource(
    val activity: LoanStatementDetailsActivity,
    val mode: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
