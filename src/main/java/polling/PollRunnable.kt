package polling

import app.aadhaar.AadhaarFragment
import app.aadhaar.AadhaarOtpFragment

/**
 * One poll of the customer state while the OKYC step is PROCESSING: kind 5 for the Aadhaar number
 * screen, 6 for the Aadhaar OTP screen. The screens post it again on each new PROCESSING reply.
 */
class PollRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val fragment = target as AadhaarFragment
                fragment.viewModel.getState(fragment.xccAuth)
            }
            else -> {
                val fragment = target as AadhaarOtpFragment
                fragment.viewModel.getState(fragment.authToken)
            }
        }
    }
}
