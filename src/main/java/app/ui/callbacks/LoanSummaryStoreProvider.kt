/*
 * Returns one of ActivityLoanSummary's view-model objects by kind: 0 the factory, 1 the store, any
 * other the creation extras.
 */
package app.ui.callbacks

import com.teldatec.ui.ActivityLoanSummary

internal class LoanSummaryStoreProvider(
    private val activity: ActivityLoanSummary,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
