/*
 * Consumes API results for the profile screen, and the type code selects which response it
 * expects. Type 0 reads the in-app URL response and stores its links in activity fields. Any other
 * type reads the customer profile response, fills the name, initials, email and phone views and
 * then requests the in-app URLs, so a profile load leads on to the URL load. Loading results are
 * ignored, and both success and error call n() on the loading dialog.
 */
package app.ui.callbacks

import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import com.teldatec.models.CustomerProfileResponse
import com.teldatec.models.InAppURLResponse
import com.teldatec.ui.ActivityProfile

class ProfileHandler(
    val activity: ActivityProfile,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Every type casts before branching, so an argument that is not an ApiResult fails here.
        val it = p1 as ApiResult
        when (type) {
            0 -> when (it) {
                is LoadingState -> {}
                is SuccessResponse -> {
                    activity.loadingDialog.n()
                    val response = it.data as InAppURLResponse
                    // Fields are updated only when the response code is 0, and any other code
                    // leaves the earlier values in place.
                    if (response.responseCode == 0) {
                        activity.customerId = response.data?.privacyPolicyUrl
                        activity.customerPhone = response.data?.termsAndConditionsUrl
                        activity.customerEmail = response.data?.aboutUsUrl
                        activity.customerFirstName = response.data?.grievanceRedressalPolicyUrl
                        activity.customerLastName = response.data?.contactUsUrl
                        activity.customerDob = response.data?.faqUrl
                        activity.customerAddress = response.data?.lendingPartnerUrl
                        activity.customerPan = response.data?.deleteAccountUrl
                    }
                }
                is ErrorResponse -> activity.loadingDialog.n()
            }
            else -> when (it) {
                is LoadingState -> {}
                is SuccessResponse -> {
                    activity.loadingDialog.n()
                    val response = it.data as CustomerProfileResponse
                    if (response.responseCode == 0) {
                        activity.binding.userName.text = response.response?.name.toString()
                        val initialsText = activity.binding.userInitials
                        val name = response.response?.name.toString()
                        // Initials from the first and last words of the name
                        val words = Regex("\\s+").split(name.trim()).filter { word -> word.isNotEmpty() }
                        // For example, "  jo ann  smith " gives JS, "jo" gives J, and a blank name
                        // gives an empty string.
                        initialsText.text = if (words.isEmpty()) {
                            ""
                        } else if (words.size == 1) {
                            words[0].first().uppercaseChar().toString()
                        } else {
                            "" + words.first().first().uppercaseChar() + words.last().first().uppercaseChar()
                        }
                        activity.binding.userEmail.text = response.response?.email.toString()
                        val phoneText = activity.binding.userPhone
                        val countryCode = response.response?.countryCode
                        // The country code and the phone number are joined with no separator.
                        phoneText.text = "$countryCode${response.response?.phone}"
                        // The in-app URLs are requested only after a profile with response code 0
                        // has been shown.
                        activity.viewModel.getInAppURLs(activity.authToken)
                    }
                }
                is ErrorResponse -> activity.loadingDialog.n()
            }
        }
    }
}
