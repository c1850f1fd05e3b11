/*
 * Handles clicks on the personal-details screen, with `clickType` choosing the action: 0 submits
 * the loan form and any other value requests email verification. The submit path checks email
 * verification, both checkboxes, the text fields and then the spinner positions. Only when all
 * pass does it build a `FullRequest` from `CustomerData` and `ApplicationData` and pass it, with
 * the fragment's `authToken`, to `updatePersonalInfo`. The verify path sends the trimmed email to
 * `emailValidation`. All input comes from the fragment's binding and option lists, and `binding`
 * must be non-null when a click arrives because every access uses `!!`.
 */
package app.aadhaar

import android.view.View
import com.teldatec.R
import com.teldatec.models.AnnualIncomeData
import com.teldatec.models.ApplicationData
import com.teldatec.models.CustomerData
import com.teldatec.models.EmploymentTypeItem
import com.teldatec.models.FullRequest
import com.teldatec.models.IncomeValue
import com.teldatec.models.MaritalStatusItem
import com.teldatec.models.MonthlyIncomeRangeItem
import com.teldatec.models.References
import com.teldatec.utils.MobileNumberValidator
import com.google.android.material.snackbar.Snackbar

class LoanFormClickListener(private val personalDetailsFragment: PersonalDetailsFragment,
    private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // `clickType` is fixed at construction, so each instance always takes the same branch; any
        // value other than 0, including negative ones, falls into the email-verification branch.
        when (clickType) {
            0 -> {

                // The form proceeds only when isEmailVerified is true; otherwise the email_verify
                // message is shown.
                if (personalDetailsFragment.isEmailVerified) {
                    // Both checkboxes must be checked to go on; failing either one shows the same
                    // `check_box_confirmation` message, so the user is not told which box is
                    // missing.
                    val isCheckTAndC = personalDetailsFragment.binding!!.checkboxConfirm.isChecked
                    val isCheckConsent = personalDetailsFragment.binding!!.checkboxSecondConfirm.isChecked

                    if (isCheckTAndC) {
                        if (isCheckConsent) {
                            val refNumber = personalDetailsFragment.binding!!.etReferenceMobile.text.toString().trim()
                            val emailText = personalDetailsFragment.binding!!.etEmail.text.toString().trim()
                            val refName= personalDetailsFragment.binding!!.etReferenceName.text.toString().trim()
                            // Field checks run in order (email, reference name, reference number,
                            // number format) and only the first failure is reported. The first
                            // three set an error on the field itself, while a bad number format
                            // shows a Snackbar instead.
                            if (emailText.isEmpty()) {
                                personalDetailsFragment.binding!!.etEmail.error =
                                    personalDetailsFragment.resources.getString(R.string.enter_email)
                            } else if (refName.isEmpty()) {
                                personalDetailsFragment.binding!!.etReferenceName.error =
                                    personalDetailsFragment.resources.getString(R.string.ref_name_required)
                            } else if (refNumber.isEmpty()) {
                                personalDetailsFragment.binding!!.etReferenceMobile.error =
                                    personalDetailsFragment.resources.getString(R.string.ref_number_required)
                            } else if (!MobileNumberValidator.isValid(refNumber)) {
                                val message =personalDetailsFragment.resources.getString(R.string.enter_valid_mobile)
                                Snackbar.make(personalDetailsFragment.binding!!.root, message, Snackbar.LENGTH_SHORT).show()
                            } else {
                                // The button is disabled before the spinner checks, and each
                                // failing check turns it back on before returning so the user can
                                // retry. On success it stays disabled, and nothing in this
                                // listener enables it again after the request.
                                personalDetailsFragment.binding!!.btnSubmitApplication.isEnabled = false
                                val incomeSelectionIndex = personalDetailsFragment.binding!!.spinnerIncomeRange.selectedItemPosition
                                val maritalSelectionIndex = personalDetailsFragment.binding!!.spinnerMaritalStatus.selectedItemPosition
                                val employmentSelectionIndex = personalDetailsFragment.binding!!.spinnerIncomeType.selectedItemPosition
                                // selectedItemPosition is -1 when nothing is selected, so an invalid
                                // selection re-enables the button and shows a message instead of
                                // indexing out of range.
                                if (!(incomeSelectionIndex >= 0 && incomeSelectionIndex < personalDetailsFragment.pendingOptions.size)) {
                                    personalDetailsFragment.binding!!.btnSubmitApplication.isEnabled = true
                                    personalDetailsFragment.showMessage("Invalid income range selected")
                                    return
                                }

                                // Marital status is bounded by `dropdownOptions` and employment
                                // type by `dropdownOptionsTwo`, which are separate lists from
                                // `pendingOptions` used for income.
                                if (!(maritalSelectionIndex >= 0 && maritalSelectionIndex < personalDetailsFragment.dropdownOptions.size)) {
                                    personalDetailsFragment.binding!!.btnSubmitApplication.isEnabled = true
                                    personalDetailsFragment.showMessage("Invalid marital status selected")
                                    return
                                }
                                if (!(employmentSelectionIndex >= 0 && employmentSelectionIndex < personalDetailsFragment.dropdownOptionsTwo.size)) {
                                    personalDetailsFragment.binding!!.btnSubmitApplication.isEnabled = true
                                    personalDetailsFragment.showMessage("Invalid employment type selected")
                                    return
                                }


                                // The ranges were checked above.
                                val incomeRange =
                                    personalDetailsFragment.pendingOptions[incomeSelectionIndex]
                                val maritalStatus =
                                    personalDetailsFragment.dropdownOptions[maritalSelectionIndex].type
                                val employmentType =
                                    personalDetailsFragment.dropdownOptionsTwo[employmentSelectionIndex].type

                                // This re-reads the same trimmed email that was checked as
                                // non-empty above, so it is never empty here.
                                val email = personalDetailsFragment.binding!!.etEmail.text.toString().trim()
                                val min = incomeRange.min
                                val max = incomeRange.max

                                // Income is always sent as type "RANGE" with the selected item's
                                // bounds; for example, spinner position 2 sends
                                // `pendingOptions[2].min` and `pendingOptions[2].max`.
                                val customerData = CustomerData(
                                    email = email,
                                    employmentType = employmentType,
                                    annualIncome = AnnualIncomeData(
                                        type = "RANGE",
                                        value = IncomeValue(min, max)
                                    ),
                                    maritalStatus = maritalStatus
                                )

                                val name = personalDetailsFragment.binding!!.etReferenceName.text.toString().trim()
                                // Relation and loan purpose fall back to an empty string when
                                // their spinner has no selected item, and neither is validated
                                // before sending.
                                val relation = personalDetailsFragment.binding!!.spinnerRelationWithReference.selectedItem?.toString() ?: ""
                                val mobile = personalDetailsFragment.binding!!.etReferenceMobile.text.toString().trim()
                                // Exactly one reference is sent, built from the same name and
                                // number that passed the checks above.
                                val references = listOf(
                                    References(name = name, relation = relation, mobileNumber = mobile)
                                )
                                val applicationData = ApplicationData(
                                    loanPurpose = personalDetailsFragment.binding!!.spinnerLoanPurpose.selectedItem?.toString() ?: "",
                                    references = references
                                )
                                val fullRequest = FullRequest(customerData, applicationData)

                                // The token is passed as stored on the fragment, with no null or
                                // empty check here.
                                var authKey = personalDetailsFragment.authToken
                                personalDetailsFragment.personalDetailsViewModel.updatePersonalInfo(authKey, fullRequest)
                            }
                        } else {
                            personalDetailsFragment.showMessage(personalDetailsFragment.resources.getString(R.string.check_box_confirmation))
                        }
                    } else {
                        personalDetailsFragment.showMessage(personalDetailsFragment.resources.getString(R.string.check_box_confirmation))
                    }
                } else {
                    personalDetailsFragment.showMessage(personalDetailsFragment.resources.getString(R.string.email_verify))
                }

            }

            else -> {

                // This text is trimmed, matching the address submitted with the form.
                val emailText = personalDetailsFragment.binding!!.etEmail.text.toString().trim()

                // Check if the email is empty
                if (emailText.isBlank()) {
                    // The check is on trimmed text, so whitespace-only input is treated as blank;
                    // unlike the submit path, the message goes through `showMessage` rather than a
                    // field error.
                    personalDetailsFragment.showMessage(personalDetailsFragment.resources.getString(R.string.enter_email))
                } else {

                    // The verify button is disabled and `loadingDialog.t()` is called before the
                    // request; this listener does not enable the button again.
                    personalDetailsFragment.binding!!.btnVerifyEmail.isEnabled = false
                    personalDetailsFragment.loadingDialog.t()
                    val authKey = personalDetailsFragment.authToken
                    personalDetailsFragment.personalDetailsViewModel
                        .emailValidation(authKey, emailText)
                }

            }
        }
    }
}
