/*
 * Returns one of the technical-issue activity's ViewModel objects when invoked: selector 0 gives
 * the default provider factory, 1 the ViewModelStore, and any other value the default creation
 * extras.
 */
package app.ui.callbacks

import com.teldatec.ui.ActivityTechnicalIssue
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TechnicalIssueViewModelLambda(val technicalIssue: ActivityTechnicalIssue, val selector: Int) : Lambda<Any?>(0) , Function0<Any?> {
    override fun invoke(): Any {
        return when (selector) {
            0 -> technicalIssue.defaultViewModelProviderFactory
            1 -> technicalIssue.viewModelStore
            else -> technicalIssue.defaultViewModelCreationExtras
        }
    }
}
