/*
 * Shows a rejection notice as a dialog that cannot be dismissed by back press or an outside tap.
 * Its layout's continue button is wired to ClickActionHandler.
 */
package app.aadhaar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button

import androidx.fragment.app.DialogFragment

import com.teldatec.R

import app.ui.callbacks.WelcomeAction
import com.teldatec.utils.ClickActionHandler

import androidx.appcompat.app.AlertDialog

class RejectedCustomerDialog : DialogFragment() {
    /**
     * Null until a caller assigns it.
     */
    var rejectionHandler: WelcomeAction? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null parent is passed because the AlertDialog supplies the container for this view.
        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_rejected_customer, null)

        dialogView.findViewById<Button>(R.id.btnContinue).setOnClickListener(ClickActionHandler(9, this))

        // Cancellation is turned off on both the DialogFragment and the built AlertDialog.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(false)
            .create()

    }



}
