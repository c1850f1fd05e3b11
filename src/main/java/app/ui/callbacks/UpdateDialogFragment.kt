/*
 * Shows an update prompt that cannot be cancelled, built from the fragment arguments. onCreate
 * copies the title, message and force flag out of the arguments. onCreateDialog, which
 * DialogFragment runs after onCreate, writes those values into the inflated dialog_update layout.
 * A forced update hides the skip button, leaving update as the only button. Both buttons hand this
 * fragment and an index, 0 for update and 1 for skip, to DialogButtonClickListener.
 */
package app.ui.callbacks

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.teldatec.R

class UpdateDialogFragment() : DialogFragment() {
        var message: String = ""
        var messageTitle: String = ""
        var isForceUpdate: Boolean = false
        var primaryListener: (() -> Any?)? = null
        var secondaryListener: (() -> Any?)? = null


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            arguments?.let {
                it.getInt("attemptsLeft")
                // Missing keys give empty strings and false, so absent arguments produce a blank
                // dialog that can be skipped.
                message = it.getString("message") ?: ""
                messageTitle = it.getString("messageTitle") ?: ""
                it.getInt("currentAttempt")
                isForceUpdate = it.getBoolean("isForceUpdate", false)
            }
        }

        @SuppressLint("MissingInflatedId")
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_update, null)

            val messageTitleText = view.findViewById<TextView>(R.id.tvTitle)
            val messageContentText = view.findViewById<TextView>(R.id.tvSubtitle)
            val updateButton = view.findViewById<Button>(R.id.btnUpdate)
            val laterButton = view.findViewById<Button>(R.id.btnSkip)



            messageTitleText.text= messageTitle
            messageContentText.text = message



            // A forced update offers no way to skip
            if (isForceUpdate) {


                laterButton.visibility = View.GONE
            } else {
                laterButton.visibility = View.VISIBLE
            }

            updateButton.setOnClickListener(DialogButtonClickListener(this, 0))
            laterButton.setOnClickListener(DialogButtonClickListener(this, 1))
            // The fragment flag and the builder flag are both cleared, so neither back press nor
            // an outside touch dismisses the dialog.
            isCancelable = false

            val builder =  AlertDialog.Builder(requireContext())
            builder.setView(view)
            builder.setCancelable(false)

           return  builder.create()
        }

    }
