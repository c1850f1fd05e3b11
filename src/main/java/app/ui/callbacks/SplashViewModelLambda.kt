/*
 * Returns one of the splash activity's ViewModel objects when invoked: selector 0 gives the
 * default provider factory, 1 the ViewModelStore, and anything else the default creation extras.
 */
package app.ui.callbacks

import com.teldatec.ui.SplashActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SplashViewModelLambda(val splashActivity: SplashActivity, val selector: Int) : Lambda<Any?>(0) , Function0<Any?> {
    override fun invoke(): Any {
        return when (selector) {
            0 -> splashActivity.defaultViewModelProviderFactory
            1 -> splashActivity.viewModelStore
            else -> splashActivity.defaultViewModelCreationExtras
        }
    }
}
