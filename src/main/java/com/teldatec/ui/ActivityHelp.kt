/*
 * Shows a help screen with two menu cards and a back button. onCreate inflates the layout, checks
 * that each card contains a menuIcon and a menuTitle, and wraps the root, the back button and both
 * cards in a_2. The contact_us_url and faq_url intent extras are copied into public fields. Each
 * card then gets a HelpClickListener built with this activity and either 0 or 1.
 */
package com.teldatec.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.teldatec.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.callbacks.HelpClickListener
import io.sentry.android.sqlite.a_2
import bindings.ProfileMenuItemBinding
import androidx.viewbinding.ViewBindings

class ActivityHelp : SecureBaseActivity() {

    private lateinit var binding: a_2
    @JvmField var faqUrl: String? = null
    @JvmField var contactUsUrl: String? = null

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
        val view = layoutInflater.inflate(R.layout.activity_help, null, false)
        // Takes the parent so that ids inside a card are resolved through that card's resources.
        // Both cards use the ids menuIcon and menuTitle, so a message such as
        // <package>:id/menuTitle does not say which card lacks it.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btnBack) as ImageView?
            ?: missingView(view, R.id.btnBack)
        val contactUsView = ViewBindings.findChildViewById<View>(view, R.id.contactus) as View?
            ?: missingView(view, R.id.contactus)
        ViewBindings.findChildViewById<View>(contactUsView, R.id.menuIcon) as ImageView?
            ?: missingView(contactUsView, R.id.menuIcon)
        ViewBindings.findChildViewById<View>(contactUsView, R.id.menuTitle) as TextView?
            ?: missingView(contactUsView, R.id.menuTitle)
        // The cast throws ClassCastException unless the contactus view is a MaterialCardView. Only
        // the card root is kept; the icon and title lookups just prove those views exist.
        val contactUs = ProfileMenuItemBinding(contactUsView as MaterialCardView)
        val faqView = ViewBindings.findChildViewById<View>(view, R.id.faq) as View? ?: missingView(view, R.id.faq)
        ViewBindings.findChildViewById<View>(faqView, R.id.menuIcon) as ImageView? ?: missingView(faqView, R.id.menuIcon)
        ViewBindings.findChildViewById<View>(faqView, R.id.menuTitle) as TextView? ?: missingView(faqView, R.id.menuTitle)
        val faq = ProfileMenuItemBinding(faqView as MaterialCardView)
        val layout = view as ConstraintLayout
        ViewBindings.findChildViewById<View>(view, R.id.title) as TextView? ?: missingView(view, R.id.title)
        binding = a_2(layout, btnBack, contactUs, faq, 18)
        setContentView(layout)

        // Returns the insets unchanged, so no padding for the system bars is added at R.id.main.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { _, insets -> insets }

        // Both are read after setContentView, and a missing extra is stored as null.
        contactUsUrl = intent.getStringExtra("contact_us_url")
        faqUrl = intent.getStringExtra("faq_url")

        (binding.v as ProfileMenuItemBinding).root.setOnClickListener(HelpClickListener(this, 0))

        (binding.e as ProfileMenuItemBinding).root.setOnClickListener(HelpClickListener(this, 1))

        (binding.i as ImageView).setOnClickListener {
            // Inside the lambda, super binds to the base class's onBackPressed, so the back button
            // uses the inherited behaviour rather than calling finish.
            super.onBackPressed()
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
