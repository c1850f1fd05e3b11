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
import java.util.Locale

@AndroidEntryPoint
class PersonalDetailsFragment : Hilt_PersonalDetailsFragment() {
    private var binding: PersonalDetailsBinding? = null
    private var authToken: String? = null
    private var isEmailVerified = false
    private var pendingOptions: List<String>? = null
    private var dropdownOptions: List<String>? = null
    private var dropdownOptionsTwo: List<String>? = null
    private val personalDetailsViewModel: PersonalDetailsViewModel by viewModels()
    /**
     * The `*` quantifier lets the empty string match. Deletions reach the filters with an empty
     * source, so they are never blocked.
     */
    private val nameRegex = Regex("[a-zA-Z' -]*")
    private val digitsRegex = Regex("[0-9]*")
    private var timeoutMillis = 3000L
    private lateinit var loadingDialog: TaggedWrapper
    private fun showMessage(message: String) {
        // binding!! throws if this is called after onDestroyView has cleared the binding.
        val snackBar = Snackbar.make(binding!!.root, message, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_personal_details, container, false)

        // Every view the layout must contain; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val btnSubmitApplication = findRequired<Button>(R.id.btnSubmitApplication)
        val btnVerifyEmail = findRequired<Button>(R.id.btnVerifyEmail)
        // These views are looked up only to assert that they exist; the binding keeps none of
        // them.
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

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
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
        // The token is read once per fragment creation. It stays null if there is no activity, and
        // it is passed to every request below, including a null value.
        authToken = getActivity()?.let { SecurePreferences(it) }?.getSecureString("xcc-auth")
        getActivity()?.let {
            SecurePreferences(it).getSecureString("google_advertising_id")
        }
        // requireActivity is valid here because onCreate runs after attach. This must be assigned
        // before any observer or onDestroyView touches the lateinit field.
        loadingDialog = TaggedWrapper(requireActivity())

    }

    /**
     * Recomputed on every access. It yields null when the fragment is detached or hosted by
     * anything other than LoanStepsActivity, and every `?.let` on it is then skipped silently.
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

        // The step number 4 is shown immediately, until the server response updates it.
        screeningActivity.let {
            it?.updateProgress(4)
        }
        screeningActivity?.let {
            it.updateTitle(resources.getString(R.string.personal_details))
        }
        screeningActivity?.let {
            it.updateSubTitle("", false)
        }
        activity?.let {
            val sharedPreferencesUtils = SecurePreferences(it)
            // Stored declaration texts replace the layout's checkbox labels only when present.
            // Otherwise the layout text stays.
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

        // An InputFilter returning "" drops the whole inserted chunk, while null keeps it. A paste
        // with one disallowed character is therefore rejected entirely, not trimmed.
        binding!!.etReferenceName.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                if (!name(source)) {
                    ""
                } else {
                    null
                }
            }
        )
        // Filters run in array order: non-digits are dropped first, then LengthFilter caps the
        // field at 10 characters. With the length check on submit, this means exactly 10 digits.
        binding!!.etReferenceMobile.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                if (!number(source)) {
                    ""
                } else {
                    null
                }
            },
            InputFilter.LengthFilter(10)
        )

        // Observers use viewLifecycleOwner so they stop at onDestroyView, where binding is set to
        // null. Each non-LOADING state calls loadingDialog.hideDialog().
        personalDetailsViewModel.initiateDummyDataResponse.observe(
            viewLifecycleOwner,
            Observer { resources ->
                when (resources.state) {
                    Resource.ApiResponseState.LOADING -> {
                    }

                    Resource.ApiResponseState.SUCCESS -> {
                        screeningActivity?.let {
                            loadingDialog.hideDialog()
                            it.updateProgress(resources.data?.current_screening_state)
                            resources.data?.let {
                                // A token with no roles leads to the status screen. Every other
                                // case, including a missing or empty token, leads to the selfie
                                // screen.
                                if (it.roles.isEmpty() && !authToken.isNullOrEmpty()) {
                                    screeningActivity?.let {
                                        it.replaceFragment(ScreeningStatusFragment.newInstance())
                                    }
                                } else if (authToken.isNullOrEmpty()) {
                                    screeningActivity?.let {
                                        it.replaceFragment(SelfieFragment.newInstance())
                                    }
                                } else {
                                    screeningActivity?.let {
                                        it.replaceFragment(SelfieFragment.newInstance())
                                    }
                                }

                            }

                        }
                    }

                    Resource.ApiResponseState.ERROR -> {
                        loadingDialog.hideDialog()
                    }

                    Resource.ApiResponseState.EMPTY -> {
                        loadingDialog.hideDialog()
                    }
                }
            }
        )
        personalDetailsViewModel.emailStatusResponse.observe(
            viewLifecycleOwner,
            Observer { resources ->
                when (resources.state) {
                    Resource.ApiResponseState.LOADING -> {
                    }

                    Resource.ApiResponseState.SUCCESS -> {
                        screeningActivity?.let {
                            loadingDialog.hideDialog()
                        }
                        // The button label also acts as a state flag. The click handler only sends
                        // a verification request while the text equals exactly "Verify Email", so
                        // the two literals must stay identical.
                        binding?.btnVerifyEmail?.text = "Verify Email"

                    }

                    Resource.ApiResponseState.ERROR -> {
                        loadingDialog.hideDialog()
                    }

                    Resource.ApiResponseState.EMPTY -> {
                        loadingDialog.hideDialog()
                    }
                }
            }
        )
        personalDetailsViewModel.personalInfoResponse.observe(
            viewLifecycleOwner,
            Observer { resources ->
                when (resources.state) {
                    Resource.ApiResponseState.LOADING -> {
                    }

                    Resource.ApiResponseState.SUCCESS -> {
                        loadingDialog.hideDialog()
                        resources.data?.let {
                            showMessage("Personal Details Successfully Added")
                            screeningActivity?.let {
                                it.replaceFragment(SelfieFragment.newInstance())
                            }
                        }

                    }

                    Resource.ApiResponseState.ERROR -> {
                        loadingDialog.hideDialog()
                        getString(R.string.some_techical_error)
                    }

                    Resource.ApiResponseState.EMPTY -> {
                        loadingDialog.hideDialog()
                    }
                }
            }
        )
        personalDetailsViewModel.getStateResponse.observe(
            viewLifecycleOwner,
            Observer { resources ->
                when (resources.state) {
                    Resource.ApiResponseState.LOADING -> {
                    }

                    Resource.ApiResponseState.SUCCESS -> {
                        loadingDialog.hideDialog()

                    }

                    Resource.ApiResponseState.ERROR -> {
                        loadingDialog.hideDialog()
                        getString(R.string.some_techical_error)
                    }

                    Resource.ApiResponseState.EMPTY -> {
                        loadingDialog.hideDialog()
                    }
                }
            }
        )
        personalDetailsViewModel.updateErrorMessageResponse.observe(
            viewLifecycleOwner,
            Observer { resources ->
                when (resources.state) {
                    Resource.ApiResponseState.LOADING -> {
                    }

                    Resource.ApiResponseState.SUCCESS -> {
                        loadingDialog.hideDialog()
                        // Navigation waits for the dialog's callback rather than happening right
                        // after success.
                        SuccessDialog.success(requireActivity(), "") {
                            screeningActivity?.let {
                                it.replaceFragment(SelfieFragment.newInstance())
                            }
                        }

                    }

                    Resource.ApiResponseState.ERROR -> {
                        loadingDialog.hideDialog()
                        getString(R.string.some_techical_error)
                    }

                    Resource.ApiResponseState.EMPTY -> {
                        loadingDialog.hideDialog()
                    }
                }
            }
        )
        // This runs on every view creation, so returning to this fragment repeats the request.
        personalDetailsViewModel.getDummyData(authToken)
        // Checks run top to bottom and stop at the first failure, so their order decides which
        // single message is shown. Position 0 counts as unselected for loan purpose, relation and
        // income type. Marital status and income range are only checked for null.
        binding!!.btnSubmitApplication.setOnClickListener(View.OnClickListener {
            val parent: ViewGroup = binding?.root!!
            if (binding?.etReferenceName?.text.isNullOrEmpty()) {
                showSnackbar(parent, "Please enter your reference name.")

            } else if (!binding?.etReferenceName?.text.isNullOrEmpty() &&
                binding?.etReferenceName?.text.toString().length < 3
            ) {
                showSnackbar(parent, "Reference Name must be 3 to 30 characters.")
            } else if (binding?.spinnerLoanPurpose?.selectedItemPosition == 0) {
                showSnackbar(parent, "Please select loan option.")
            } else if (binding?.spinnerLoanPurpose?.selectedItem == null) {
                showSnackbar(parent, "Please select loan option.")
            } else if (binding?.etReferenceMobile?.text.isNullOrEmpty()) {
                showSnackbar(parent, "Please enter your reference number.")
            } else if (!binding?.etReferenceMobile?.text.isNullOrEmpty() &&
                binding?.etReferenceMobile?.text.toString().length < 10
            ) {
                showSnackbar(parent, "Reference number must be a 10 digit.")
            } else if (binding?.spinnerRelationWithReference?.selectedItem == null) {
                showSnackbar(parent, "Please select relation with reference.")
            } else if (binding?.spinnerRelationWithReference?.selectedItemPosition == 0) {
                showSnackbar(parent, "Please select relation with reference.")
            } else if (binding?.spinnerMaritalStatus?.selectedItem == null) {
                showSnackbar(parent, "Please select marital status.")
            } else if (binding?.spinnerIncomeType?.selectedItem == null) {
                showSnackbar(parent, "Please select income type.")
            } else if (binding?.spinnerIncomeType?.selectedItemPosition == 0) {
                showSnackbar(parent, "Please select income type.")
            } else if (binding?.spinnerIncomeRange?.selectedItem == null) {
                showSnackbar(parent, "Please select income range.")
            } else if (!binding?.checkboxConfirm?.isChecked!! ||
                !binding?.checkboxSecondConfirm?.isChecked!!
            ) {
                showSnackbar(parent, "Please accept both declarations.")
            } else {
                var ver = ""
                // Only API 29 and above is mapped. Older devices send an empty version string.
                // Unlisted levels fall back to Build.VERSION.RELEASE; for example, API 29 sends
                // its release string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val verAndroid = Build.VERSION.SDK_INT
                    when (verAndroid) {
                        31 -> {
                            ver = "Android 12";
                        }

                        32 -> {
                            ver = "Android 12L";
                        }

                        33 -> {
                            ver = "Android 13";
                        }

                        34 -> {
                            ver = "Android 14";
                        }

                        35 -> {
                            ver = "Android 15";
                        }

                        26 -> {
                            ver = "Android 8";
                        }

                        27 -> {
                            ver = "Android 8!";
                        }

                        30 -> {
                            ver = "Android 11";
                        }

                        else ->
                            ver = Build.VERSION.RELEASE;
                    }
                }
                val refName = binding?.etReferenceName?.text.toString()
                val refMobile = binding?.etReferenceMobile?.text.toString()
                val relationWithRef = if (binding?.spinnerRelationWithReference?.selectedItem
                        ?.let { getSelectedItem(it) } == "Select"
                ) "" else {
                    binding?.spinnerRelationWithReference?.selectedItem
                        ?.let { getSelectedItem(it) }
                }
                val userSex = binding?.spinnerMaritalStatus?.selectedItem
                    ?.let { getSelectedItem(it) }
                val userEmail = binding?.etEmail?.text.toString()
                val incomeType = binding?.spinnerIncomeType?.selectedItem
                    ?.let { getSelectedItem(it) }
                val incomeRange = binding?.spinnerIncomeRange?.selectedItem
                    ?.let { getSelectedItem(it) }
                val isTermsAccepted = 1
                val preferredCommunicationMode: String = "email"
                // The language code is upper-cased, e.g. "en" becomes "EN".
                val preferredCommunicationLanguage =
                    Locale.getDefault().language.uppercase()
                val referenceName = binding?.etReferenceName?.text.toString()
                val referenceMobile = binding?.etReferenceMobile?.text.toString()
                val relationWithReference = if (binding?.spinnerRelationWithReference?.selectedItem
                        ?.let { getSelectedItem(it) } == "Select"
                ) "" else {
                    binding?.spinnerRelationWithReference?.selectedItem
                        ?.let { getSelectedItem(it) }
                }
                val secondRelationWithReference =
                    if (binding?.spinnerRelationWithReferenceTwo?.selectedItem
                            ?.let { getSelectedItem(it) } == "Select"
                    ) "" else {
                        binding?.spinnerRelationWithReferenceTwo?.selectedItem
                            ?.let { getSelectedItem(it) }
                    }
                val androidVersion = ver
                val appSignature = context?.let { it1 -> getAppSignature(it1) }
                val deviceOs = deviceOS()
                val applicationid = "com.teldatec"
                // Latitude and longitude are always sent as 0.0.
                val latitude = 0.0
                val longitude = 0.0
                val loanPurposeList = listOf(
                    "Select", "Emergency / medical",
                    "Education",
                    "Fuel",
                    "EMI",
                    "Rent",
                    "Grocery",
                    "Bills",
                    "Recharges",
                    "Festival / wedding / party / trip",
                    "Renovations",
                    "Travelling",
                    "Gadgets",
                    "Others"
                )
                if (binding?.spinnerLoanPurpose?.selectedItemPosition == 15) {
                    getString(R.string.personal_details)
                    binding?.spinnerLoanPurpose?.selectedItem.toString()

                    val inflater = layoutInflater
                    val popupView =
                        inflater.inflate(R.layout.education_select_pop_up, null) as ViewGroup
                    val spinner: Spinner = popupView.findViewById(R.id.spinnerEduSelect)

                    val adapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_spinner_item,
                        loanPurposeList
                    )
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinner.adapter = adapter
                } else {
                    // Arguments are positional and must match the ViewModel's parameter order.
                    // Name, mobile and relation are each passed twice, in separate slots.
                    personalDetailsViewModel.addPersonaDetails(
                        referenceName,
                        referenceMobile,
                        relationWithReference,
                        userSex,
                        userEmail,
                        incomeType,
                        incomeRange,
                        isTermsAccepted,
                        preferredCommunicationMode,
                        preferredCommunicationLanguage,
                        refName,
                        refMobile,
                        relationWithRef,
                        authToken,
                        appSignature,
                        latitude,
                        longitude,
                        androidVersion,
                        secondRelationWithReference,
                        applicationid,
                        deviceOs
                    )
                }
            }
        })

        binding!!.btnVerifyEmail.setOnClickListener(View.OnClickListener {
            // Requests are sent only while the label reads "Verify Email". Any other label turns
            // taps into no-ops. The email text is sent as typed and may be empty.
            if (binding?.btnVerifyEmail?.text.toString() == "Verify Email") {
                personalDetailsViewModel.emailVerify(
                    binding?.etEmail?.text.toString(),
                    "https://app.example/account/sign-up",
                    authToken
                )
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog.hideDialog()
        // No views are held after the view is destroyed. Code that may run later must use
        // binding?.
        binding = null
    }

    fun getSelectedItem(selectedItem: Any): String {
        return selectedItem.toString()
    }

    private fun showSnackbar(parent: ViewGroup, stringMessage: String?) {
        Snackbar.make(parent, stringMessage.toString(), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Both checks require the whole sequence to match, not just a part of it.
     */
    fun name(text: CharSequence): Boolean = nameRegex.matches(text)
    fun number(text: CharSequence): Boolean = digitsRegex.matches(text)

    companion object {
        @JvmStatic
        fun newInstance(
        ) = PersonalDetailsFragment()
    }
}
