package com.teldatec.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.u_2
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ActivityProfileBinding
import bindings.ProfileMenuItemBinding
import bindings.ProfileMenuItemBinding2
import bindings.ProfileMenuItemBinding3
import app.ui.callbacks.ProfileClickListener
import app.ui.callbacks.ProfileHandler
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import com.teldatec.viewmodel.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch.TaggedDelegate
import insets.Api30InsetsController
import insets.Api35InsetsController
import insets.LegacyInsetsController
import insets.ViewInsetsListener
import insets.ViewPropertyStore
import io.sentry.internal.debugmeta.TaggedWrapper
import app.ui.callbacks.ObserverFunctionAdapter
import app.setup.AppSetupListener
import storage.SecurePreferences
import views.ViewLookup

/**
 * Profile screen. It inflates and checks its layout, loads the customer profile with the stored
 * auth token, and routes every menu card through ProfileClickListener.
 */
@AndroidEntryPoint
class ActivityProfile : Hilt_ActivityProfile() {
    private lateinit var binding: ActivityProfileBinding
    private var authToken: String? = null
    private var appVersion: String? = null
    private lateinit var loadingDialog: TaggedWrapper
    private var customerId: String? = null
    private var customerPhone: String? = null
    private var customerEmail: String? = null
    private var customerFirstName: String? = null
    private var customerLastName: String? = null
    private var customerDob: String? = null
    private var customerAddress: String? = null
    private var customerPan: String? = null

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes, and its
     * LiveData keeps the last response.
     */
    private val viewModel: ProfileViewModel by viewModels()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        u_2.a(this)
        val window = window
        // Passing false makes the status bar use light icons on every API level. Only the
        // controller used to apply it changes by SDK version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val dispatcher = TaggedDelegate(window.decorView)
            Api35InsetsController(window, dispatcher).setLightStatusBars(false)
        } else if (android.os.Build.VERSION.SDK_INT >= 30) {
            val dispatcher = TaggedDelegate(window.decorView)
            Api30InsetsController(window, dispatcher).setLightStatusBars(false)
        } else {
            LegacyInsetsController(window, TaggedDelegate(window.decorView)).setLightStatusBars(false)
        }
        // Inflated with no parent. The root must be a ConstraintLayout, because of the cast below.
        val view = layoutInflater.inflate(R.layout.activity_profile_screen, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireChild(parent: View, id: Int): View =
            ViewLookup.findChild(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // A menu card must contain both menuIcon and menuTitle. Checking them here makes a broken
        // card fail at startup, with the resource name, rather than when it is later used.
        fun requireMenuCard(id: Int): MaterialCardView {
            val card = requireChild(view, id)
            requireChild(card, R.id.menuIcon) as ImageView
            requireChild(card, R.id.menuTitle) as TextView
            return card as MaterialCardView
        }

        val about = ProfileMenuItemBinding(requireMenuCard(R.id.about))
        val appVersionView = requireChild(view, R.id.appVersion) as TextView
        val bankAccounts = ProfileMenuItemBinding2(requireMenuCard(R.id.bankAccounts))
        val btnBack = requireChild(view, R.id.btnBack) as ImageView
        val communicationPref = ProfileMenuItemBinding3(requireMenuCard(R.id.communicationPref))
        val deleteAccount = requireChild(view, R.id.deleteAccount) as TextView
        val grievancePolicy = ProfileMenuItemBinding2(requireMenuCard(R.id.grievancePolicy))
        val help = ProfileMenuItemBinding3(requireMenuCard(R.id.help))
        val legal = ProfileMenuItemBinding(requireMenuCard(R.id.legal))
        val lendingPartners = ProfileMenuItemBinding2(requireMenuCard(R.id.lendingPartners))
        val loanHistory = ProfileMenuItemBinding3(requireMenuCard(R.id.loanHistory))
        val layout = view as ConstraintLayout
        requireChild(view, R.id.scrollView) as ScrollView
        requireChild(view, R.id.tvTitle) as TextView
        val userEmail = requireChild(view, R.id.userEmail) as TextView
        val userInitials = requireChild(view, R.id.userInitials) as TextView
        val userName = requireChild(view, R.id.userName) as TextView
        val userPhone = requireChild(view, R.id.userPhone) as TextView
        binding =
            ActivityProfileBinding(
                layout, about, appVersionView, bankAccounts, btnBack,
                communicationPref, deleteAccount, grievancePolicy, help, legal,
                lendingPartners, loanHistory, userEmail, userInitials, userName, userPhone
            )
        // versionName can be null. The version TextView is then set to null, which shows as empty
        // text.
        appVersion = packageManager.getPackageInfo(packageName, 0).versionName


        // Must come before findViewById(R.id.main), which only finds views once the content is
        // attached.
        setContentView(binding.root)

        val main = findViewById<View>(R.id.main)
        val insetsListener = AppSetupListener(20)
        val propertyMap = ViewPropertyStore.views
        ViewInsetsListener.attach(main, insetsListener)

        // Null when no token is stored. It is still passed to getCustomerProfile as it is.
        authToken = SecurePreferences(this).getString("xcc-auth")
        loadingDialog = TaggedWrapper(this)

        // Observers bound to this lifecycle get updates only while started and are removed on
        // destroy. The two ProfileHandler values select which response each one handles.
        viewModel.getInAppURLsResponse.observe(
            this,
            ObserverFunctionAdapter(15, ProfileHandler(this, 0))
        )
        viewModel.getCustomerProfileResponse.observe(
            this,
            ObserverFunctionAdapter(15, ProfileHandler(this, 1))
        )


        // The second argument picks the action. Every control gets its own value from 0 to 9, so
        // reusing a number would give two controls the same action.
        binding.loanHistory.root.setOnClickListener(ProfileClickListener(this, 3))
        binding.bankAccounts.root.setOnClickListener(ProfileClickListener(this, 4))
        binding.communicationPref.root.setOnClickListener(ProfileClickListener(this, 5))
        binding.lendingPartners.root.setOnClickListener(ProfileClickListener(this, 6))
        binding.help.root.setOnClickListener(ProfileClickListener(this, 7))
        binding.grievancePolicy.root.setOnClickListener(ProfileClickListener(this, 8))
        binding.about.root.setOnClickListener(ProfileClickListener(this, 9))
        binding.legal.root.setOnClickListener(ProfileClickListener(this, 0))
        binding.deleteAccount.setOnClickListener(ProfileClickListener(this, 1))
        binding.appVersion.text = appVersion
        binding.btnBack.setOnClickListener(ProfileClickListener(this, 2))

        // Fetch profile data on load
        viewModel.getCustomerProfile(authToken)
    }
}
