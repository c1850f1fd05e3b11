package polling

import app.aadhaar.AadhaarFragment
import app.aadhaar.AadhaarOtpFragment

/**
 * One poll of the customer state while the OKYC step is PROCESSING: kind 5 for the Aadhaar number
 * screen, 6 for the Aadhaar OTP screen. Running clears the screen's pending flag, so the next
 * PROCESSING reply posts it again.
 */
class PollRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val fragment = target as AadhaarFragment
                fragment.isRetryPending = false
                fragment.viewModel.getState(fragment.xccAuth)
            }
            else -> {
                val fragment = target as AadhaarOtpFragment
                fragment.pollScheduled = false
                fragment.viewModel.getState(fragment.authToken)
            }
        }
    }
}
