/*
 * Builds the personal-details step of a loan flow. onCreateView inflates the layout, checks that
 * each expected view exists and keeps the ones it uses in a PersonalDetailsBinding. onCreate reads
 * the stored auth token and creates the loading wrapper. onViewCreated updates the host's step
 * header, fills the checkbox labels from secure storage, adds input filters, observes five
 * view-model streams, requests the first data and wires both buttons. binding is set only between
 * onCreateView and onDestroyView, and every binding!! relies on that order.
 */
package app.aadhaar

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar
import com.teldatec.R
import com.teldatec.ui.LoanStepsActivity
import com.teldatec.viewmodel.PersonalDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import storage.SecurePreferences
import ub.PersonalDetailsBinding
import com.teldatec.models.EmploymentTypeItem
import com.teldatec.models.MaritalStatusItem
import com.teldatec.models.MonthlyIncomeRangeItem
import java.util.Locale

@AndroidEntryPoint
class PersonalDetailsFragment : Hilt_PersonalDetailsFragment() {
    /**
     * Each binding!! in this class, including the one in showMessage, throws if it runs before
     * onCreateView or after onDestroyView.
     */
    var binding: PersonalDetailsBinding? = null
    /**
     * Read once in onCreate from the "xcc-auth" secure entry. It stays null when there is no
     * activity or no stored value, and getDummyData receives it unchanged.
     */
    var authToken: String? = null
    var isEmailVerified = false
    var pendingOptions: List<MonthlyIncomeRangeItem> = emptyList()
    var dropdownOptions: List<MaritalStatusItem> = emptyList()
    var dropdownOptionsTwo: List<EmploymentTypeItem> = emptyList()
    val personalDetailsViewModel: PersonalDetailsViewModel by viewModels()
    /**
     * Used with matches, so the whole text must be ASCII letters, apostrophes, spaces or hyphens:
     * "O'Neil-Ray" passes and "Ravi2" fails.
     */
    val nameRegex = Regex("[a-zA-Z' -]*")
    /**
     * Whole-text digits check: "98765" passes and "+91 98" fails.
     */
    val digitsRegex = Regex("[0-9]*")
    var timeoutMillis = 3000L
    /**
     * lateinit because it needs an activity, so it is assigned in onCreate, which runs before
     * onDestroyView uses it.
     */
    lateinit var loadingDialog: TaggedWrapper
    fun showMessage(message: String) {
        val snackBar = Snackbar.make(binding!!.root, message, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_personal_details, container, false)

        // Every view the layout must contain; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Views whose result is discarded are still looked up, so a layout without them fails here
        // with the resource name.
        val btnSubmitApplication = findRequired<Button>(R.id.btnSubmitApplication)
        val btnVerifyEmail = findRequired<Button>(R.id.btnVerifyEmail)
        findRequired<CardView>(R.id.cardView)
        val checkboxConfirm = findRequired<CheckBox>(R.id.checkboxConfirm)
        val checkboxSecondConfirm = findRequired<CheckBox>(R.id.checkboxSecondConfirm)
        val etEmail = findRequired<EditText>(R.id.etEmail)
        val etReferenceMobile = findRequired<EditText>(R.id.etReferenceMobile)
        findRequired<EditText>(R.id.etReferenceMobileTwo)
        val etReferenceName = findRequired<EditText>(R.id.etReferenceName)
        findRequired<EditText>(R.id.etReferenceNameTwo)
        findRequired<ConstraintLayout>(R.id.layEmail)
        val spinnerIncomeRange = findRequired<Spinner>(R.id.spinnerIncomeRange)
        val spinnerIncomeType = findRequired<Spinner>(R.id.spinnerIncomeType)
        val spinnerLoanPurpose = findRequired<Spinner>(R.id.spinnerLoanPurpose)
        val spinnerMaritalStatus = findRequired<Spinner>(R.id.spinnerMaritalStatus)
        val spinnerRelationWithReference = findRequired<Spinner>(R.id.spinnerRelationWithReference)
        val spinnerRelationWithReferenceTwo =
            findRequired<Spinner>(R.id.spinnerRelationWithReferenceTwo)
        findRequired<TextView>(R.id.tvEmail)
        findRequired<TextView>(R.id.tvIncomeDetails)
        findRequired<TextView>(R.id.tvIncomeType)
        findRequired<TextView>(R.id.tvLoanPurpose)
        findRequired<TextView>(R.id.tvMaritalStatus)
        findRequired<TextView>(R.id.tvMonthlyIncome)
        findRequired<TextView>(R.id.tvRefDetails)
        findRequired<TextView>(R.id.tvReferenceDetails)
        findRequired<TextView>(R.id.tvReferenceDetailsTwo)
        findRequired<TextView>(R.id.tvReferenceNumber)
        findRequired<TextView>(R.id.tvReferenceNumberTwo)
        findRequired<TextView>(R.id.tvRelationWithReference)
        findRequired<TextView>(R.id.tvRelationWithReferenceTwo)
        findRequired<View>(R.id.underline1)
        findRequired<View>(R.id.underline2)

        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val root = view as ConstraintLayout
        // The constructor is called with positional arguments, so this order of the root and 13
        // views must match its parameters.
        binding = PersonalDetailsBinding(
            root,
            btnSubmitApplication,
            btnVerifyEmail,
            checkboxConfirm,
            checkboxSecondConfirm,
            etEmail,
            etReferenceMobile,
            etReferenceName,
            spinnerIncomeRange,
            spinnerIncomeType,
            spinnerLoanPurpose,
            spinnerMaritalStatus,
            spinnerRelationWithReference,
            spinnerRelationWithReferenceTwo
        )
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ?. chain yields null when the fragment is not attached, and no preferences object is
        // built in that case.
        authToken = getActivity()?.let { SecurePreferences(it) }?.getSecureString("xcc-auth")
        getActivity()?.let {
            SecurePreferences(it).getSecureString("google_advertising_id")
        }
        // requireActivity throws IllegalStateException if the fragment has no activity at this
        // point.
        loadingDialog = TaggedWrapper(requireActivity())

    }

    /**
     * Returns the host only when it is a LoanStepsActivity and null otherwise, so each call below
     * is skipped under any other host.
     */
    private val screeningActivity: LoanStepsActivity?
        get() {
            activity.let {
                if (activity is LoanStepsActivity) {
                    return activity as LoanStepsActivity
                }
            }
            return null
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        screeningActivity.let {
            // Step number 4 is passed to the host's progress display.
            it?.updateProgress(4)
        }
        screeningActivity?.let {
            it.setTitleText(resources.getString(R.string.personal_details))
        }
        screeningActivity?.let {
            it.setBackVisibility("", false)
        }
        // Both labels come from the "PERSONAL_DETAILS" group. A null result leaves the label text
        // from the layout.
        activity?.let {
            val sharedPreferencesUtils = SecurePreferences(it)
            val firstCheckboxText =
                sharedPreferencesUtils.getString("PERSONAL_DETAILS", "LOAN_RECOVERY_PERMISSION")
            if (firstCheckboxText != null) {
                binding!!.checkboxConfirm.text = firstCheckboxText
            }
            val secondCheckboxText = sharedPreferencesUtils.getString(
                "PERSONAL_DETAILS",
                "MINIMUM_ANNUAL_INCOME_DECLARATION"
            )
            if (secondCheckboxText != null) {
                binding!!.checkboxSecondConfirm.text = secondCheckboxText
            }
        }

        binding!!.etReferenceName.filters = arrayOf<InputFilter>(
            LoanFormInputFilter(this, 0)
        )
        // LengthFilter(10) caps the field at 10 characters, so pasting 12 digits keeps only the
        // first 10.
        binding!!.etReferenceMobile.filters = arrayOf(
            LoanFormInputFilter(this, 1),
            InputFilter.LengthFilter(10)
        )

        // Each stream gets its own PersonalDetailsObserver with this fragment and a distinct
        // index. getStateResponse uses 4 and updateErrorMessageResponse uses 3. Because they are
        // bound to viewLifecycleOwner, delivery stops once the view is destroyed.
        personalDetailsViewModel.initiateDummyDataResponse.observe(viewLifecycleOwner, Observer(PersonalDetailsObserver(this, 0)))
        personalDetailsViewModel.emailStatusResponse.observe(viewLifecycleOwner, Observer(PersonalDetailsObserver(this, 1)))
        personalDetailsViewModel.personalInfoResponse.observe(viewLifecycleOwner, Observer(PersonalDetailsObserver(this, 2)))
        personalDetailsViewModel.getStateResponse.observe(viewLifecycleOwner, Observer(PersonalDetailsObserver(this, 4)))
        personalDetailsViewModel.updateErrorMessageResponse.observe(viewLifecycleOwner, Observer(PersonalDetailsObserver(this, 3)))
        // The request is sent even when authToken is null.
        personalDetailsViewModel.getDummyData(authToken)
        // Submit and verify-email share one listener class and are told apart by index 0 and 1.
        binding!!.btnSubmitApplication.setOnClickListener(LoanFormClickListener(this, 0))

        binding!!.btnVerifyEmail.setOnClickListener(LoanFormClickListener(this, 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog.n()
        // Clearing the binding drops the view references once the view is gone.
        binding = null
    }

    /**
     * Returns the item's toString, so a spinner model object yields whatever text its toString
     * produces.
     */
    fun getSelectedItem(selectedItem: Any): String {
        return selectedItem.toString()
    }

    private fun showSnackbar(parent: ViewGroup, stringMessage: String?) {
        // stringMessage.toString() on a null value shows the text "null".
        Snackbar.make(parent, stringMessage.toString(), Snackbar.LENGTH_SHORT).show()
    }

    fun name(text: CharSequence): Boolean = nameRegex.matches(text)
    fun number(text: CharSequence): Boolean = digitsRegex.matches(text)

    companion object {
        // JvmStatic lets Java callers write PersonalDetailsFragment.newInstance(). It takes no
        // arguments and sets no arguments bundle.
        @JvmStatic
        fun newInstance(
        ) = PersonalDetailsFragment()
    }
}
