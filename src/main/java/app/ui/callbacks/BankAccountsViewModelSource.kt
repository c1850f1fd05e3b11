/*
 * Returns, by `$id`, the activity's default ViewModel factory (0), its ViewModelStore (1), or its
 * default creation extras (any other value).
 */
package app.ui.callbacks

import com.teldatec.ui.BankAccountsActivity

class BankAccountsViewModelSource(val activity: BankAccountsActivity, val `$id`: Int) :
    Function0<Any> {
    public override operator fun invoke(): Any {
        return when (`$id`) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
