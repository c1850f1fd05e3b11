/*
 * Shows an eligibility check screen padded on all sides for system bars, with one Allow Access
 * button. The button's click is handled by a ClickActionHandler created with code 12 and this
 * activity.
 */
package com.teldatec.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import com.teldatec.R
import com.teldatec.databinding.ActivityEligibilityCheckBinding
import com.teldatec.utils.ClickActionHandler

class ActivityEligibilityCheck : SecureBaseActivity() {

    lateinit var binding: ActivityEligibilityCheckBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enable edge-to-edge display
        enableEdgeToEdge()
        // Dark status bar icons are used here, unlike the other screens, which set this to false.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // Inflate the layout using ViewBinding
        binding = ActivityEligibilityCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Handle system insets to adjust padding of the main view
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // All four sides are padded, so nothing sits under the status or navigation bars.
            v.updatePadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Forces the button clickable, focusable and enabled regardless of the layout's
        // attributes.
        binding.btnAllowAccess.apply {
            isClickable = true
            isFocusable = true
            isEnabled = true
        }
        binding.btnAllowAccess.setOnClickListener(ClickActionHandler(12, this@ActivityEligibilityCheck))

    }

}
