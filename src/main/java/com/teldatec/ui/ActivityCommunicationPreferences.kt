package com.teldatec.ui

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import com.teldatec.R
import com.teldatec.databinding.ActivityCommunicationPreferencesBinding

class ActivityCommunicationPreferences : SecureBaseActivity() {
    companion object {
        const val INDEX_0 = 0
    }

    lateinit var binding: ActivityCommunicationPreferencesBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        binding = ActivityCommunicationPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only horizontal insets are applied. Top and bottom padding stay at zero, so content
        // draws under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(systemBars.left, 0, systemBars.right, 0)
            insets
        }


        // Toggle logic for loan
        binding.switchLoan.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            }
        })

        // Toggle logic for promo
        binding.switchPromo.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            }
        })

    }


    /**
     * Closing this screen just finishes it. Unlike the CKYC screen, Back is not intercepted here.
     */
    fun onClickBack(view: View) {
        finish()
    }
}
