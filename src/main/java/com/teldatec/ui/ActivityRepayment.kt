/*
 * Shows the repayment dashboard and reloads repayment details whenever the screen resumes.
 * onCreate inflates and checks the layout and stores ten of its views in the fields a to j of a zf
 * instance. It also registers a back-press handler, five LiveData observers, two click listeners
 * and an activity-result launcher. It reads the auth token once, and onResume later passes that
 * token to getLoanRepaymentDetails. onDestroy clears the model and launcher, handles the loading
 * dialog only if it is showing, and posts a delayed task on the root view.
 */
package com.teldatec.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.enableEdgeToEdge
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.RepaymentClickListener
import app.ui.callbacks.RepaymentResultHandler
import com.appsflyer.internal.n_2
import com.google.android.gms.internal.measurement.zf
import com.google.android.material.button.MaterialButton
import com.teldatec.R
import com.teldatec.models.LoanRepaymentModel
import com.teldatec.viewmodel.RepaymentDashboardViewModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import io.sentry.internal.debugmeta.TaggedWrapper
import app.ui.callbacks.ObserverFunctionAdapter
import app.events.DispatchTask
import app.ui.callbacks.InsetsPaddingListener
import storage.SecurePreferences

@AndroidEntryPoint
class ActivityRepayment : Hilt_ActivityRepayment() {
    /**
     * Set in onCreate: a holds the root layout, b the pay button, c the profile icon, d through j
     * the text views. Other code reads these fields back with casts to the concrete view types.
     */
    lateinit var binding: zf
    lateinit var loadingDialog: TaggedWrapper
    var authToken: String? = null
    /**
     * Nothing in this class assigns it; onDestroy resets it to null.
     */
    var repaymentModel: LoanRepaymentModel? = null

    val viewModel: RepaymentDashboardViewModel by viewModels()

    /**
     * Registered in onCreate, before the activity is started, as registerForActivityResult
     * requires. Reset to null in onDestroy.
     */
    var paymentLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * 3000 ms, i.e. 3 seconds; not read within this class.
     */
    var pollIntervalMs = 3000L

    /**
     * Opens ActivityProfile on top of this screen. The View parameter gives the method the shape
     * of a click callback and is not read.
     */
    fun onClickProfile(view: View) {
        startActivity(Intent(this, ActivityProfile::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val window = window
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val dispatcher = window.decorView
            WindowInsetsControllerCompat(window, dispatcher).isAppearanceLightStatusBars = false
        } else if (android.os.Build.VERSION.SDK_INT >= 30) {
            val dispatcher = window.decorView
            WindowInsetsControllerCompat(window, dispatcher).isAppearanceLightStatusBars = false
        } else {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        }
        // Inflated detached, then set as the content view once every required child has been
        // checked.
        val view = layoutInflater.inflate(R.layout.activity_repayment_dashboard, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val btnMakePayment = requireChild(R.id.btnMakePayment) as MaterialButton
        // cardUpcomingPayment, scrollView, topBackground and tvWelcome are only checked for
        // presence and type; no references are kept.
        requireChild(R.id.cardUpcomingPayment) as CardView
        val ivProfile = requireChild(R.id.ivProfile) as ImageView
        val layout = view as ConstraintLayout
        requireChild(R.id.scrollView) as ScrollView
        requireChild(R.id.topBackground)
        val tvDaysRemaining = requireChild(R.id.tvDaysRemaining) as TextView
        val tvPaymentSchedule = requireChild(R.id.tvPaymentSchedule) as TextView
        val tvUserName = requireChild(R.id.tvUserName) as TextView
        requireChild(R.id.tvWelcome) as TextView
        val txtDueDate = requireChild(R.id.txtDueDate) as TextView
        val txtOverdueText = requireChild(R.id.txtOverdueText) as TextView
        val txtRepaymentAmount = requireChild(R.id.txtRepaymentAmount) as TextView
        val txtTotalOutstanding = requireChild(R.id.txtTotalOutstanding) as TextView
        val repaymentBinding = zf()
        repaymentBinding.a = layout
        repaymentBinding.b = btnMakePayment
        repaymentBinding.c = ivProfile
        repaymentBinding.d = tvDaysRemaining
        repaymentBinding.e = tvPaymentSchedule
        repaymentBinding.f = tvUserName
        repaymentBinding.g = txtDueDate
        repaymentBinding.h = txtOverdueText
        repaymentBinding.i = txtRepaymentAmount
        repaymentBinding.j = txtTotalOutstanding
        binding =
            repaymentBinding
        // layout is the same object stored in repaymentBinding.a.
        setContentView(layout)
        // An enabled callback registered with this activity as owner takes over the system back
        // action from the default finish. It is removed automatically when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            true,
            RepaymentResultHandler(this, 2)
        )


        val main = findViewById<View>(R.id.main)
        val insetsListener = InsetsPaddingListener(21)
        ViewCompat.setOnApplyWindowInsetsListener(main, insetsListener)

        // Read once here. onResume uses it on every resume, and onResume always runs after
        // onCreate.
        authToken = SecurePreferences(this).getString("xcc-auth")

        SecurePreferences(this).getString("google_advertising_id")
        // Any exception while reading falls back to "".
        val customerJourneyType = try {
            SecurePreferences(this).getString("customerJourneyType")
        } catch (e: Exception) {
            ""
        }
        // Only the exact value "REPEAT_CUSTOMER_JOURNEY" shows the profile icon. Any other value,
        // including "" from the fallback, sets GONE, so the icon takes no layout space.
        if (customerJourneyType == "REPEAT_CUSTOMER_JOURNEY") {
            (binding.c as ImageView).visibility = View.VISIBLE
        } else {
            (binding.c as ImageView).visibility = View.GONE
        }


        // Must exist before onResume, which calls t() on it.
        loadingDialog = TaggedWrapper(this)

        // All five observers are bound to this activity's lifecycle. Their RepaymentResultHandler
        // integers (3, 4, 5, 0, 1), together with 2 for the back callback, use 0 through 5 once
        // each.
        viewModel.getCustomerRepaymentResponse.observe(
            this,
            ObserverFunctionAdapter(16, RepaymentResultHandler(this, 3))
        )



        viewModel.getPayInResponse.observe(
            this,
            ObserverFunctionAdapter(16, RepaymentResultHandler(this, 4))
        )

        viewModel.updateCustomerWorkFlowResponse.observe(
            this,
            ObserverFunctionAdapter(16, RepaymentResultHandler(this, 5))
        )
        viewModel.getStateResponse.observe(
            this,
            ObserverFunctionAdapter(16, RepaymentResultHandler(this, 0))
        )

        viewModel.updateErrorMessageResponse.observe(
            this,
            ObserverFunctionAdapter(16, RepaymentResultHandler(this, 1))
        )

        (binding.e as TextView).setOnClickListener(RepaymentClickListener(this, 0))
        (binding.b as MaterialButton).setOnClickListener(RepaymentClickListener(this, 1))

        // Results returned by an activity started through this launcher are delivered to
        // DispatchTask(9, this).
        paymentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DispatchTask(9, this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        repaymentModel = null

        paymentLauncher = null
        // Reading value on the Lazy creates the Dialog if it was never created, so this check can
        // instantiate one during destruction.
        val dialog = (loadingDialog.secondary as Lazy<*>).value as Dialog?
        if (dialog != null && dialog.isShowing) {
            // Only a dialog that is currently showing gets n() and its dismiss listener cleared; a
            // hidden dialog is left unchanged.
            loadingDialog.n()
            ((loadingDialog.secondary as Lazy<*>).value as Dialog?)?.setOnDismissListener(null)
        }
        (binding.a as ConstraintLayout).postDelayed(n_2(6), 100)
    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground. The
     * repayment details are therefore requested again on every return, for example after a flow
     * started through paymentLauncher.
     */
    override fun onResume() {
        super.onResume()
        loadingDialog.t()
        viewModel.getLoanRepaymentDetails(authToken)
    }
}
