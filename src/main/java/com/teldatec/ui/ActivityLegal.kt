/*
 * Shows a legal menu of four cards and a back button. onCreate inflates the layout, verifies that
 * each card includes a menuIcon and a menuTitle, and packs the root, the back button and the four
 * ProfileMenuItemBindings into ActivityAccountDisbursalBinding by position. The privacy_policy_url
 * and tnc_url extras are copied into public fields before any click can arrive. Two cards then get
 * a LegalClickListener built with this activity and 0 or 1, the other two get an empty lambda, and
 * the back button uses the inherited back handling.
 */
package com.teldatec.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ActivityAccountDisbursalBinding
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.callbacks.LegalClickListener
import bindings.ProfileMenuItemBinding
import androidx.viewbinding.ViewBindings

class ActivityLegal : SecureBaseActivity() {

    private lateinit var binding: ActivityAccountDisbursalBinding
    @JvmField var privacyPolicyUrl: String? = null
    @JvmField var tncUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val activityWindow = window
        val decorView = window.decorView
        val decorViewWrapper = decorView
        val sdkInt = Build.VERSION.SDK_INT
        // Turn off the light appearance of the system bars
        WindowInsetsControllerCompat(activityWindow, decorViewWrapper).isAppearanceLightStatusBars = false

        // Bind the layout's required views; a missing one aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_legal, null, false)
        // The parent argument lets nested card ids be resolved against the card. Since all four
        // cards share menuIcon and menuTitle, the message names the id but not the card.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btnBack) as ImageView?
            ?: missingView(view, R.id.btnBack)
        val fairPracticeCodeView = ViewBindings.findChildViewById<View>(view, R.id.fair_practice_code) as View?
            ?: missingView(view, R.id.fair_practice_code)
        ViewBindings.findChildViewById<View>(fairPracticeCodeView, R.id.menuIcon) as ImageView?
            ?: missingView(fairPracticeCodeView, R.id.menuIcon)
        ViewBindings.findChildViewById<View>(fairPracticeCodeView, R.id.menuTitle) as TextView?
            ?: missingView(fairPracticeCodeView, R.id.menuTitle)
        // The cast throws ClassCastException if the included root is not a MaterialCardView. The
        // same holds for the other three cards.
        val fairPracticeCode = ProfileMenuItemBinding(fairPracticeCodeView as MaterialCardView)
        val grievanceView = ViewBindings.findChildViewById<View>(view, R.id.grievance_redressal_policy) as View?
            ?: missingView(view, R.id.grievance_redressal_policy)
        ViewBindings.findChildViewById<View>(grievanceView, R.id.menuIcon) as ImageView?
            ?: missingView(grievanceView, R.id.menuIcon)
        ViewBindings.findChildViewById<View>(grievanceView, R.id.menuTitle) as TextView?
            ?: missingView(grievanceView, R.id.menuTitle)
        val grievanceRedressalPolicy = ProfileMenuItemBinding(grievanceView as MaterialCardView)
        // The cast requires the inflated root to be a ConstraintLayout. The remaining cards are
        // still checked afterwards, and any missing one aborts before setContentView.
        val layout = view as ConstraintLayout
        val privacyPolicyView = ViewBindings.findChildViewById<View>(view, R.id.privacy_policy) as View?
            ?: missingView(view, R.id.privacy_policy)
        ViewBindings.findChildViewById<View>(privacyPolicyView, R.id.menuIcon) as ImageView?
            ?: missingView(privacyPolicyView, R.id.menuIcon)
        ViewBindings.findChildViewById<View>(privacyPolicyView, R.id.menuTitle) as TextView?
            ?: missingView(privacyPolicyView, R.id.menuTitle)
        val privacyPolicy = ProfileMenuItemBinding(privacyPolicyView as MaterialCardView)
        // The id terms_conditiosn has to match the layout's spelling exactly, otherwise the lookup
        // returns null and missingView throws.
        val termsView = ViewBindings.findChildViewById<View>(view, R.id.terms_conditiosn) as View?
            ?: missingView(view, R.id.terms_conditiosn)
        ViewBindings.findChildViewById<View>(termsView, R.id.menuIcon) as ImageView? ?: missingView(termsView, R.id.menuIcon)
        ViewBindings.findChildViewById<View>(termsView, R.id.menuTitle) as TextView? ?: missingView(termsView, R.id.menuTitle)
        val termsConditions = ProfileMenuItemBinding(termsView as MaterialCardView)
        ViewBindings.findChildViewById<View>(view, R.id.title) as TextView? ?: missingView(view, R.id.title)
        // Argument order decides which card each property returns. The listeners below cast
        // thirdItem, fourthItem, secondItem and firstItem to ProfileMenuItemBinding and actionView
        // to ImageView, so reordering these arguments breaks those casts or moves listeners to
        // other cards.
        binding = ActivityAccountDisbursalBinding(
            layout,
            btnBack,
            fairPracticeCode,
            grievanceRedressalPolicy,
            privacyPolicy,
            termsConditions
        )
        setContentView(layout)

        // The insets pass through unchanged and no padding is applied here.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { _, insets -> insets }

        // Each stays null when its extra is absent from the launching intent.
        privacyPolicyUrl = intent.getStringExtra("privacy_policy_url")
        tncUrl = intent.getStringExtra("tnc_url")

        (binding.thirdItem as ProfileMenuItemBinding).root.setOnClickListener(LegalClickListener(this, 0))

        (binding.fourthItem as ProfileMenuItemBinding).root.setOnClickListener(LegalClickListener(this, 1))

        (binding.secondItem as ProfileMenuItemBinding).root.setOnClickListener { }

        (binding.firstItem as ProfileMenuItemBinding).root.setOnClickListener { }

        (binding.actionView as ImageView).setOnClickListener {
            // super refers to the base class's onBackPressed, so this button follows the inherited
            // back behaviour.
            super.onBackPressed()
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
