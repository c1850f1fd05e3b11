/*
 * Builds the profile screen and starts loading the customer's profile. onCreate inflates the
 * layout and checks that every expected view exists. It wraps the views in ActivityProfileBinding
 * and reads the stored auth token. It then registers two LiveData observers and ten click
 * listeners before asking the view model for the profile. The handlers and listeners each receive
 * this activity, so they share its fields, such as binding, authToken and loadingDialog.
 */
package com.teldatec.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ActivityProfileBinding
import bindings.ProfileMenuItemBinding
import app.ui.callbacks.ProfileClickListener
import app.ui.callbacks.ProfileHandler
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import com.teldatec.viewmodel.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.internal.debugmeta.TaggedWrapper
import app.ui.callbacks.ObserverFunctionAdapter
import app.ui.callbacks.InsetsPaddingListener
import storage.SecurePreferences

@AndroidEntryPoint
class ActivityProfile : Hilt_ActivityProfile() {
    /**
     * Assigned in onCreate before setContentView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityProfileBinding
    /**
     * Stays null until onCreate reads it from SecurePreferences under "xcc-auth". It is then
     * passed unchanged to getCustomerProfile.
     */
    var authToken: String? = null
    private var appVersion: String? = null
    /**
     * Created in onCreate after the content view is set.
     */
    lateinit var loadingDialog: TaggedWrapper
    @JvmField var customerId: String? = null
    @JvmField var customerPhone: String? = null
    @JvmField var customerEmail: String? = null
    @JvmField var customerFirstName: String? = null
    @JvmField var customerLastName: String? = null
    @JvmField var customerDob: String? = null
    @JvmField var customerAddress: String? = null
    @JvmField var customerPan: String? = null

    /**
     * viewModels() creates the view model lazily on first access, scoped to this activity, so it
     * survives configuration changes.
     */
    val viewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge lets content draw behind the system bars, which is why an insets listener
        // is attached to main further down.
        enableEdgeToEdge()
        val window = window
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val dispatcher = window.decorView
            // Setting isAppearanceLightStatusBars to false requests light status bar icons.
            WindowInsetsControllerCompat(window, dispatcher).isAppearanceLightStatusBars = false
        } else if (android.os.Build.VERSION.SDK_INT >= 30) {
            val dispatcher = window.decorView
            WindowInsetsControllerCompat(window, dispatcher).isAppearanceLightStatusBars = false
        } else {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        }
        // Inflated with no parent and not attached, so the view becomes the activity's content
        // only at setContentView.
        val view = layoutInflater.inflate(R.layout.activity_profile_screen, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireChild(parent: View, id: Int): View =
            ViewBindings.findChildViewById<View>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // Fails with NullPointerException if the card lacks menuIcon or menuTitle. Fails with
        // ClassCastException if either view, or the card itself, has a different type.
        fun requireMenuCard(id: Int): MaterialCardView {
            val card = requireChild(view, id)
            requireChild(card, R.id.menuIcon) as ImageView
            requireChild(card, R.id.menuTitle) as TextView
            return card as MaterialCardView
        }

        val about = ProfileMenuItemBinding(requireMenuCard(R.id.about))
        val appVersionView = requireChild(view, R.id.appVersion) as TextView
        val bankAccounts = ProfileMenuItemBinding(requireMenuCard(R.id.bankAccounts))
        val btnBack = requireChild(view, R.id.btnBack) as ImageView
        val communicationPref = ProfileMenuItemBinding(requireMenuCard(R.id.communicationPref))
        val deleteAccount = requireChild(view, R.id.deleteAccount) as TextView
        val grievancePolicy = ProfileMenuItemBinding(requireMenuCard(R.id.grievancePolicy))
        val help = ProfileMenuItemBinding(requireMenuCard(R.id.help))
        val legal = ProfileMenuItemBinding(requireMenuCard(R.id.legal))
        val lendingPartners = ProfileMenuItemBinding(requireMenuCard(R.id.lendingPartners))
        val loanHistory = ProfileMenuItemBinding(requireMenuCard(R.id.loanHistory))
        // The layout root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        // scrollView and tvTitle are only checked for presence and type; no reference to them is
        // kept.
        requireChild(view, R.id.scrollView) as ScrollView
        requireChild(view, R.id.tvTitle) as TextView
        val userEmail = requireChild(view, R.id.userEmail) as TextView
        val userInitials = requireChild(view, R.id.userInitials) as TextView
        val userName = requireChild(view, R.id.userName) as TextView
        val userPhone = requireChild(view, R.id.userPhone) as TextView
        // Arguments are positional, so their order must match the ActivityProfileBinding
        // constructor.
        binding =
            ActivityProfileBinding(
                layout, about, appVersionView, bankAccounts, btnBack,
                communicationPref, deleteAccount, grievancePolicy, help, legal,
                lendingPartners, loanHistory, userEmail, userInitials, userName, userPhone
            )
        // Read from this app's own package info and shown later in the appVersion view.
        appVersion = packageManager.getPackageInfo(packageName, 0).versionName


        // Must run before findViewById below, because findViewById searches only the view set
        // here.
        setContentView(binding.root)

        val main = findViewById<View>(R.id.main)
        // Registered on main so it receives the window insets while the activity draws
        // edge-to-edge.
        val insetsListener = InsetsPaddingListener(20)
        ViewCompat.setOnApplyWindowInsetsListener(main, insetsListener)

        // Read before the observers and the fetch, because getCustomerProfile at the end of
        // onCreate uses it.
        authToken = SecurePreferences(this).getString("xcc-auth")
        loadingDialog = TaggedWrapper(this)

        // Both observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed. They differ only in the second ProfileHandler argument: 0 for the
        // URLs response, 1 for the profile response.
        viewModel.getInAppURLsResponse.observe(
            this,
            ObserverFunctionAdapter(15, ProfileHandler(this, 0))
        )
        viewModel.getCustomerProfileResponse.observe(
            this,
            ObserverFunctionAdapter(15, ProfileHandler(this, 1))
        )


        // Each of the ten click targets gets a ProfileClickListener with a different integer, and
        // together they use 0 through 9 once each.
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

    companion object {
        const val PAGE_SIZE_UNUSED: Int = 0
    }
}
