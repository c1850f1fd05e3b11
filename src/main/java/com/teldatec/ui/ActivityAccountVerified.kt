/*
 * Shows bank details passed in by the launching intent: the IFSC, the bank name and a masked
 * account number. The "data" extra is kept and forwarded to LoanAggrementActivity when continue is
 * tapped, after which this screen finishes. System back goes through a callback registered in
 * onCreate.
 */
package com.teldatec.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.teldatec.R
import com.teldatec.utils.maskAccountNumber
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.callbacks.InsetsPaddingListener
import ub.ActivityAccountVerifiedBinding

class ActivityAccountVerified : SecureBaseActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }
    /**
     * Null when the launching intent has no "data" extra. It is then not forwarded.
     */
    private var data: String? = null
    private lateinit var binding: ActivityAccountVerifiedBinding
    private var bankName: String? = null
    private var accountNumber: String? = null
    private var ifsc: String? = null

    fun onClickBack(view: View) {
        // Only finishes this screen; the system back button goes through the dispatcher callback
        // instead.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Insets controller matching the running API level
        var insets = WindowInsetsControllerCompat(window, window.decorView)
        insets.isAppearanceLightStatusBars = false

        binding = ActivityAccountVerifiedBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsPaddingListener(7))

        // Registered with this activity as lifecycle owner, it replaces the default back behaviour
        // while the activity is active.
        onBackPressedDispatcher.addCallback(this) { androidx.room.c_2(20, this@ActivityAccountVerified).invoke(this) }

        // Any missing extra leaves its field null.
        data = intent.getStringExtra("data")
        bankName = intent.getStringExtra("bank_name")
        accountNumber = intent.getStringExtra("account_number")
        ifsc = intent.getStringExtra("ifsc")

        binding.txtIFSC.text = ifsc
        binding.txtAccountNumber.text = maskAccountNumber(accountNumber)
        binding.txtBankName.text = bankName
    }

    fun redirectToContinue(view: View) {
        // Disabled first so repeated taps cannot launch the agreement screen twice.
        binding.confirmAndVerifyBank.isEnabled = false
        var intent = Intent(this, LoanAggrementActivity::class.java)
        data?.let {
            intent.putExtra("data", it)
        }
        startActivity(intent)
        // Finishing here means back from the agreement screen skips this one.
        finish()
    }
}
