/*
 * Shows the payment failure screen. It inflates the layout, checks that each required view exists
 * and keeps the root, try-again button and subtitle text in a KycStepHandler. It then registers
 * back handling, shows the "error_Message" extra in the subtitle and attaches the try-again click
 * handler.
 */
package com.teldatec.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.c_2
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import com.teldatec.R
import com.teldatec.utils.ClickActionHandler
import dagger.hilt.android.AndroidEntryPoint
import app.kyc.KycStepHandler
import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class ActivityPaymentFailure : Hilt_ActivityPaymentFailure() {

    private lateinit var binding: KycStepHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the layout's views, failing on the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_payment_failure, null, false)
        // Returns Nothing, so a missing view throws with its resource name instead of yielding
        // null.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val tryAgainButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_try_again)
            ?: missingView(R.id.btn_try_again)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.centered_layout) ?: missingView(R.id.centered_layout)
        ViewBindings.findChildViewById<ImageView>(view, R.id.img_error) ?: missingView(R.id.img_error)
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
            ?: missingView(R.id.tv_subtitle)
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: missingView(R.id.tv_title)
        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        val layout = view as ConstraintLayout

        // The casts below show that target holds the subtitle TextView and owner holds the
        // try-again Button.
        binding = KycStepHandler(layout, tryAgainButton, subtitleText, 9)
        setContentView(layout)
        // Registered enabled for this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, true, c_2(22, this) as OnBackPressedCallback.() -> Unit)
        (binding.target as TextView).text = intent.getStringExtra("error_Message")
        (binding.owner as Button).setOnClickListener(ClickActionHandler(13, this))
    }
}
