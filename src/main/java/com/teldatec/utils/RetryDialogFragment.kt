/*
 * Shows a retry dialog that cannot be cancelled. onCreate reads the title and message from the
 * arguments bundle, defaulting to empty strings, and onCreateDialog displays them. The try-again
 * button goes through ClickActionHandler type 1, which invokes onRetry and then dismisses.
 * DialogFragment calls onCreate before onCreateDialog, so the texts are set before the views are
 * filled.
 */
package com.teldatec.utils

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.teldatec.R

class RetryDialogFragment : DialogFragment() {
    /**
     * The caller assigns this directly. It is not stored in the arguments, and while it is null a
     * tap only dismisses the dialog.
     */
    var onRetry: (() -> Any?)? = null
    private var title: String = ""
    private var message: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the title and message keep their empty defaults.
        arguments?.let {
            val attemptsLeft = it.getInt("attemptsLeft")
            title = it.getString("messageTitle") ?: ""
            message = it.getString("message")?: ""
            val currentAttempt = it.getInt("currentAttempt")

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog, null)

        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val tvSubtitle = dialogView.findViewById<TextView>(R.id.tvSubtitle)
        val btnTryAgain = dialogView.findViewById<Button>(R.id.btnTryAgain)

        tvTitle.text = title
        tvSubtitle.text =  message

        btnTryAgain.setOnClickListener(ClickActionHandler(1,this))
        // Both the fragment and the built AlertDialog are set as non-cancelable, so a back press
        // or an outside tap does not close the dialog.
        isCancelable = false

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogView)
        builder.setCancelable(false)
        return builder.create()
    }

}
