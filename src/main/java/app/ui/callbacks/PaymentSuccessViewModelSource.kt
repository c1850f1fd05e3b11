/*
 * Returns, per `$id`, the payment success activity's default ViewModel factory (0), ViewModelStore
 * (1), or default creation extras.
 */
package app.ui.callbacks

import com.teldatec.ui.ActivityPaymentSuccess

class PaymentSuccessViewModelSource(
    val activity: ActivityPaymentSuccess,
    val `$id`: Int
) : Function0<Any> {
    public override operator fun invoke(): Any = when (`$id`) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
