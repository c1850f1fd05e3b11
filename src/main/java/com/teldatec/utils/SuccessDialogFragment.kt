/*
 * Shows a non-cancelable alert with a title, a message and a try-again button. The button's click
 * is handled by ClickActionHandler with this fragment. Title and message come from the fragment
 * arguments read in onCreate, which runs before onCreateDialog.
 */
package com.teldatec.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.teldatec.R

class SuccessDialogFragment : DialogFragment() {
    var message  = ""
    var title  = ""
    var onRetry: (() -> Any?)? = null

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.successdialog, null)

        val titleText = dialogView.findViewById<TextView>(R.id.tvTitle)
        val subtitleText = dialogView.findViewById<TextView>(R.id.tvSubtitle)
        val tryAgainBtn = dialogView.findViewById<Button>(R.id.btnTryAgain)

        titleText.text = title
        subtitleText.text = message

        // ClickActionHandler type 2 runs onRetry and dismisses the dialog.
        tryAgainBtn.setOnClickListener(ClickActionHandler(2, this))

        isCancelable = false

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogView)
        builder.setCancelable(false)
        // The builder is also non-cancelable, which matches the fragment's own setting above.
        return builder.create()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are present, they replace any title or message assigned directly on the
        // properties. A missing key yields empty text.
        arguments?.let {
            it.getInt("attemptsLeft")
            message = it.getString("message") ?: ""
            title = it.getString("messageTitle") ?: ""
            it.getInt("currentAttempt")
        }
    }
}
