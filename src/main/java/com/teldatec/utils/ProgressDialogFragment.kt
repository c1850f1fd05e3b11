/*
 * Dialog fragment that shows a full-screen, non-cancelable layout on a transparent window. The
 * layout id comes from the "layout_id" argument.
 */
package com.teldatec.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.teldatec.R

class ProgressDialogFragment : DialogFragment() {

    @SuppressLint("Inflate")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // Falls back to the default animation layout when there are no arguments or the key is
        // absent.
        val layoutId = arguments?.getInt("layout_id", R.layout.progress_dialog_animation) ?: R.layout.progress_dialog_animation
        val view = LayoutInflater.from(dialog.context).inflate(layoutId, null)

        // Transparent window background so only the inflated layout shows
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setContentView(view)
        dialog.setCancelable(false)

        // Both the dialog and the fragment are marked non-cancelable, so back presses and outside
        // taps do not dismiss it.
        isCancelable = false
        return dialog

    }
}
