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
import decor.DecorViewWrapper
import insets.Api30InsetsController
import insets.Api35InsetsController
import insets.LegacyInsetsController
import insets.ViewInsetsListener
import io.sentry.android.sqlite.a_2
import menu.ProfileMenuItemBinding
import menu.ProfileMenuItemBinding3
import views.ViewFinder

class ActivityHelp : SecureBaseActivity() {

    private lateinit var binding: a_2
    private var faqUrl: String? = null
    private var contactUsUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val activityWindow = window
        val decorView = window.decorView
        val decorViewWrapper = DecorViewWrapper(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Turn off the light appearance of the system bars
        (if (sdkInt >= 35) Api35InsetsController(activityWindow, decorViewWrapper)
        else if (sdkInt >= 30) Api30InsetsController(activityWindow, decorViewWrapper)
        else LegacyInsetsController(activityWindow, decorViewWrapper)).setLightAppearance(false)

        // Bind the layout's required views; a missing one aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_help, null, false)
        // This takes the parent because each card repeats the icon and title IDs, so they are
        // looked up inside that card rather than from the root.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
        val btnBack = ViewFinder.findChildViewById(view, R.id.btnBack) as ImageView?
            ?: missingView(view, R.id.btnBack)
        val contactUsView = ViewFinder.findChildViewById(view, R.id.contactus) as View?
            ?: missingView(view, R.id.contactus)
        ViewFinder.findChildViewById(contactUsView, R.id.menuIcon) as ImageView?
            ?: missingView(contactUsView, R.id.menuIcon)
        ViewFinder.findChildViewById(contactUsView, R.id.menuTitle) as TextView?
            ?: missingView(contactUsView, R.id.menuTitle)
        // Each included item's root must be a MaterialCardView, or this cast throws.
        val contactUs = ProfileMenuItemBinding(contactUsView as MaterialCardView)
        val faqView = ViewFinder.findChildViewById(view, R.id.faq) as View? ?: missingView(view, R.id.faq)
        ViewFinder.findChildViewById(faqView, R.id.menuIcon) as ImageView? ?: missingView(faqView, R.id.menuIcon)
        ViewFinder.findChildViewById(faqView, R.id.menuTitle) as TextView? ?: missingView(faqView, R.id.menuTitle)
        val faq = ProfileMenuItemBinding3(faqView as MaterialCardView)
        val layout = view as ConstraintLayout
        ViewFinder.findChildViewById(view, R.id.title) as TextView? ?: missingView(view, R.id.title)
        binding = a_2(layout, btnBack, contactUs, faq, 18)
        setContentView(layout)

        // Returning the insets unchanged applies no padding here and passes them on to child
        // views.
        ViewInsetsListener.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { _, insets -> insets }

        // A missing extra leaves the field null, and the link template below then renders it as
        // the text null.
        contactUsUrl = intent.getStringExtra("contact_us_url")
        faqUrl = intent.getStringExtra("faq_url")

        (binding.v as ProfileMenuItemBinding3).root.setOnClickListener {
            // The fixed query ?xcc-chsm goes straight after the extra, so the extra must not carry
            // a query of its own.
            openWebLink("${faqUrl}?xcc-chsm")
        }

        (binding.e as ProfileMenuItemBinding).root.setOnClickListener {
            openWebLink("${contactUsUrl}?xcc-chsm")
        }

        (binding.i as ImageView).setOnClickListener {
            super.onBackPressed()
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
