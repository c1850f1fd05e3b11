/*
 * Builds a bottom sheet from the bottomsheet_developer_mode layout. Its tv_exit view uses
 * ClickActionHandler type 0 to finish the host activity together with the activities below it in
 * its task.
 */
package com.teldatec.utils

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.widget.TextView
import com.teldatec.R

class DeveloperModeSheet:BottomSheetDialogFragment(){
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme).apply {
            val view = LayoutInflater.from(this@DeveloperModeSheet.context).inflate(R.layout.bottomsheet_developer_mode, null)
            view.findViewById<TextView>(R.id.tv_exit).setOnClickListener(ClickActionHandler(0, this@DeveloperModeSheet))
            // Making the sheet non-cancelable means back presses and outside taps cannot dismiss
            // it, so tv_exit is the way out.
            setCancelable(false)
            setContentView(view)
        }
        return dialog
    }
}
