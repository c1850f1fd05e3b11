/*
 * Handles the two click actions of the Aadhaar fragment. Type 0 checks the number, captcha and
 * consent in turn and shows the first failure as an error; only when every check passes does it
 * send an initiate request. Any other type asks for a fresh captcha. Both paths need the
 * fragment's xccAuth and show a progress dialog right before calling the fragment's view model.
 */
package app.aadhaar

import android.view.View

import com.teldatec.R
import com.teldatec.models.FetchAadharRequest
import com.teldatec.utils.AppMessenger

class AadhaarClickListener(val fragment: AadhaarFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val aadhaarNumber = fragment.binding.etAadharNumber.text.toString().trim()
                val code = fragment.binding.etCaptchaInput.text.toString().trim()
                val checkbox = fragment.binding.cbConsent.isChecked

                when {
                    aadhaarNumber.isEmpty() -> fragment.showError(fragment.resources.getString(R.string.aadhaar_number_required))
                    // The checks run in order and stop at the first failure, so '12345' gets the
                    // length error, while the 12-character '1234abcd5678' passes the length check
                    // and fails the digit pattern.
                    aadhaarNumber.length != 12 -> fragment.showError(fragment.resources.getString(R.string.aadhaar_number_12_digit))
                    !aadhaarNumber.matches("\\d{12}".toRegex()) -> fragment.showError(fragment.resources.getString(R.string.invalid_aadhaar_number_format))
                    aadhaarNumber.length == 12 && aadhaarNumber.all { it.isDigit() } -> {
                        when {
                            code.isEmpty() -> fragment.showError(fragment.resources.getString(R.string.enter_captcha))
                            !checkbox -> fragment.showError(fragment.resources.getString(R.string.check_box_confirmation))
                            else -> {
                                val fetchAadharRequest = FetchAadharRequest().apply {
                                    this.aadhaar = aadhaarNumber
                                    this.captcha = code
                                }
                                // Without xccAuth the click is ignored silently, before the
                                // progress dialog is shown, so no dialog opens without a request
                                // behind it.
                                if (fragment.xccAuth == null) return
                                AppMessenger.showProgressDialog(fragment.parentFragmentManager)
                                fragment.xccAuth?.let { fragment.viewModel.initiateAadhar(it, fetchAadharRequest) }
                            }
                        }
                    }

                    else -> fragment.showError(fragment.resources.getString(R.string.enter_valid_aadhar_number))
                }
            }

            else -> {
                // Every type value other than 0 lands here, behind the same xccAuth guard as the
                // submit path.
                if (fragment.xccAuth == null) return
                AppMessenger.showProgressDialog(fragment.parentFragmentManager)
                fragment.xccAuth?.let { fragment.viewModel.getRefereshcaptcha(it) }
            }
        }
    }
}
