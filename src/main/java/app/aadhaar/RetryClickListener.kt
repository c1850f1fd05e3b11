package app.aadhaar

/**
 * Retry of a failed OKYC step from the retry dialog: reports the step's error so the server moves
 * the workflow back to it (kind 0 from the OneShot branch, 1 from the state branch).
 */
class RetryClickListener(val fragment: AadhaarOtpFragment, val stepName: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateErrorMessage(fragment.authToken, stepName)
    }
}
