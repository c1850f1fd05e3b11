/*
 * Turns API results, delivered as one-shot events, into changes on the personal-details screen,
 * and type chooses how each result is handled. Each value is cast to OneShot and its taken content
 * to ApiResult, and a null result is ignored. Type 0 fills six spinners from loan metadata and
 * keeps three of the option lists on the fragment. Type 1 locks the email field after a positive
 * verification. Types 2 and up pass customer-state results to CustomerStateRouter, and the
 * fragment's timeoutMillis carries between these calls. The branches write straight through
 * fragment.binding!!, so they expect the fragment's view to exist when a result arrives.
 */
package app.aadhaar

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import app.loan.repository.ApiResult
import app.loan.repository.ErrorResponse
import app.loan.repository.LoadingState
import app.loan.repository.SuccessResponse
import app.state.StateHolder

import com.teldatec.models.CustomerStateResponse
import com.teldatec.models.EmailValidationResponse
import com.teldatec.models.LoanMetaDataResponse
import com.teldatec.utils.CustomerStateRouter
import com.teldatec.utils.OneShot

// type: 0 loan metadata, 1 email verification, 2 and above customer state results
class PersonalDetailsObserver(
    val fragment: PersonalDetailsFragment,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Any value that is not a OneShot throws ClassCastException here.
        val event = value as OneShot
        when (type) {
            0 -> {
                (event.take() as ApiResult?)?.let {
                    when (it) {
                        is LoadingState -> {
                            fragment.loadingDialog.t()
                        }

                        is ErrorResponse -> {
                            fragment.loadingDialog.n()
                            fragment.showMessage(it.responseMessage ?: "Unknown error")
                        }

                        is SuccessResponse -> {
                            // The spinners are filled only when the success carries non-null data;
                            // otherwise nothing besides the call above changes.
                            fragment.loadingDialog.n()
                            (it.data as LoanMetaDataResponse).data?.let { data ->
                                fragment.dropdownOptions = data.maritalStatus
                                // The full option objects stay on the fragment while the spinner
                                // shows only their value strings, so spinner position i matches
                                // index i of dropdownOptions; a two-entry list gives a two-item
                                // spinner whose positions 0 and 1 map back to entries 0 and 1.
                                val dropdownValues = data.maritalStatus.map { it.value }
                                val adapter = ArrayAdapter(fragment.requireContext(), com.teldatec.R.layout.spinner_item_value, dropdownValues)
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                fragment.binding!!.spinnerMaritalStatus.adapter = adapter
                                fragment.dropdownOptionsTwo = data.employmentType
                                val dropdownValuesTwo = data.employmentType.map { it.value }
                                val adapterTwo = ArrayAdapter(fragment.requireContext(), com.teldatec.R.layout.spinner_item_value, dropdownValuesTwo)
                                adapterTwo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                fragment.binding!!.spinnerIncomeType.adapter = adapterTwo
                                // The income-range options are read back from pendingOptions after
                                // it is assigned, so the spinner and the stored list always come
                                // from the same response.
                                fragment.pendingOptions = data.monthlyIncomeRange
                                val dropdownValuesThree = fragment.pendingOptions.map { it.value }
                                val adapterThree = ArrayAdapter(fragment.requireContext(), com.teldatec.R.layout.spinner_item_value, dropdownValuesThree)
                                adapterThree.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                fragment.binding!!.spinnerIncomeRange.adapter = adapterThree
                                fragment.binding!!.spinnerIncomeRange.onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onItemSelected(
                                            parent: AdapterView<*>?,
                                            view: View?,
                                            position: Int,
                                            id: Long
                                        ) {
                                        }

                                        override fun onNothingSelected(parent: AdapterView<*>?) {
                                        }
                                    }
                                // loanPurpose goes to the adapter as it is, without mapping, so
                                // the spinner shows each element's toString() text and no option
                                // list is stored on the fragment.
                                val dropdownValuesFour = data.loanPurpose
                                val adapterFour = ArrayAdapter(
                                    fragment.requireContext(),
                                    com.teldatec.R.layout.spinner_item_value,
                                    dropdownValuesFour
                                )
                                adapterFour.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                fragment.binding!!.spinnerLoanPurpose.adapter = adapterFour
                                // The relation choices are a fixed list, not taken from the
                                // response; each reference spinner gets its own adapter over that
                                // same list.
                                val dropDown = listOf("Father", "Mother", "Friend", "Spouse", "Sibling", "Others")
                                val dropDownadapter = ArrayAdapter(
                                    fragment.requireContext(),
                                    com.teldatec.R.layout.spinner_item_value,
                                    dropDown
                                )
                                dropDownadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                fragment.binding!!.spinnerRelationWithReference.adapter = dropDownadapter
                                val secondadapter = ArrayAdapter(
                                    fragment.requireContext(),
                                    com.teldatec.R.layout.spinner_item_value,
                                    dropDown
                                )
                                secondadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                fragment.binding!!.spinnerRelationWithReferenceTwo.adapter = secondadapter
                            }
                        }

                    }
                }
            }

            1 -> {
                (event.take() as ApiResult?)?.let {
                    when (it) {
                        is LoadingState -> {
                            fragment.loadingDialog.showDialog()
                        }

                        is ErrorResponse -> {
                            fragment.loadingDialog.hideDialog()
                            // Turning the button back on after an error lets the user try
                            // verification again.
                            fragment.binding!!.btnVerifyEmail.isEnabled = true
                            fragment.showMessage(it.responseMessage)
                        }

                        is SuccessResponse -> {
                            fragment.loadingDialog.hideDialog()
                            // Only an explicit true counts as verified; false or null takes the
                            // else branch, shows the invalid-email message and leaves the button
                            // enabled.
                            if ((it.data as EmailValidationResponse).isVerified == true) {
                                fragment.isEmailVerified = true
                                // The field is made non-editable and the button is disabled and
                                // relabelled, so a verified address cannot be changed or verified
                                // again.
                                fragment.binding!!.etEmail.isEnabled = false
                                fragment.binding!!.etEmail.isFocusable = false
                                fragment.binding!!.etEmail.isCursorVisible = false
                                fragment.binding!!.btnVerifyEmail.isEnabled = false
                                fragment.binding!!.btnVerifyEmail.text = fragment.resources.getString(com.teldatec.R.string.verifed)
                            } else {
                                val errorMessage = fragment.resources.getString(com.teldatec.R.string.invalid_email)
                                fragment.showMessage(errorMessage)
                                fragment.binding!!.btnVerifyEmail.isEnabled = true
                            }
                        }

                    }
                }
            }

            2 -> {
                (event.take() as ApiResult?)?.let {
                    if (it is SuccessResponse) {
                        // A success stores the module timeout for later calls, and any null link
                        // in the chain gives 3000L; for example, a response with no module sets
                        // timeoutMillis to 3000.
                        fragment.timeoutMillis = (it.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                    }
                    // Every result, including loading and error, goes to the router along with the
                    // current timeoutMillis and a StateHolder built from 15 and this fragment's
                    // view model.
                    CustomerStateRouter.handleFragmentResource(it, fragment.authToken, fragment.loadingDialog, fragment, StateHolder(15, fragment.personalDetailsViewModel, fragment), fragment.timeoutMillis)
                }
            }

            3 -> {
                (event.take() as ApiResult?)?.let {
                    // Unlike the other customer-state branches, this one never updates
                    // timeoutMillis, so it routes with the value left by an earlier result or the
                    // initial value.
                    CustomerStateRouter.handleFragmentResource(it, fragment.authToken, fragment.loadingDialog, fragment, StateHolder(15, fragment.personalDetailsViewModel, fragment), fragment.timeoutMillis)
                }
            }

            else -> {
                (event.take() as ApiResult?)?.let {
                    // Every type above 3 gets the same handling as type 2.
                    if (it is SuccessResponse) {
                        fragment.timeoutMillis = (it.data as CustomerStateResponse).response?.data?.module?.timeout ?: 3000L
                    }
                    CustomerStateRouter.handleFragmentResource(it, fragment.authToken, fragment.loadingDialog, fragment, StateHolder(15, fragment.personalDetailsViewModel, fragment), fragment.timeoutMillis)
                }
            }
        }


    }
}
