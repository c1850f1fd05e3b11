/*
 * Supplies, by `$id`, the OTP activity's default ViewModel factory (0), its ViewModelStore (1), or
 * its default creation extras.
 */
package app.ui.callbacks

import com.teldatec.ui.OTPActivity

class OtpActivityViewModelSource(
    val activity: OTPActivity,
    val `$id`: Int
) : Function0<Any> {
    override fun invoke(): Any =
            when (`$id`) {
                0 -> activity.defaultViewModelProviderFactory
                1 -> activity.viewModelStore
                else -> activity.defaultViewModelCreationExtras
            }
}
