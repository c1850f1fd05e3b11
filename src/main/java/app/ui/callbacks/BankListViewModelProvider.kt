package app.ui.callbacks

import com.teldatec.ui.ActivityBankList

/**
 * View model sources of ActivityBankList: [mode] 0 gives the factory,
 * 1 the store, any other value the creation extras.
 */
class BankListViewModelProvider(
    private val activity: ActivityBankList,
    private val mode: Int
) : () -> Any {
    /**
     * Each call reads the activity property anew and caches nothing.
     */
    override fun invoke(): Any = when (mode) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
