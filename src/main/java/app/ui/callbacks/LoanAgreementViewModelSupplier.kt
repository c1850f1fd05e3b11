/*
 * Supplies, by mode, the activity's default ViewModel factory (0), its ViewModelStore (1) or its
 * default creation extras (any other value). The return type is Any, so callers must cast to what
 * they asked for.
 */
package app.ui.callbacks

import com.teldatec.ui.LoanAggrementActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LoanAgreementViewModelSupplier(val activity: LoanAggrementActivity, val mode: Int): Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return when(mode){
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
