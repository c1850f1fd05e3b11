/*
 * Supplies, by mode, the rejection activity's default ViewModel factory (0), its ViewModelStore
 * (1) or its default creation extras (any other value). The result is typed Any, so callers must
 * cast it.
 */
package app.ui.callbacks

import com.teldatec.ui.ActivityLoanRejection
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LoanRejectionViewModelSupplier(val rejection: ActivityLoanRejection, val mode: Int): Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return when(mode){
            0 -> {
                rejection.defaultViewModelProviderFactory
            }
            1 -> {
                rejection.viewModelStore
            }
            else -> {
                rejection.defaultViewModelCreationExtras
            }
        }
    }
}
